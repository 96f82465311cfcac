/*
 * Stores three notes directly through NoteDataHelper, stars note 1 and moves note 2 to the bin. It
 * then starts the main screen from the launcher intent and checks that only the two notes outside
 * the bin appear as cards. The starred note is still listed, and the first card shows a full date.
 */
package com.rallara.app.froyonote;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.rallara.app.froyonote.activity.MainActivity;
import com.rallara.app.froyonote.adapter.NoteDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The app starts from its launcher entry and lists the stored notes that are not in the bin. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsStoredNotesOutsideTheBin() {
        store(0, "买菜", 2020, 3, 5, 9, 7);
        store(1, "写周报", 2021, 11, 20, 18, 30);
        store(2, "旧便签", 2019, 1, 2, 8, 0);
        NoteDataHelper.INSTANCE.updateNote(1, new String[]{"star"}, new Object[]{1}, app());
        NoteDataHelper.INSTANCE.updateNote(2, new String[]{"is_in_recycle_bin"}, new Object[]{1}, app());

        MainActivity main = launch();

        assertEquals(Arrays.asList("买菜", "写周报"), titles(main, R.id.recycler_main));
        for (View card : cards(main, R.id.recycler_main)) {
            System.out.println("card: " + text(card, R.id.text_card_note_title) + " | "
                    + text(card, R.id.text_card_note_subtitle) + " | " + text(card, R.id.text_card_note_date));
        }
        // The 2020 create time lies in a past year, so the card uses the full year-month-day form
        // rather than a time or a month-day form.
        assertEquals("2020年3月5日", text(cards(main, R.id.recycler_main).get(0), R.id.text_card_note_date));
    }
}
