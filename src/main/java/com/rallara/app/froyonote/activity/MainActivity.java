/*
 * Shows the stored notes in a RecyclerView, opens the note editor, recycle bin and settings
 * screens, and reacts to the results they send back. onCreate builds the toolbar, then the list,
 * then the listeners. The adapter is built around noteList, so each change to that list is
 * followed by a notify call on the adapter. Every screen started for a result uses request code
 * 9475, and onActivityResult picks a handler by result code. A deleted note leaves the list at
 * once, but its stored change waits until the Snackbar closes unless undo is turned off in the
 * preferences.
 */
package com.rallara.app.froyonote.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.rallara.app.froyonote.R;
import com.rallara.app.froyonote.ResourceIds;
import com.rallara.app.froyonote.adapter.FileLogger;
import com.rallara.app.froyonote.adapter.NoteAdapter;
import com.rallara.app.froyonote.adapter.NoteDataHelper;
import com.rallara.app.froyonote.adapter.model.Note;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {

  public static final MainActivity.Companion companion = new MainActivity.Companion(null);
  private SharedPreferences pref;
  /**
   * Maps view ids to the views returned by findViewById; it is created and filled on demand by
   * findCachedView.
   */
  private HashMap viewCache;
  private ActionBarDrawerToggle toolBarToggle;
  private ArrayList<Note> noteList;
  /**
   * Time in milliseconds of the last back press that showed the exit hint; it starts at zero, so
   * the first press always shows the hint.
   */
  private long lastBackPressTime;

  /**
   * Handles result code 9476. An edit reloads the whole list from storage, while a delete removes
   * only the note whose id is in deleteId and animates just that row.
   */
  private final void handleNoteResult(final Intent intent) {
    if(intent.getBooleanExtra("isEdited", false)) {
      NoteDataHelper.INSTANCE.reloadNotes(this.noteList, (Context)this);
      RecyclerView recycler = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_main);
      Intrinsics.checkNotNullExpressionValue(recycler, "recycler_main");
      recycler.getAdapter().notifyDataSetChanged();
    } else if(intent.getBooleanExtra("delete", false)) {
      // Kept in a Ref so the undo listener can clear it and the dismiss callback can read it after
      // this method has returned; it stays true unless undo is tapped.
      final Ref.BooleanRef moveToRecycle = new Ref.BooleanRef();
      moveToRecycle.element = true;
      final int deleteId = intent.getIntExtra("deleteId", -1);

      // index and removedNote are saved so that an undo can put the same note back at the same
      // position.
      final Ref.IntRef index = new Ref.IntRef();
      index.element = 0;
      final Ref.ObjectRef<Note> removedNote = new Ref.ObjectRef<>();
      removedNote.element = this.noteList.get(0);
      int size = ((Collection)this.noteList).size();

      // Finds the first note with a matching id; for example, ids [5, 9, 12] with deleteId 9 give
      // index 1 and the note with id 9.
      for(int i = 0; i < size; i++) {
          if(this.noteList.get(i).getId() == deleteId) {
              index.element = i;
              removedNote.element = this.noteList.get(i);
              break;
          }
      }

      // The note is removed before notifyItemRemoved so that the adapter's item count already
      // matches when the row animates out.
      this.noteList.remove(index.element);
      RecyclerView recycler = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_main);
      Intrinsics.checkNotNullExpressionValue(recycler, "recycler_main");
      recycler.getAdapter().notifyItemRemoved(index.element);
      SharedPreferences pref = this.pref;
      if(pref == null) {
        Intrinsics.throwUninitializedPropertyAccessException("pref");
      }
      // When true, a delete skips the recycle bin and removes the note from storage.
      final boolean isRemovedNoteJumped = pref.getBoolean("pref_do_not_recycle", false);

      Snackbar snackbar;
      // With no undo offered, the note is deleted from storage, or moved to the recycle bin, right
      // away.
      if(pref.getBoolean("pref_do_not_show_revocation", false)) {
        //如果不显示撤回，直接删除或移入回收站，不再多做处理
        if(isRemovedNoteJumped) {
          NoteDataHelper.INSTANCE.deleteNote(deleteId, (Context)this);
        } else {
          NoteDataHelper.INSTANCE.updateNote(deleteId, new String[]{"is_in_recycle_bin"},
                  new Object[]{Integer.valueOf(1)}, (Context)this);
        }

        snackbar = Snackbar.make(this.findCachedView(ResourceIds.Id.coordinator_main), "已删除此便签", Snackbar.LENGTH_LONG);
        if(isRemovedNoteJumped) {
            snackbar.setText("已永久删除此便签");
        }
      } else {
        snackbar = Snackbar.make(this.findCachedView(ResourceIds.Id.coordinator_main), "已删除此便签", Snackbar.LENGTH_LONG);
        // Tapping undo only clears moveToRecycle; the real outcome is decided in onDismissed,
        // which runs however the bar goes away, including a timeout.
        snackbar
                .setAction("撤回", new UndoClickListener(moveToRecycle))
                .addCallback(new Snackbar.Callback() {
                  @Override
                  public void onDismissed(Snackbar bar, int event) {
                    // Still true means undo was not tapped, so the delete is now applied to
                    // storage, either permanently or by setting is_in_recycle_bin to 1.
                    if(moveToRecycle.element) {
                      if(isRemovedNoteJumped) {
                        NoteDataHelper.INSTANCE.deleteNote(deleteId, (Context)MainActivity.this);
                        return;
                      }
                      NoteDataHelper.INSTANCE.updateNote(deleteId, new String[]{"is_in_recycle_bin"},
                              new Object[]{Integer.valueOf(1)}, (Context)MainActivity.this);
                      return;
                    }
                    // 撤回：把便签放回原位置
                    MainActivity.getNoteList(MainActivity.this).add(index.element, removedNote.element);
                    RecyclerView restoredRecycler = (RecyclerView)MainActivity.this.findCachedView(ResourceIds.Id.recycler_main);
                    Intrinsics.checkNotNullExpressionValue(restoredRecycler, "recycler_main");
                    // The row is reinserted at its saved index, so the note's position before the
                    // delete is restored.
                    restoredRecycler.getAdapter().notifyItemInserted(index.element);
                  }
                });
        if(isRemovedNoteJumped) {
            snackbar.setText("已永久删除此便签");
        }
      }
      snackbar.show();
    }

  }

  /**
   * Handles result code 9477 by calling reloadNotes with the same list the adapter holds, then
   * redrawing every row.
   */
  private final void handleNoteDataUpdated(Intent intent) {
    if(intent.getBooleanExtra("isNoteDataUpdated", false)) {
      NoteDataHelper.INSTANCE.reloadNotes(this.noteList, (Context)this);
      RecyclerView recycler = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_main);
      Intrinsics.checkNotNullExpressionValue(recycler, "recycler_main");
      recycler.getAdapter().notifyDataSetChanged();
    }

  }

  /**
   * Handles result code 9478 in the same way, so that changed settings are reflected in all rows.
   */
  private final void handleSettingChanged(Intent intent) {
    if(intent.getBooleanExtra("isSettingChanged", false)) {
      NoteDataHelper.INSTANCE.reloadNotes(this.noteList, (Context)this);
      RecyclerView recycler = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_main);
      Intrinsics.checkNotNullExpressionValue(recycler, "recycler_main");
      recycler.getAdapter().notifyDataSetChanged();
    }

  }

  /**
   * Makes the toolbar the action bar and creates toolBarToggle, which setupListeners later
   * attaches to the drawer; this must run before setupListeners, or the toggle is still null
   * there.
   */
  private final void setupToolbar() {
    this.setSupportActionBar((Toolbar)this.findCachedView(ResourceIds.Id.toolbar_main));
    this.toolBarToggle = new ActionBarDrawerToggle(this, (DrawerLayout)this.findCachedView(ResourceIds.Id.drawer_layout_main), (Toolbar)this.findCachedView(ResourceIds.Id.toolbar_main), R.string.text_nav_drawer_open, R.string.text_nav_drawer_close);
    this.setupRecycler();
    Window window = this.getWindow();
    Intrinsics.checkNotNullExpressionValue(window, "window");
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /**
   * Wires the add button, the drawer and its menu, and the list's scroll behaviour. The add button
   * opens the editor with isNewNote set to true.
   */
  private final void setupListeners() {
    ((FloatingActionButton)this.findCachedView(ResourceIds.Id.fab_main)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
        Intent intent = new Intent((Context)MainActivity.this, WritingNoteActivity.class);
        intent.putExtra("isNewNote", true);
        MainActivity.this.startActivityForResult(intent, 9475);
      }
    }));
    ((DrawerLayout)this.findCachedView(ResourceIds.Id.drawer_layout_main)).addDrawerListener(this.toolBarToggle);
    // Makes the toolbar's drawer icon match whether the drawer is currently open.
    this.toolBarToggle.syncState();
    ((NavigationView)this.findCachedView(ResourceIds.Id.nav_drawer_main)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
      public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "it");
        switch(item.getItemId()) {
          case R.id.menu_about:
            MainActivity.this.startActivity(new Intent((Context)MainActivity.this, AboutActivity.class));
            break;
          case R.id.menu_recycle:
            MainActivity.this.startActivityForResult(new Intent((Context)MainActivity.this, RecycleBinActivity.class), 9475);
            break;
          case R.id.menu_settings:
            MainActivity.this.startActivityForResult(new Intent((Context)MainActivity.this, SettingsActivity.class), 9475);
            break;
          default:
              Log.i("MainActivity", "有控件设置了空点击事件");
              // Empty menu entries are always written to the system log, and are also written to
              // the file log when pref_enable_logger is on.
              if(MainActivity.getPref(MainActivity.this).getBoolean("pref_enable_logger", false)){
                  FileLogger.Companion.log("MainActivity", "有控件设置了空点击事件", (Context)MainActivity.this);
              }
              break;
        }

        // Returning false means the tapped item is not shown as selected in the drawer.
        return false;
      }
    });
    ((RecyclerView)this.findCachedView(ResourceIds.Id.recycler_main)).addOnScrollListener(new RecyclerView.OnScrollListener() {
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolling up (negative dy) shows the button and scrolling down hides it; a dy of 0
        // leaves it unchanged.
        if(dy < 0) {
          ((FloatingActionButton)MainActivity.this.findCachedView(ResourceIds.Id.fab_main)).show();
        } else if(dy > 0) {
          ((FloatingActionButton)MainActivity.this.findCachedView(ResourceIds.Id.fab_main)).hide();
        }

      }
    });
  }

  /**
   * Loads pref and noteList, then hands that same list to the adapter, so the handlers only need
   * to change noteList and notify the adapter.
   */
  private final void setupRecycler() {
    Context thisAsCtx = (Context)this;
    SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(thisAsCtx);
    Intrinsics.checkNotNullExpressionValue(defaultPref, "PreferenceManager.getDef…ltSharedPreferences(this)");
    this.pref = defaultPref;
    this.noteList = NoteDataHelper.INSTANCE.queryNotes(thisAsCtx, false);
    RecyclerView recycler = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_main);
    Intrinsics.checkNotNullExpressionValue(recycler, "recycler_main");
    LinearLayoutManager layoutManager = new LinearLayoutManager(thisAsCtx);
    recycler.setLayoutManager(layoutManager);
    RecyclerView adapterRecycler = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_main);
    Intrinsics.checkNotNullExpressionValue(adapterRecycler, "recycler_main");
    ArrayList<Note> notes = this.noteList;
    if(this.noteList == null) {
      Intrinsics.throwUninitializedPropertyAccessException("noteList");
    }

    // A one-argument function passed to NoteAdapter as its click action. It opens the editor with
    // the tapped note and isNewNote set to false, so the result comes back through
    // onActivityResult.
    final class OpenNoteAction extends Lambda implements Function1 {
        OpenNoteAction() {
            super(1);
        }

        @Override
        public Object invoke(Object it) {
            this.openNote((Note)it);
            return Unit.INSTANCE;
        }

        public final void openNote(Note it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Intent intent = new Intent((Context)MainActivity.this, WritingNoteActivity.class);
            intent.putExtra("note", (Serializable)it);
            intent.putExtra("isNewNote", false);
            MainActivity.this.startActivityForResult(intent, 9475);
        }
    }
    adapterRecycler.setAdapter(new NoteAdapter(notes, thisAsCtx, new OpenNoteAction()));
  }

  /**
   * Looks each id up with findViewById only on a cache miss and serves repeat calls from
   * viewCache. A null result is stored too, but because get then returns null, that id is looked
   * up again on the next call.
   */
  public View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Logs every result when pref_enable_logger is on. It then routes only request code 9475 with
   * non-null data; any other result code, including a cancel, is ignored.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    SharedPreferences pref = this.pref;
    if(pref == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
    }

    if(pref.getBoolean("pref_enable_logger", false)) {
      FileLogger.Companion.log("MainActivity", "requestCode:" + requestCode + ",resultCode:" + resultCode, (Context)this);
    }

    if(requestCode == 9475) {
      if(data == null) {
        return;
      }

      switch(resultCode) {
        case 9476:
          this.handleNoteResult(data);
          break;
        case 9477:
          this.handleNoteDataUpdated(data);
          break;
        case 9478:
          this.handleSettingChanged(data);
      }
    }

  }

  @Override
  public void onBackPressed() {
    if(((DrawerLayout)this.findCachedView(ResourceIds.Id.drawer_layout_main)).isDrawerOpen(this.findCachedView(ResourceIds.Id.nav_drawer_main))) {
      ((DrawerLayout)this.findCachedView(ResourceIds.Id.drawer_layout_main)).closeDrawer(this.findCachedView(ResourceIds.Id.nav_drawer_main));
    } else if(System.currentTimeMillis() - this.lastBackPressTime >= 2000L) {
      Toast.makeText((Context)this, (CharSequence)"再按一次返回键退出", Toast.LENGTH_SHORT).show();
      this.lastBackPressTime = System.currentTimeMillis();
    } else {
      this.finish();
    }

  }

  /**
   * The order matters: setupToolbar creates toolBarToggle, and setupListeners attaches it to the
   * drawer.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_main);
    this.setupToolbar();
    this.setupRecycler();
    this.setupListeners();
  }

  /**
   * Lets the anonymous listeners read pref; it throws if called before setupRecycler has assigned
   * pref.
   */
  public static final SharedPreferences getPref(MainActivity activity) {
    SharedPreferences result = activity.pref;
    if(activity.pref == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
    }

    return result;
  }

  /**
   * Lets the Snackbar callback reach noteList; it throws if called before setupRecycler has loaded
   * the list.
   */
  public static final ArrayList getNoteList(MainActivity activity) {
    ArrayList result = activity.noteList;
    if(activity.noteList == null) {
      Intrinsics.throwUninitializedPropertyAccessException("noteList");
    }

    return result;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
