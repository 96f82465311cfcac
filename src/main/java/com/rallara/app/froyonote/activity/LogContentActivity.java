/*
 * Displays the text of one log file from the app's private files directory, named by the
 * "fileName" intent extra, which is also used as the screen title. onCreate sets the layout, then
 * the action bar, then reads the whole file into memory and shows it in a TextView. The layout
 * must be set before showLogContent looks up its view. Any failure while reading escapes unchanged
 * through sneakyThrow.
 */
package com.rallara.app.froyonote.activity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.rallara.app.froyonote.R;
import com.rallara.app.froyonote.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public final class LogContentActivity extends AppCompatActivity {
   private final void setupActionBar() {
     this.setTitle((CharSequence) this.getIntent().getStringExtra("fileName"));
     ActionBar actionbar = this.getSupportActionBar();
     if(actionbar != null) {
        actionbar.setDisplayHomeAsUpEnabled(true);
     }

     actionbar = this.getSupportActionBar();
     if(actionbar != null) {
        actionbar.setDisplayShowHomeEnabled(true);
     }
   }

   private final void showLogContent() {
      try {
         String fileName = this.getIntent().getStringExtra("fileName");
         File filesDir = this.getFilesDir();
         // The extra is taken as a name relative to getFilesDir(), the same directory that
         // LogListActivity lists.
         File logFile = new File(filesDir, fileName);
         FileInputStream in =  new FileInputStream(logFile);
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         // Reads in 1024-byte chunks; for example, a 2500-byte file yields reads of 1024, 1024 and
         // 452 bytes, then -1.
         byte[] data = new byte[1024];
         int len = 0;

         while(true) {
            len = in.read(data);
            if (len == -1) {
               // Decoding happens only once, after the whole file has been collected, using the
               // platform default charset. That way a multi-byte character split across two chunks
               // is not broken.
               String content = out.toString();
               TextView logContent = (TextView) this.findCachedView(ResourceIds.Id.text_log_content);
               Intrinsics.checkNotNullExpressionValue(logContent, "text_log_content");
               logContent.setText(content);
               in.close();
               out.close();
               return;
            }

            out.write(data, 0, len);
         }
      } catch (Throwable thrown) {
         // The original exception, checked or not, is rethrown as is rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_log_content);
      this.setupActionBar();
      this.showLogContent();
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      // Here the up arrow finishes the activity and the item still goes on to the superclass,
      // whose result is returned.
      if(item != null && item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   private HashMap viewCache;

   // Looks up a view by id and caches it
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

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
