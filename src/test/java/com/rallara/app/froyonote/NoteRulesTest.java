/*
 * Pins two rules through the real screens. The first is how the editor's save turns text into the
 * stored title and subtitle. The second is how a main-list card formats its date relative to
 * today. saved builds a new-note editor directly, saves, and finds the row by its content, so each
 * sample text must be distinct within a test.
 */
package com.rallara.app.froyonote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rallara.app.froyonote.activity.MainActivity;
import com.rallara.app.froyonote.activity.WritingNoteActivity;
import com.rallara.app.froyonote.adapter.NoteDataHelper;
import com.rallara.app.froyonote.adapter.model.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The rules the list rests on: how saveNote splits title and subtitle, and how a card shows its date. */
@RunWith(RobolectricTestRunner.class)
public class NoteRulesTest extends AppTestBase {

    /** Saves the text as a new note in the editor and gives back its stored title and subtitle. */
    private static List<String> saved(String content) {
        // The isNewNote extra makes the editor insert a new row on save instead of updating one.
        Intent intent = new Intent(app(), WritingNoteActivity.class).putExtra("isNewNote", true);
        WritingNoteActivity editor = Robolectric.buildActivity(WritingNoteActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_note)).setText(content);
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        for (Note note : NoteDataHelper.INSTANCE.queryNotes(app(), false)) {
            if (note.getContent().equals(content)) {
                return Arrays.asList(note.getTitle(), note.getSubtitle());
            }
        }
        throw new AssertionError("not stored: " + content);
    }

    @Test
    public void textUnderFortyCharactersSplitsAtFirstSeparatorOrAtTwenty() {
        // Under forty characters: text with no separator keeps up to twenty characters as title.
        // The 25-character sample gives its first 20 characters and then "uvwxy". A space or comma
        // ends the title, and the subtitle runs on to the next separator: "早上" and "跑步".
        assertEquals(Arrays.asList("短便签", ""), saved("短便签"));
        assertEquals(Arrays.asList("早上", "跑步"), saved("早上 跑步 然后去上班再开会最后写报告到晚上"));
        assertEquals(Arrays.asList("周末", "去公园散步带上相机和一些面包水果还有水"), saved("周末,去公园散步带上相机和一些面包水果还有水"));
        assertEquals(Arrays.asList("abcdefghijklmnopqrst", "uvwxy"), saved("abcdefghijklmnopqrstuvwxy"));
    }

    @Test
    public void textOfFortyOrMoreTakesAtMostTwentyCharactersOfSubtitle() {
        // Forty or more characters: twenty a's, a space and nineteen b's (40 in all) give the a's
        // and the b's. A newline or a comma split works as above, with the subtitle capped at
        // twenty characters. The 43-character sample with no separator gives characters 1 to 20 as
        // title and 21 to 40 as subtitle.
        assertEquals(Arrays.asList("aaaaaaaaaaaaaaaaaaaa", "bbbbbbbbbbbbbbbbbbb"), saved("aaaaaaaaaaaaaaaaaaaa bbbbbbbbbbbbbbbbbbb"));
        assertEquals(Arrays.asList("ab", "cdefghijklmnopqrstuv"), saved("ab\ncdefghijklmnopqrstuvwxyz0123456789ABCDEFG"));
        assertEquals(Arrays.asList("ab", "cd"), saved("ab,cd,efghijklmnopqrstuvwxyz0123456789ABCDEFG"));
        assertEquals(Arrays.asList("abcdefghijklmnopqrst", "uvwxyz0123456789ABCD"), saved("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFG"));
    }

    private static List<String> dates(MainActivity main) {
        List<String> dates = new ArrayList<>();
        for (android.view.View card : cards(main, R.id.recycler_main)) {
            dates.add(text(card, R.id.text_card_note_date));
        }
        return dates;
    }

    @Test
    public void cardDateIsRelativeToTodayForCreateOrLastChangeTime() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        // This is always a month other than the current one within the same year: January maps to
        // February, and any other month to the one before it.
        int otherMonth = month == 1 ? 2 : month - 1;
        store(0, "今天", year, month, day, 9, 5);
        store(1, "昨天", year, month, day - 1, 21, 30);
        store(2, "前天", year, month, day - 2, 7, 0);
        store(3, "本月", year, month, day + 3, 7, 0);
        store(4, "别的月", year, otherMonth, 14, 7, 0);
        store(5, "去年", year - 1, 6, 1, 7, 0);
        // Note 5 is created last year but modified today, which matters only once the modify time
        // is chosen.
        NoteDataHelper.INSTANCE.updateNote(5, new String[]{"modify_year", "modify_month", "modify_day"},
                new Object[]{year, month, day}, app());

        // Today shows only the time. Yesterday and the day before get a word prefix before the
        // time. Another day of this month or another month shows month and day, and another year
        // adds the year.
        assertEquals(Arrays.asList("09:05", "昨天21:30", "前天07:00", month + "月" + (day + 3) + "日",
                otherMonth + "月14日", (year - 1) + "年6月1日"), dates(launch()));

        // With modifyTime chosen, cards read the modify columns. Note 0, moved two years back, now
        // shows a full date, and note 5 shows only its time. The others show the same dates as
        // before.
        setPref("pref_select_show_time", "modifyTime");
        NoteDataHelper.INSTANCE.updateNote(0, new String[]{"modify_year"}, new Object[]{year - 2}, app());
        assertEquals(Arrays.asList((year - 2) + "年" + month + "月" + day + "日", "昨天21:30", "前天07:00",
                month + "月" + (day + 3) + "日", otherMonth + "月14日", "07:00"), dates(launch()));
    }
}
