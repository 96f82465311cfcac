/*
 * Hosts SettingsFragment in the frame_settings container and acts as its SettingsListener. When
 * the fragment reports a change, onSettingsChanged sets result 9478 with isSettingChanged, and the
 * launching activity receives it once this activity finishes. The up arrow finishes the activity.
 */
package com.rallara.app.froyonote.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.rallara.app.froyonote.R;
import com.rallara.app.froyonote.preference.SettingsFragment;

public class SettingsActivity extends AppCompatActivity implements SettingsFragment.SettingsListener {

    private final void setupFragment() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = this.getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true);
        }

        SettingsFragment fragment = new SettingsFragment();
        // SettingsFragment is a platform android.app.Fragment, so it goes through
        // getFragmentManager rather than the support manager. replace drops the copy restored when
        // the activity is recreated.
        this.getFragmentManager().beginTransaction().replace(R.id.frame_settings, (Fragment)fragment).commit();
    }

    @Override
    public void onSettingsChanged() {
        Intent result = new Intent();
        result.putExtra("isSettingChanged", true);
        this.setResult(9478, result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        this.setupFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed and returns true; every other item, or a null item, goes to
        // the superclass.
        if (item == null || item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            this.finish();
            return true;
        }
    }
}
