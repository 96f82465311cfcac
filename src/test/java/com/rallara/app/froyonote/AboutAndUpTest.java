/*
 * Checks two behaviours of the secondary screens under Robolectric. The about screen's update
 * button starts a store-app intent when an app of the store's package can handle it, and a plain
 * web intent for the same page otherwise. Every secondary screen shows an up arrow that finishes
 * it. Which intent the button picks depends only on the resolve entries that handledBy registers
 * with the shadow package manager. Those entries add up within a test, so the store case runs
 * second while the web entry is still in place.
 */
package com.rallara.app.froyonote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.rallara.app.froyonote.activity.AboutActivity;
import com.rallara.app.froyonote.activity.LogContentActivity;
import com.rallara.app.froyonote.activity.LogListActivity;
import com.rallara.app.froyonote.activity.RecycleBinActivity;
import com.rallara.app.froyonote.activity.SettingsActivity;
import com.rallara.app.froyonote.activity.WritingNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The about screen's update button and the up button of each secondary screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndUpTest extends AppTestBase {

    /**
     * The exact data strings the button is expected to start with; getDataString is compared to
     * them character for character.
     */
    private static final String MARKET = "market://details?id=com.rallara.app.froyonote";
    private static final String WEB = "https://www.coolapk.com/apk/com.rallara.app.froyonote";

    /** Lets an app of this package handle the intent. */
    private static void handledBy(Intent intent, String packageName) {
        // The shadow package manager answers a match for an equal intent with this entry, so the
        // app then finds a handler for it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static Intent checkUpdate() {
        // With checkActivities on, startActivity throws when nothing resolves the intent, so each
        // expected intent must be registered through handledBy first.
        shadowOf(app()).checkActivities(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_check_update).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void checkUpdateOpensTheStoreAppWhenThereAndItsWebPageOtherwise() {
        // Only the web page resolves at this point, so the button falls back to an intent with no
        // package set.
        handledBy(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), "browser");
        Intent web = checkUpdate();
        assertEquals(WEB, web.getDataString());
        assertEquals(null, web.getPackage());

        // The store intent is registered with its package set, the same form the button builds;
        // once it resolves, the button prefers it over the web page registered above.
        handledBy(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET)).setPackage("com.coolapk.market"), "com.coolapk.market");
        Intent market = checkUpdate();
        assertEquals(MARKET, market.getDataString());
        assertEquals("com.coolapk.market", market.getPackage());
    }

    @Test
    public void upButtonClosesEachSecondaryScreen() throws Exception {
        // The log content screen reads the file named by its "fileName" extra from the files
        // directory, so that file must exist before the screen is built.
        new File(app().getFilesDir(), "log-2020-1-1").createNewFile();
        Intent logIntent = new Intent(app(), LogContentActivity.class).putExtra("fileName", "log-2020-1-1");
        Activity[] screens = {
                Robolectric.buildActivity(WritingNoteActivity.class).setup().get(),
                Robolectric.buildActivity(RecycleBinActivity.class).setup().get(),
                Robolectric.buildActivity(SettingsActivity.class).setup().get(),
                Robolectric.buildActivity(AboutActivity.class).setup().get(),
                Robolectric.buildActivity(LogListActivity.class).setup().get(),
                Robolectric.buildActivity(LogContentActivity.class, logIntent).setup().get(),
        };
        for (Activity screen : screens) {
            // The display-options bit shows that the up arrow is on; the home item click then goes
            // through onOptionsItemSelected, as a tap on the arrow does.
            assertTrue((screen.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
