/*
 * Shows the about screen, with an up arrow in the action bar and a check-update button that opens
 * the app's store listing. It first tries the listing through one specific market app's package
 * and, if no activity can handle that, opens the store's web page instead. The up arrow finishes
 * the activity, and views are found through findCachedView, which fills a lazily created map.
 */
package com.rallara.app.froyonote.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.rallara.app.froyonote.R;
import com.rallara.app.froyonote.ResourceIds;

import java.util.HashMap;

public final class AboutActivity extends AppCompatActivity {
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_about);
      ActionBar actionBar = this.getSupportActionBar();
      // getSupportActionBar returns null when the theme provides no action bar, so each setting is
      // guarded separately.
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayShowHomeEnabled(true);
      }

      ((Button)this.findCachedView(ResourceIds.Id.btn_check_update)).setOnClickListener(
         new View.OnClickListener() {
            public final void onClick(View view) {
               Intent intent;
               Uri uri;
               // Prefer the market app, fall back to the store's web page
               try {
                  intent = new Intent("android.intent.action.VIEW");
                  // Tying the intent to one package makes startActivity throw
                  // ActivityNotFoundException when that app is not installed, which sends control
                  // to the catch branch.
                  intent.setPackage("com.coolapk.market");
                  uri = Uri.parse("market://details?id=com.rallara.app.froyonote");
                  Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(this)");
                  intent.setData(uri);
                  AboutActivity.this.startActivity(intent);
               } catch (ActivityNotFoundException ex) {
                  // The fallback intent sets no package, so the system chooses any activity able
                  // to view the https address.
                  intent = new Intent("android.intent.action.VIEW");
                  uri = Uri.parse("https://www.coolapk.com/apk/com.rallara.app.froyonote");
                  Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(this)");
                  intent.setData(uri);
                  AboutActivity.this.startActivity(intent);
               }

            }
         }
      );
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      // Returning true marks the up-arrow press as handled; any other item goes to the superclass.
      if(item != null && item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Maps view ids to views; created on the first findCachedView call.
    */
   private HashMap viewCache;

   // Looks up a view by id and caches it
   public View findCachedView(int id) {
      if (viewCache == null) {
         viewCache = new HashMap();
      }

      View view = (View)viewCache.get(id);
      // A null result from findViewById is stored too, but get returns null for it again, so the
      // lookup repeats on the next call.
      if (view == null) {
         view = this.findViewById(id);
         viewCache.put(id, view);
      }

      return view;
   }


}
