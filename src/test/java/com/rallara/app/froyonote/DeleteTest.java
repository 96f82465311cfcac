/*
 * Deletion starts in the editor and its result is handed back to the main screen, which drops the
 * card at once and shows a snackbar. Two preferences decide whether the note goes to the bin or is
 * deleted for good, and whether undo is offered. Where undo is offered, the stored row changes
 * only after the snackbar ends, so the tests advance the looper three seconds to reach that point.
 * Each test starts with notes 0 and 1 stored.
 */
package com.rallara.app.froyonote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.rallara.app.froyonote.activity.MainActivity;
import com.rallara.app.froyonote.activity.WritingNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Deleting a note from the editor, with undo on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeleteTest extends AppTestBase {

    @Before
    public void storeTwoNotes() {
        store(0, "第一条", 2020, 1, 1, 8, 0);
        store(1, "第二条", 2020, 1, 2, 8, 0);
    }

    /** Deletes the first card's note from the editor and hands the result back to the main screen. */
    private static MainActivity deleteFirst() {
        MainActivity main = launch();
        WritingNoteActivity editor = open(main, R.id.recycler_main, 0);
        shadowOf(editor).clickMenuItem(R.id.menu_delete);
        confirm();
        assertTrue(editor.isFinishing());
        handBack(main, editor);
        // The card is gone on the result alone; what happens to the stored row is left to each
        // test to check.
        assertEquals(Collections.singletonList("第二条"), titles(main, R.id.recycler_main));
        return main;
    }

    /** Taps where the view shows, as a finger does: a touch dispatched to the window's root at its centre. */
    private static void tapAtItsPlace(MainActivity main, View view) {
        // The pause lets the snackbar settle on screen, so its action has its final place and size
        // before the touch.
        idle(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = main.getWindow().getDecorView();
        // Sending the touch to the root instead of calling performClick puts it through the
        // window's hit testing, so the tap lands only if the action really sits on top at that
        // spot.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void deleteOffersUndoThatPutsTheCardBackAndStoresNothing() {
        MainActivity main = deleteFirst();
        assertNotNull(find(main, "已删除此便签"));

        tapAtItsPlace(main, find(main, "撤回"));
        // The wait runs past the snackbar's time, showing that undo also stops the later move to
        // the bin.
        idle(3000);

        assertEquals(Arrays.asList("第一条", "第二条"), titles(main, R.id.recycler_main));
        assertNull(find(main, "已删除此便签"));
        assertNotNull(stored(false, 0));
    }

    @Test
    public void withoutUndoTheNoteGoesToTheBinWhenTheSnackbarTimesOut() {
        MainActivity main = deleteFirst();
        assertNotNull(stored(false, 0));

        // Until this timeout the row stays out of the bin; the snackbar's end is what moves it.
        idle(3000);

        assertNull(find(main, "已删除此便签"));
        assertNull(stored(false, 0));
        assertNotNull(stored(true, 0));
    }

    @Test
    public void preferencesDeleteForGoodAfterTheSnackbarOrWithoutUndoAtOnce() {
        // With recycling off, the confirm dialog asks about permanent deletion, and the row still
        // exists while the snackbar shows.
        setPref("pref_do_not_recycle", true);
        MainActivity main = deleteFirst();
        assertEquals("确认要永久删除这条便签吗", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNotNull(find(main, "已永久删除此便签"));
        assertNotNull(stored(false, 0));
        idle(3000);
        assertNull(stored(false, 0));
        assertNull(stored(true, 0));

        // Case two: no undo with recycling on, so the note moves to the bin at once, with no wait.
        setPref("pref_do_not_show_revocation", true);
        setPref("pref_do_not_recycle", false);
        store(0, "第一条", 2020, 1, 1, 8, 0);
        main = deleteFirst();
        assertNull(find(main, "撤回"));
        assertNull(stored(false, 0));
        assertNotNull("without undo the note goes to the bin at once", stored(true, 0));

        // Case three: no undo with recycling off. Note 0 is first taken back out of the bin so it
        // has a card, then it is deleted at once while the permanent-delete text still shows.
        setPref("pref_do_not_recycle", true);
        com.rallara.app.froyonote.adapter.NoteDataHelper.INSTANCE.updateNote(0,
                new String[]{"is_in_recycle_bin"}, new Object[]{0}, app());
        main = deleteFirst();
        assertNotNull(find(main, "已永久删除此便签"));
        assertNull(stored(false, 0));
        assertNull(stored(true, 0));
    }

    @Test
    public void deletingNewUnsavedNoteJustClosesTheEditor() {
        // A note opened from the floating button has no row yet. Deleting it just finishes the
        // editor with isEdited false, and the list keeps both cards.
        MainActivity main = launch();
        main.findViewById(R.id.fab_main).performClick();
        WritingNoteActivity editor = next(main, WritingNoteActivity.class);
        shadowOf(editor).clickMenuItem(R.id.menu_delete);
        confirm();

        assertTrue(editor.isFinishing());
        assertFalse(shadowOf(editor).getResultIntent().getBooleanExtra("isEdited", true));
        handBack(main, editor);
        assertEquals(Arrays.asList("第一条", "第二条"), titles(main, R.id.recycler_main));
    }
}
