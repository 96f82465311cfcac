/*
 * Tests the bin screen. Setup stores three notes and moves notes 0 and 1 to the bin, so the bin
 * lists those two and the main list only note 2. A binned note opens in the editor read-only, with
 * a restore item in place of save. Restore and delete forever each hand a result back to the bin,
 * which drops the card and shows a snackbar. With undo on, a permanent delete reaches the row only
 * when that snackbar ends.
 */
package com.rallara.app.froyonote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.rallara.app.froyonote.activity.MainActivity;
import com.rallara.app.froyonote.activity.RecycleBinActivity;
import com.rallara.app.froyonote.activity.WritingNoteActivity;
import com.rallara.app.froyonote.adapter.NoteDataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;
import java.util.Collections;

/** The recycle bin: its list, restore, and delete forever with undo. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest extends AppTestBase {

    @Before
    public void storeNotes() {
        store(0, "在回收站", 2020, 1, 1, 8, 0);
        store(1, "也在回收站", 2020, 1, 2, 8, 0);
        store(2, "在列表", 2020, 1, 3, 8, 0);
        for (int id = 0; id < 2; id++) {
            NoteDataHelper.INSTANCE.updateNote(id, new String[]{"is_in_recycle_bin"}, new Object[]{1}, app());
        }
    }

    /** Opens the first binned note and confirms Delete forever in it. */
    private static void deleteFirstForever(RecycleBinActivity bin) {
        WritingNoteActivity editor = open(bin, R.id.recycler_recycle, 0);
        shadowOf(editor).clickMenuItem(R.id.menu_delete_forever);
        // The permanent-delete title is checked on the dialog that confirm returns, before the
        // result reaches the bin.
        assertEquals("确认要永久删除这条便签吗", shadowOf(confirm()).getTitle());
        handBack(bin, editor);
        assertEquals(Collections.singletonList("也在回收站"), titles(bin, R.id.recycler_recycle));
    }

    @Test
    public void drawerOpensBinWhoseNoteOpensReadOnlyAndRestoresToTheMainList() {
        MainActivity main = launch();
        tapDrawerToggle(main);
        find(main, "回收站").performClick();
        RecycleBinActivity bin = next(main, RecycleBinActivity.class);
        assertEquals(Arrays.asList("在回收站", "也在回收站"), titles(bin, R.id.recycler_recycle));

        WritingNoteActivity editor = open(bin, R.id.recycler_recycle, 0);
        assertFalse(editor.findViewById(R.id.edit_note).isEnabled());
        // The menu is inflated into a RoboMenu so the test can see which items the editor adds for
        // a binned note.
        RoboMenu menu = new RoboMenu(editor);
        editor.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.menu_restore));
        assertNull(menu.findItem(R.id.menu_save));

        shadowOf(editor).clickMenuItem(R.id.menu_restore);
        handBack(bin, editor);

        assertEquals(Collections.singletonList("也在回收站"), titles(bin, R.id.recycler_recycle));
        assertNotNull(find(bin, "已还原此便签"));
        assertNotNull(stored(false, 0));
        // Handing the bin's result to the main screen makes it reload, so the restored note shows
        // there beside note 2.
        handBack(main, bin);
        assertEquals(Arrays.asList("在回收站", "在列表"), titles(main, R.id.recycler_main));
    }

    @Test
    public void deleteForeverOffersUndoAndDeletesTheRowOnDismissal() {
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        deleteFirstForever(bin);
        // Undo puts the card back, and after the timeout the row is still in the bin.
        find(bin, "撤销").performClick();
        idle(3000);
        assertEquals(Arrays.asList("在回收站", "也在回收站"), titles(bin, R.id.recycler_recycle));
        assertNotNull(stored(true, 0));

        deleteFirstForever(bin);
        assertNotNull(stored(true, 0));
        idle(3000);
        assertNull(stored(true, 0));
        // By now the bin has set result code 9477 for the screen that started it.
        assertEquals(9477, shadowOf(bin).getResultCode());
    }

    @Test
    public void withoutRevocationDeleteForeverDeletesAtOnce() {
        // With no undo, the row is deleted at once and the snackbar has no undo action.
        setPref("pref_do_not_show_revocation", true);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        deleteFirstForever(bin);
        assertNotNull(find(bin, "已永久删除便签"));
        assertNull(find(bin, "撤销"));
        assertNull(stored(true, 0));
    }
}
