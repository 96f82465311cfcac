/*
 * Walks the main flows for writing notes. The floating button opens a new-note editor, and save or
 * Back stores the text. Tapping a card opens its note for editing, and the star button flips both
 * the icon and the stored flag. Each flow hands the editor's result back to the main screen so its
 * list shows what was stored. The editor helper takes the next started intent, so it must come
 * right after the click that started the editor.
 */
package com.rallara.app.froyonote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.rallara.app.froyonote.activity.MainActivity;
import com.rallara.app.froyonote.activity.WritingNoteActivity;
import com.rallara.app.froyonote.adapter.NoteDataHelper;
import com.rallara.app.froyonote.adapter.model.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Writing, editing and starring notes from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest extends AppTestBase {

    private static WritingNoteActivity editor(MainActivity main, String text) {
        WritingNoteActivity editor = next(main, WritingNoteActivity.class);
        ((EditText) editor.findViewById(R.id.edit_note)).setText(text);
        return editor;
    }

    @Test
    public void fabWritesNewNoteThatSaveStoresAndListShows() {
        MainActivity main = launch();
        main.findViewById(R.id.fab_main).performClick();
        // A comma comes before the fortieth character, so the title ends at it and the rest
        // becomes the subtitle.
        WritingNoteActivity editor = editor(main, "周末,去公园散步带上相机和一些面包水果还有水");

        shadowOf(editor).clickMenuItem(R.id.menu_save);

        assertTrue(editor.isFinishing());
        handBack(main, editor);
        assertEquals(Collections.singletonList("周末"), titles(main, R.id.recycler_main));
        assertEquals("去公园散步带上相机和一些面包水果还有水", stored(false, 0).getSubtitle());
    }

    @Test
    public void backStoresTextButSaveOfEmptyTextOnlyWarns() {
        MainActivity main = launch();
        main.findViewById(R.id.fab_main).performClick();
        WritingNoteActivity empty = editor(main, "");
        // Saving empty text only shows a toast: the editor stays open and no row is written.
        shadowOf(empty).clickMenuItem(R.id.menu_save);
        assertEquals("并没有内容", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertEquals(0, NoteDataHelper.INSTANCE.queryNotes(app(), false).size());

        main.findViewById(R.id.fab_main).performClick();
        WritingNoteActivity editor = editor(main, "买牛奶");
        // Back with text stores it as save does, so the card appears after the result is handed
        // back.
        editor.onBackPressed();
        handBack(main, editor);
        assertEquals(Collections.singletonList("买牛奶"), titles(main, R.id.recycler_main));
    }

    @Test
    public void tappingCardEditsNoteAndUnchangedTextStoresNothing() {
        store(0, "旧的内容", 2020, 1, 1, 8, 0);
        MainActivity main = launch();
        View card = cards(main, R.id.recycler_main).get(0);

        // The subtitle and, later, the date view also open the note, not only the title.
        card.findViewById(R.id.text_card_note_subtitle).performClick();
        WritingNoteActivity unchanged = next(main, WritingNoteActivity.class);
        assertEquals("旧的内容", ((EditText) unchanged.findViewById(R.id.edit_note)).getText().toString());
        shadowOf(unchanged).clickMenuItem(R.id.menu_save);
        // Unchanged text reports isEdited false and leaves modifyTimes at the 1 it was stored
        // with.
        assertFalse(shadowOf(unchanged).getResultIntent().getBooleanExtra("isEdited", true));
        assertEquals(1, stored(false, 0).getModifyTimes());

        card.findViewById(R.id.text_card_note_date).performClick();
        // The space is the first separator, so the title is "新的内容". The save raises modifyTimes to
        // 2, keeps the 2020 create year and sets the edit year to the current one.
        WritingNoteActivity editor = editor(main, "新的内容 第二行的文字要够长才会分出标题来");
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        handBack(main, editor);

        Note note = stored(false, 0);
        assertEquals(Arrays.asList("新的内容", "第二行的文字要够长才会分出标题来", "新的内容 第二行的文字要够长才会分出标题来", 2),
                Arrays.asList(note.getTitle(), note.getSubtitle(), note.getContent(), note.getModifyTimes()));
        assertEquals(2020, note.getCreateYear());
        assertTrue(note.getEditYear() > 2020);
        assertEquals(Collections.singletonList("新的内容"), titles(main, R.id.recycler_main));
    }

    @Test
    public void starButtonFlipsIconAndStoredStarBothWays() {
        store(0, "重要", 2020, 1, 1, 8, 0);
        MainActivity main = launch();
        android.widget.ImageButton star =
                cards(main, R.id.recycler_main).get(0).findViewById(R.id.btn_img_card_note_star);
        // getCreatedFromResId tells which mipmap the drawable was loaded from, so the icon state
        // is checked without comparing bitmaps.
        assertEquals(R.mipmap.ic_star_border_black_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());

        star.performClick();
        assertEquals(R.mipmap.ic_star_black_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(stored(false, 0).isStar());

        star.performClick();
        assertEquals(R.mipmap.ic_star_border_black_24dp, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertFalse(stored(false, 0).isStar());
        // Starring never moves the note to the bin, in either direction.
        assertNull(stored(true, 0));
    }
}
