/*
 * Lists the notes held in the recycle bin and lets each one be reopened, restored or permanently
 * deleted. onCreate inflates the layout and then calls setupRecyclerView. That method loads the
 * notes into noteList and hands that same list to a NoteAdapter, so later edits to noteList, each
 * followed by an adapter notification, change what the list shows. Tapping a note starts
 * WritingNoteActivity for a result. onActivityResult reads the restore or delete request that
 * comes back, updates noteList, the adapter and the stored notes, and sets this activity's own
 * result so its caller knows notes changed.
 */
package com.rallara.app.froyonote.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.rallara.app.froyonote.R;
import com.rallara.app.froyonote.ResourceIds;
import com.rallara.app.froyonote.adapter.NoteAdapter;
import com.rallara.app.froyonote.adapter.NoteDataHelper;
import com.rallara.app.froyonote.adapter.model.Note;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class RecycleBinActivity extends AppCompatActivity {

    public static final Companion companion = new Companion(null);

    /**
     * Assigned in setupRecyclerView and read by the delete branch of onActivityResult, which
     * throws if it was never set.
     */
    private SharedPreferences preferences;

    /**
     * Shared by reference with the adapter, so every removal or insertion here is followed by a
     * matching adapter notification to keep card positions aligned with list indexes.
     */
    private ArrayList<Note> noteList;

    /**
     * Maps view ids to views already looked up; findCachedView creates it on first use.
     */
    private HashMap viewCache;

    /**
     * Adds the up arrow, whose taps reach onOptionsItemSelected as the home item. Each step is
     * skipped when there is no support action bar.
     */
    private final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Must run after setContentView, because the views it finds come from that layout.
     */
    private final void setupRecyclerView() {
        Context context = (Context)this;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                context);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "PreferenceManager.getDef\u2026ltSharedPreferences(this)");
        this.preferences = defaultSharedPreferences;
        // The adapter gets this very list object, not a copy, which is why onActivityResult edits
        // noteList directly.
        this.noteList = NoteDataHelper.INSTANCE.queryNotes(context, true);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(
                ResourceIds.Id.recycler_recycle);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_recycle");
        // A LinearLayoutManager built from only a context stacks the cards in one vertical list.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(
                context)));
        recyclerView = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_recycle);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_recycle");
        ArrayList<Note> list = this.noteList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noteList");
        }

        // Opens the tapped note in the editor in recycle-bin mode
        final class OpenNoteAction extends Lambda implements Function1 {
            OpenNoteAction() {
                super(1);
            }

            @Override
            public Object invoke(Object note) {
                this.openNote((Note)note);
                return Unit.INSTANCE;
            }

            /**
             * The cast to Serializable needs Note to implement it. Request code 9475 is the value
             * onActivityResult checks before acting on the reply.
             */
            public final void openNote(Note it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Intent intent = new Intent((Context)RecycleBinActivity.this,
                        WritingNoteActivity.class);
                intent.putExtra("note", (Serializable)it);
                intent.putExtra("isNewNote", false);
                intent.putExtra("isInRecycleBin", true);
                RecycleBinActivity.this.startActivityForResult(intent, 9475);
            }
        }
        // The adapter invokes this for taps on a card's title, subtitle or date.
        Function1 onNoteClick = new OpenNoteAction();
        NoteAdapter noteAdapter = new NoteAdapter(list, context, onNoteClick);
        recyclerView.setAdapter((RecyclerView.Adapter)noteAdapter);
    }

    /**
     * Looks the view up with findViewById only on the first call for an id. A missing view is
     * stored as null, so the next call misses the cache again and retries the lookup.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to the editor request that carry data and result code 9476 are handled. A
        // reply with delete set is treated as a delete even if restore is also set.
        if (requestCode == 9475 && data != null) {
            if (resultCode == 9476) {
                boolean dataChanged = false;
                Snackbar snackbar;
                if (!data.getBooleanExtra("delete", false)) {
                    if (data.getBooleanExtra("restore", false)) {
                        int restoreId = data.getIntExtra("restoreId", -1);
                        ArrayList<Note> list = this.noteList;
                        if (list == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noteList");
                        }

                        // Scans for the note whose id equals restoreId and removes it. If none
                        // matches, position is reset to 0 and nothing is removed.
                        int size = ((Collection)list).size();
                        int position = 0;
                        while (true) {
                            if (position >= size) {
                                position = 0;
                                break;
                            }
                            ArrayList<Note> current = this.noteList;
                            if (current == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("noteList");
                            }

                            if (current.get(position).getId() != restoreId) {
                                position++;
                                continue;
                            }
                            ArrayList<Note> target = this.noteList;
                            if (target == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("noteList");
                            }

                            ArrayList<Note> source = this.noteList;
                            if (source == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("noteList");
                            }

                            target.remove(source.get(position));
                            break;
                        }

                        RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_recycle);
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_recycle");
                        // With notes whose ids are 3, 7 and 9 and a restoreId of 7, position is 1
                        // and the second card goes away.
                        recyclerView.getAdapter().notifyItemRemoved(position);
                        // Clears is_in_recycle_bin for that note in storage, which takes it out of
                        // the bin.
                        NoteDataHelper.INSTANCE.updateNote(restoreId, new String[]{"is_in_recycle_bin"},
                                new Object[]{0}, (Context)this);
                        snackbar = Snackbar.make((RecyclerView)this.findCachedView(ResourceIds.Id.recycler_recycle),
                                "已还原此便签", Snackbar.LENGTH_LONG);
                        snackbar.show();
                        dataChanged = true;
                    }
                } else {
                    final int deleteId = data.getIntExtra("deleteId", -1);
                    // Position and note are wrapped in Ref holders so the snackbar callback can
                    // read them after this method returns. noteRef starts as the first note and is
                    // replaced by the note whose id matches deleteId.
                    final Ref.IntRef position = new Ref.IntRef();
                    position.element = 0;
                    final Ref.ObjectRef noteRef = new Ref.ObjectRef<>();
                    ArrayList<Note> list = this.noteList;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noteList");
                    }

                    noteRef.element = (Note)list.get(0);
                    ArrayList<Note> sizeList = this.noteList;
                    if (sizeList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noteList");
                    }

                    int size = ((Collection)sizeList).size();
                    int index = 0;
                    while (index < size) {
                        ArrayList<Note> current = this.noteList;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noteList");
                        }

                        if (current.get(index).getId() != deleteId) {
                            index++;
                            continue;
                        }
                        position.element = index;
                        ArrayList<Note> source = this.noteList;
                        if (source == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noteList");
                        }

                        noteRef.element = (Note)source.get(index);
                        ArrayList<Note> target = this.noteList;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noteList");
                        }

                        target.remove((Note)noteRef.element);
                        break;
                    }

                    RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.Id.recycler_recycle);
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_recycle");
                    // The card vanishes at once, before any storage change, so undo only has to
                    // put the same object back into the list.
                    recyclerView.getAdapter().notifyItemRemoved(position.element);
                    SharedPreferences pref = this.preferences;
                    if (pref == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pref");
                    }

                    // When the preference is unset or false, the delete waits until the snackbar
                    // closes; otherwise it happens right away with no undo.
                    if (!pref.getBoolean("pref_do_not_show_revocation", false)) {
                        // Stays true unless the user taps undo before the snackbar is dismissed
                        final Ref.BooleanRef shouldDelete = new Ref.BooleanRef();
                        shouldDelete.element = true;
                        snackbar = Snackbar.make((LinearLayout)this.findCachedView(ResourceIds.Id.linear_recycle),
                                "已永久删除此便签", Snackbar.LENGTH_LONG).setAction("撤销",
                                new UndoClickListener(shouldDelete)).addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar dismissed, int event) {
                                // Runs whenever the snackbar closes, whether by timeout, swipe or
                                // action. A true flag deletes the row from storage. Otherwise the
                                // note goes back into noteList at its old index and the adapter is
                                // told, so the card reappears where it was.
                                if (shouldDelete.element) {
                                    NoteDataHelper.INSTANCE.deleteNote(deleteId, (Context)RecycleBinActivity.this);
                                } else {
                                    ArrayList notes = RecycleBinActivity.getNoteList(RecycleBinActivity.this);
                                    notes.add(position.element, (Note)noteRef.element);
                                    RecyclerView restoredView = (RecyclerView)RecycleBinActivity.this.findCachedView(ResourceIds.Id.recycler_recycle);
                                    Intrinsics.checkNotNullExpressionValue(restoredView, "recycler_recycle");
                                    restoredView.getAdapter().notifyItemInserted(position.element);
                                }

                            }
                        });
                    } else {
                        NoteDataHelper.INSTANCE.deleteNote(deleteId, (Context)this);
                        snackbar = Snackbar.make((RecyclerView)this.findCachedView(ResourceIds.Id.recycler_recycle),
                                "已永久删除便签", Snackbar.LENGTH_LONG);
                    }

                    snackbar.show();
                    dataChanged = true;
                }

                // Result 9477 with isNoteDataUpdated is set on each handled reply and reaches the
                // launching activity when this one finishes.
                if (dataChanged) {
                    Intent result = new Intent();
                    result.putExtra("isNoteDataUpdated", true);
                    this.setResult(9477, result);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recycle_bin);
        this.setupActionBar();
        this.setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }

        // Only the home (up) item finishes the activity. super.onOptionsItemSelected still runs for
        // every item.
        if (itemId != null && itemId == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessor the snackbar callback uses to reach noteList; it throws if noteList has not
     * been set yet.
     */
    public static final ArrayList getNoteList(RecycleBinActivity activity) {
        ArrayList list = activity.noteList;
        if (activity.noteList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noteList");
        }

        return list;
    }

    /**
     * Holds no state or methods; the public constructor that takes a DefaultConstructorMarker only
     * forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
