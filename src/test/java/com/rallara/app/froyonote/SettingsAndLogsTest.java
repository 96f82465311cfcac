/*
 * Tests the settings screen's preference fragment, the show-time list preference, a recreated
 * settings screen, and the file logger with its list and content screens. The show-time summary
 * follows the chosen value, and handing the settings result back makes the main list reload with
 * the new choice. fragment idles the looper before its lookup so that pending fragment work has
 * run.
 */
package com.rallara.app.froyonote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.rallara.app.froyonote.activity.LogContentActivity;
import com.rallara.app.froyonote.activity.LogListActivity;
import com.rallara.app.froyonote.activity.MainActivity;
import com.rallara.app.froyonote.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** The settings screen, the show-time choice, and the logger with its log screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndLogsTest extends AppTestBase {

    private static PreferenceFragment fragment(SettingsActivity settings) {
        idle(0);
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.frame_settings);
    }

    private static String firstDate(MainActivity main) {
        return text(cards(main, R.id.recycler_main).get(0), R.id.text_card_note_date);
    }

    @Test
    public void showTimeChoiceUpdatesSummaryAndTheMainListDates() {
        store(0, "便签", 2020, 3, 5, 9, 7);
        // The modify date 2021-6-1 differs from the create date 2020-3-5, so the two choices show
        // different dates; both years are past, so both are full dates.
        com.rallara.app.froyonote.adapter.NoteDataHelper.INSTANCE.updateNote(0,
                new String[]{"modify_year", "modify_month", "modify_day"}, new Object[]{2021, 6, 1}, app());
        MainActivity main = launch();
        tapDrawerToggle(main);
        find(main, "设置").performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        ListPreference showTime = (ListPreference) fragment(settings).findPreference("pref_select_show_time");
        assertEquals("当前显示便签创建时间", showTime.getSummary());

        showTime.setValue("modifyTime");
        assertEquals("当前显示最后修改时间", showTime.getSummary());
        handBack(main, settings);
        assertEquals("2021年6月1日", firstDate(main));

        showTime.setValue("createTime");
        assertEquals("当前显示便签创建时间", showTime.getSummary());
        handBack(main, settings);
        assertEquals("2020年3月5日", firstDate(main));
        // The logger preference is never set in this test, so nothing is written to the files
        // directory.
        assertEquals("the logger is off", 0, app().getFilesDir().list().length);
    }

    @Test
    public void recreatedSettingsScreenShowsItsListOnce() {
        // recreate destroys and rebuilds the activity; the frame must still hold one child, so the
        // fragment is not added a second time.
        org.robolectric.android.controller.ActivityController<SettingsActivity> screen =
                Robolectric.buildActivity(SettingsActivity.class).setup().recreate();
        idle(0);
        assertEquals(1, ((android.view.ViewGroup) screen.get().findViewById(R.id.frame_settings)).getChildCount());
    }

    @Test
    public void loggerWritesDayFileThatLogScreensShowAndClear() throws Exception {
        setPref("pref_enable_logger", true);
        store(0, "便签", 2020, 3, 5, 9, 7);
        launch();
        Calendar now = Calendar.getInstance();
        // The name is not zero-padded, e.g. March 5 2020 gives "log-2020-3-5", matching the
        // logger's day file.
        String name = "log-" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"
                + now.get(Calendar.DAY_OF_MONTH);
        File file = new File(app().getFilesDir(), name);
        String log = new String(Files.readAllBytes(file.toPath()));
        // Each entry has a level tag, then the class name, a colon and the message, and ends with
        // a newline.
        assertTrue(log, log.contains(" [info] NoteDataHelper:正在插入便签数据\n"));
        assertTrue(log, log.contains("NoteDataHelper:开始查询便签数据"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference readLog = fragment(settings).findPreference("pref_read_log");
        // The click listener is called directly, as a tap on the item would call it.
        readLog.getOnPreferenceClickListener().onPreferenceClick(readLog);
        LogListActivity logList = next(settings, LogListActivity.class);
        ListView files = logList.findViewById(R.id.list_log_files);
        assertEquals(1, files.getAdapter().getCount());

        shadowOf(files).performItemClick(0);
        LogContentActivity content = next(logList, LogContentActivity.class);
        assertEquals(name, content.getTitle().toString());
        // The content screen shows the file name as its title and the whole file text unchanged.
        assertEquals(log, ((TextView) content.findViewById(R.id.text_log_content)).getText().toString());

        logList.findViewById(R.id.btn_read_log_clear).performClick();
        // Confirming the clear deletes the file, shows a toast and finishes the list screen.
        confirm();
        assertEquals("log已清空", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertTrue(logList.isFinishing());
    }
}
