/*
 * Helpers for the Robolectric tests. They seed and read notes through the NoteDataHelper
 * singleton, write default shared preferences, start screens, and read the cards of a list. A
 * typical flow is launch, a tap, then next to build the screen that the tap started from its
 * intent. handBack then delivers that screen's result to its parent, so the parent's
 * onActivityResult refreshes its list. Main looper tasks that the taps post wait until idle
 * advances the paused looper.
 */
package com.rallara.app.froyonote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallara.app.froyonote.activity.MainActivity;
import com.rallara.app.froyonote.adapter.NoteDataHelper;
import com.rallara.app.froyonote.adapter.model.Note;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps the tests share: stored notes, the cards on a screen, and screens started and answered. */
public abstract class AppTestBase {

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void store(int id, String content, int year, int month, int day, int hour, int minute) {
        // Stores the content as both title and content with an empty subtitle, so the editor's
        // title split is skipped and the card title equals the text passed in.
        NoteDataHelper.INSTANCE.insertNote(id, content, "", content, year, month, day, hour, minute, app());
    }

    /** The stored note with this id, in the bin or out of it, or null. */
    protected static Note stored(boolean inBin, int id) {
        // queryNotes returns only the binned or only the unbinned notes, so a note is found only
        // in the list that matches its bin flag.
        for (Note note : NoteDataHelper.INSTANCE.queryNotes(app(), inBin)) {
            if (note.getId() == id) {
                return note;
            }
        }
        return null;
    }

    protected static void setPref(String key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app()).edit();
        // Only Boolean and String values are handled; any other type falls to the String cast and
        // throws ClassCastException.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit writes synchronously, so a screen built right afterwards reads the new value.
        editor.commit();
    }

    /** Starts the app as the launcher does. */
    protected static MainActivity launch() {
        // The launch intent carries the launcher action and category, as a start from the home
        // screen would.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The cards of the list with this id. */
    protected static List<View> cards(Activity activity, int listId) {
        // Cards are read from the list's first child, not from the list itself, so only the views
        // that child holds at that moment are returned.
        ViewGroup column = (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            cards.add(column.getChildAt(i));
        }
        return cards;
    }

    protected static String text(View card, int viewId) {
        return ((TextView) card.findViewById(viewId)).getText().toString();
    }

    protected static List<String> titles(Activity activity, int listId) {
        List<String> titles = new ArrayList<>();
        for (View card : cards(activity, listId)) {
            titles.add(text(card, R.id.text_card_note_title));
        }
        return titles;
    }

    /** Builds the screen that the activity asked for last, and checks that it is the expected one. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the oldest intent not yet taken. If none is left it
        // returns null, and the component check then throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the finished child's result back to the screen that started it. */
    protected static void handBack(Activity from, Activity child) {
        // The child's own starting intent lets the shadow match the pending request, which then
        // calls the parent's onActivityResult with the child's result code and data.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The shown view with this text under the root, or null. */
    protected static TextView find(View root, String text) {
        // The search is depth-first and the first match wins. isShown skips views under a hidden
        // parent, such as a closed drawer, so items there are not found.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Taps the toolbar's drawer toggle. */
    protected static void tapDrawerToggle(MainActivity main) {
        ViewGroup toolbar = main.findViewById(R.id.toolbar_main);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toggle is taken as the toolbar's first ImageButton child; the test fails if the
            // toolbar has none.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no drawer toggle");
    }

    /** Taps the positive button of the dialog on screen. */
    protected static android.app.AlertDialog confirm() {
        // This is the most recently created alert dialog. idle(0) then runs what the click posted,
        // such as the dismissal and any work the positive listener queued.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        return dialog;
    }

    /** Opens a card's note in the editor, as a tap on its title does. */
    protected static <T extends Activity> com.rallara.app.froyonote.activity.WritingNoteActivity open(T list, int listId, int index) {
        // The tap goes to the title view, so this depends on the card's click listener being on
        // that view.
        cards(list, listId).get(index).findViewById(R.id.text_card_note_title).performClick();
        return next(list, com.rallara.app.froyonote.activity.WritingNoteActivity.class);
    }

    protected static void idle(long millis) {
        // idleFor advances the paused main looper's clock and runs the tasks due within that time;
        // 0 runs only tasks already due, and 3000 lets the snackbars in these tests time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
