/*
 * Covers navigation on the main screen. The toolbar toggle opens and closes the drawer, and each
 * drawer item starts its own screen. Back first closes an open drawer, then needs two presses to
 * leave. The floating button hides on a downward scroll. Drawer items are found by their shown
 * text, so they can be tapped only while the drawer is open.
 */
package com.rallara.app.froyonote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rallara.app.froyonote.activity.AboutActivity;
import com.rallara.app.froyonote.activity.MainActivity;
import com.rallara.app.froyonote.activity.RecycleBinActivity;
import com.rallara.app.froyonote.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawer, its items, Back on the main screen and the floating button while scrolling. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndBackTest extends AppTestBase {

    @Test
    public void toggleOpensDrawerWhoseItemsStartTheirScreens() {
        MainActivity main = launch();
        View drawer = main.findViewById(R.id.nav_drawer_main);
        assertFalse(drawer.isShown());

        tapDrawerToggle(main);
        assertTrue(drawer.isShown());
        // Each next call takes the intent that the item before it started, so the three checks
        // hold only in this order. The drawer is still open after all three items, which the final
        // toggle then closes.
        find(main, "关于").performClick();
        next(main, AboutActivity.class);
        find(main, "回收站").performClick();
        next(main, RecycleBinActivity.class);
        find(main, "设置").performClick();
        next(main, SettingsActivity.class);

        tapDrawerToggle(main);
        assertFalse(drawer.isShown());
    }

    @Test
    public void backClosesOpenDrawerThenAsksOnceBeforeLeaving() {
        MainActivity main = launch();
        tapDrawerToggle(main);

        main.onBackPressed();
        assertFalse(main.findViewById(R.id.nav_drawer_main).isShown());
        assertFalse(main.isFinishing());

        // The first Back after the drawer closes only shows the exit hint; the one right after it
        // finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void scrollingDownHidesTheFloatingButtonAndUpShowsIt() {
        // Thirty cards make the list tall enough to scroll 300 pixels.
        for (int id = 0; id < 30; id++) {
            store(id, "便签" + id, 2020, 1, 1, 8, 0);
        }
        MainActivity main = launch();
        idle(0);
        View list = main.findViewById(R.id.recycler_main);
        View fab = main.findViewById(R.id.fab_main);

        // From 0 to 300 is a downward change, which hides the button; back to 100 is upward, which
        // shows it again.
        list.scrollTo(0, 300);
        assertEquals(View.GONE, fab.getVisibility());
        list.scrollTo(0, 100);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
