/*
 * Lists the files in the app's private files directory whose names begin with "log". Tapping one
 * opens it in LogContentActivity, and a button deletes all of them after a confirmation dialog.
 * onCreate sets the layout, configures the action bar, builds the list and then attaches
 * listeners. setupList must run before the listeners fire, because both the row click and the
 * clear action read logFiles through getLogFiles. The list is loaded once per onCreate, so files
 * created later appear only when the activity is created again.
 */
package com.rallara.app.froyonote.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.rallara.app.froyonote.R;
import com.rallara.app.froyonote.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LogListActivity extends AppCompatActivity {
   /**
    * Log tag used when each deleted file's path is logged.
    */
   private final String tag = "LogListActivity";
   private ArrayAdapter<String> adapter;
   /**
    * Filled by setupList; the adapter shows this same list, so a row position is a direct index
    * into it.
    */
   private ArrayList<String> logFiles;

   /**
    * Static accessor used by the listeners; throws an uninitialized-property exception if logFiles
    * has not yet been set by setupList.
    */
   public static final ArrayList getLogFiles(LogListActivity activity) {
      ArrayList logFiles = activity.logFiles;
      if(activity.logFiles == null) {
         Intrinsics.throwUninitializedPropertyAccessException("logFiles");
      }

      return logFiles;
   }

   private final void setupActionBar() {
      ActionBar actionBar = getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
      actionBar = getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayShowHomeEnabled(true);
      }
   }

   private final void setupList() {
      logFiles = loadLogFiles();
      // Passing the list itself rather than a copy keeps ListView positions aligned with indexes
      // into logFiles.
      adapter = new ArrayAdapter<String>((Context)this, android.R.layout.simple_list_item_1, (List)logFiles);
      ListView listView = (ListView)findCachedView(ResourceIds.Id.list_log_files);
      Intrinsics.checkNotNullExpressionValue(listView, "list_log_files");
      listView.setAdapter((ListAdapter)adapter);
   }

   private final void setupListeners() {
      ((Button)findCachedView(ResourceIds.Id.btn_read_log_clear)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LogListActivity.this);
            builder.setTitle("确认要清除所有log？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
               public final void onClick(DialogInterface dialog, int which) {
                  // Deletes each listed file by name from the files directory, logging its path.
                  // The boolean from delete() is ignored, and neither the list nor the adapter is
                  // updated, since the activity finishes right afterwards.
                  Iterator iterator = getLogFiles(LogListActivity.this).iterator();

                  while(iterator.hasNext()) {
                     String fileName = (String) iterator.next();
                     File file = new File(LogListActivity.this.getFilesDir(), fileName);
                     Log.i(tag, file.getPath());
                     file.delete();
                  }

                  // After the toast, finish() closes the screen instead of redrawing a list that
                  // now names deleted files.
                  Toast.makeText((Context)LogListActivity.this, (CharSequence)"log已清空", Toast.LENGTH_SHORT).show();
                  LogListActivity.this.finish();
               }
            });
            // A null listener on the negative button simply dismisses the dialog.
            builder.setNegativeButton("取消", null);
            builder.create().show();
         }
      }));
      ((ListView)this.findCachedView(ResourceIds.Id.list_log_files)).setOnItemClickListener((AdapterView.OnItemClickListener)(new AdapterView.OnItemClickListener() {
         public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
            Intent intent = new Intent((Context)LogListActivity.this, LogContentActivity.class);
            // The clicked position i selects the file name passed as the "fileName" extra that
            // LogContentActivity reads.
            intent.putExtra("fileName", (String)LogListActivity.getLogFiles(LogListActivity.this).get(i));
            LogListActivity.this.startActivity(intent);
         }
      }));
   }

   // Collects the files in the app's files dir whose name starts with "log"
   private final ArrayList<String> loadLogFiles() {
      ArrayList<String> result = new ArrayList<>();
      // list() returns bare names, not paths; the not-null check throws if the directory listing
      // comes back null.
      String[] fileNames = this.getFilesDir().list();
      Intrinsics.checkNotNullExpressionValue(fileNames, "filesDir.list()");

      for (String it : fileNames) {
         Intrinsics.checkNotNullExpressionValue(it, "it");
         // substring with IntRange(0, 2) takes an inclusive range, so it yields the first three
         // characters. For example, "log_a.txt" gives "log" and is kept, while "notes.txt" gives
         // "not" and is skipped.
         if (Intrinsics.areEqual((Object) StringsKt.substring(it, new IntRange(0, 2)), (Object) "log")) {
            result.add(it);
         }
      }

      return result;
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_log_list);
      setupActionBar();
      setupList();
      setupListeners();
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      // Returning true marks the up-arrow press as handled; other items go to the superclass.
      if(item != null && item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Maps view ids to views, created on the first findCachedView call and kept for the activity's
    * lifetime.
    */
   private HashMap viewCache;

   // Looks up a view by id and caches it
   public View findCachedView(int id) {
      if (viewCache == null) {
         viewCache = new HashMap();
      }

      View view = (View)viewCache.get(id);
      // A missing view is cached as null, so the lookup repeats on every later call for that id.
      if (view == null) {
         view = this.findViewById(id);
         viewCache.put(id, view);
      }

      return view;
   }
}
