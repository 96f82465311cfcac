/*
 * Shows the app's preference screen from XML and keeps the show-time preference's summary in sync
 * with its stored value. A click on the log preference opens the log list. A change to the
 * show-time preference updates its summary and then notifies the hosting activity through
 * `SettingsListener`. The change listener is registered in `onCreate` and `onResume` and removed
 * in `onPause` and `onDestroy`, so summary updates only happen while the fragment is in front.
 */
package com.rallara.app.froyonote.preference

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import com.rallara.app.froyonote.R
import com.rallara.app.froyonote.activity.LogListActivity
import com.rallara.app.froyonote.activity.SettingsActivity

class SettingsFragment : PreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceClickListener {
    /**
     * Assigned in `onCreate` by casting the host activity, so this fragment must be hosted by
     * `SettingsActivity`.
     */
    lateinit var listener: SettingsListener
    interface SettingsListener {
        fun onSettingsChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
        val readLogPref = findPreference("pref_read_log")
        val selectShowTime = findPreference("pref_select_show_time")
        // An unset value counts as "createTime"; any other stored value shows the modify-time
        // summary.
        if (preferenceManager.sharedPreferences.getString("pref_select_show_time", "createTime") == "createTime") {
            selectShowTime.summary = "当前显示便签创建时间"
        } else {
            selectShowTime.summary = "当前显示最后修改时间"
        }
        readLogPref.onPreferenceClickListener = this
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        listener = activity as SettingsActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here means changes made while paused update neither the summary
        // nor the host.
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onPreferenceClick(preference: Preference?): Boolean {

        when (preference?.key) {
            "pref_read_log" -> {
                startActivity(Intent(activity, LogListActivity::class.java))
            }
        }
        // Returns true for every preference, which marks the click as handled even for keys other
        // than the log key.
        return true
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the show-time key is acted on; other keys are ignored.
        if (sharedPreferences == null || key == null)
            return
        when (key) {
            "pref_select_show_time" -> {
                if (sharedPreferences.getString(key, "createTime") == "createTime") {
                    findPreference(key).summary = "当前显示便签创建时间"
                } else {
                    findPreference(key).summary = "当前显示最后修改时间"
                }
                // Called after the summary update, so the host reacts to the value already stored.
                listener.onSettingsChanged()
            }
        }
    }
}
