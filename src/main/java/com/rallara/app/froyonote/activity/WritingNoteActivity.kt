/*
 * Provides the screen for writing, editing, deleting and restoring a single note, and reports the
 * outcome to the calling activity through a result Intent. `onCreate` inflates the layout, then
 * `readIntentExtras` loads preferences, the new/existing and recycle-bin flags, and, for an
 * existing note, its content. The back, save, delete and restore actions each end in one of three
 * finish helpers, and all of them set the same result code. Saving derives a title and subtitle
 * from the content, then either inserts through `NoteDataHelper` or updates only when the content
 * changed.
 */
package com.rallara.app.froyonote.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast
import com.rallara.app.froyonote.R
import com.rallara.app.froyonote.ResourceIds
import com.rallara.app.froyonote.adapter.NoteDataHelper
import com.rallara.app.froyonote.adapter.model.Note
import java.util.Calendar

class WritingNoteActivity : AppCompatActivity() {
    //true if the user is creating a new note; false if already existing
    private var newNote = true
    //the note being edited, uninitialized if newNote
    private lateinit var note: Note
    /**
     * Assigned in `readIntentExtras`, so it must run before `confirmDelete` reads the
     * do-not-recycle preference.
     */
    private lateinit var prefs: SharedPreferences
    //true if the note is in the recycle bin
    private var inRecycleBin = false

    //index of the next c after startIndex, skipping runs of consecutive c
    private fun findSplitIndex(c: Char, str: String, startIndex: Int): Int {
        // Returns -1 when no further `c` exists, and callers treat that as "no second split".
        val i = str.indexOf(c, startIndex+1)
        // Recurses only when the match sits right after `startIndex`. For "a  b c" with startIndex
        // 1, index 2 is skipped and 4 is returned.
        if ((i - startIndex) == 1)
            return findSplitIndex(c, str, i)
        return i
    }

    /**
     * The extras carry the note id and the forever flag; the caller performs the deletion itself.
     */
    private fun finishWithDeleteResult(id: Int, deleteForever: Boolean) {
        val data = Intent()
        data.putExtra("delete", true)
        data.putExtra("deleteId", id)
        data.putExtra("deleteForever", deleteForever)
        setResult(9476, data)
        finish()
    }

    private fun saveNote(content: String) {
        var title = ""
        var subtitle = ""
        // Order matters: the first char in this list whose first occurrence is at index 0..20
        // wins, even if another split char appears earlier. For "ab,cd ef..." the space at 5 is
        // chosen over the comma at 2.
        val splitChars = charArrayOf(' ', '\n', ',', '，')
        var index = 0
        var containSplit = false
        //用“ ”、“\n”、“,”、“，”四种标点符号分隔内容创建title，最长20个字
        if(content.length < 40) {
            // Content shorter than 20 chars falls to the else branch and becomes the whole title
            // with an empty subtitle.
            if (content.length >= 20) {
                for (c in splitChars) {
                    //find split char index in 0-20 in content
                    index = content.indexOf(c ,0)
                    if (index >= 0 && index <= 20) {
                        //there is split char in the title
                        title = content.substring(0, index)
                        val secondIndex = findSplitIndex(c, content, index)
                        // Covers both a missing second split (-1) and one more than 20 chars away;
                        // the subtitle is then cut to a fixed length instead of at the next split.
                        if (index + 1 > secondIndex || index + 20 < secondIndex) {
                            if (content.length - index >= 20)
                                subtitle = content.substring(index + 1, index + 20)
                            else
                                subtitle = content.substring(index + 1, content.length)
                            containSplit = true
                        } else {
                            // When consecutive split chars follow the first one, they stay at the
                            // start of the subtitle. For "ab  cd ef" the subtitle is " cd".
                            subtitle = content.substring(index + 1, secondIndex)
                        }
                        containSplit = true
                        break
                    }
                }
                // With no usable split, the first 20 chars are the title and the rest (at most 19
                // chars here) is the subtitle.
                if (!containSplit) {
                    title = content.substring(0, 20)
                    subtitle = content.substring(20)
                }
            } else {
                title = content
                subtitle = ""
            }
        } else {
            for (c in splitChars) {
                //find split char index in 0-20 in content
                index = content.indexOf(c ,0)
                if (index >= 0 && index <= 20) {
                    //there is split char in the title
                    title = content.substring(0, index)
                    val secondIndex = findSplitIndex(c, content, index)
                    if (index + 1 > secondIndex || index + 20 < secondIndex) {
                        // `minOf` keeps the end within bounds, so the subtitle has at most 20
                        // chars.
                        subtitle = content.substring(index + 1, minOf(index + 21, content.length))
                        containSplit = true
                    } else {
                        subtitle = content.substring(index + 1, secondIndex)
                    }
                    containSplit = true
                    break
                }
            }
            if (!containSplit) {
                // Both bounds are safe because this branch requires at least 40 chars.
                title = content.substring(0, 20)
                subtitle = content.substring(20, 40)
            }
        }

        //初始化创建或最后修改日期时间
        val c = Calendar.getInstance()
        val curYear = c.get(Calendar.YEAR)
        // `Calendar.MONTH` is zero-based, so January becomes 1.
        val curMonth = c.get(Calendar.MONTH) + 1
        val curDay = c.get(Calendar.DAY_OF_MONTH)
        val curHour = c.get(Calendar.HOUR_OF_DAY)
        val curMin = c.get(Calendar.MINUTE)


        if (newNote) {
            //insert a new note
            val newId = NoteDataHelper.INSTANCE.findFreeId()
            NoteDataHelper.INSTANCE.insertNote(newId, title, subtitle, content, curYear, curMonth,
                    curDay, curHour, curMin, this)
        } else {
            //覆盖该note的原属性内容，修改modify字段
            if(content == note.content) {
                //content unchanged: finish without saving
                finishWithEditedResult(false)
                // Returning here skips the update, so `modifyTimes` and the modify date stay
                // untouched.
                return
            }
            // The column names and values are paired by position, so both arrays must keep the
            // same order.
            val id = note.id
            NoteDataHelper.INSTANCE.updateNote(id, arrayOf("title","subtitle","content",
                    "modify_year","modify_month","modify_day","modify_hour",
                    "modify_minute","modify_times"),
                    arrayOf<Any>(title, subtitle, content, curYear, curMonth,
                            curDay, curHour, curMin, note.modifyTimes+1),this)

        }

        // Both the insert and the update paths report the note as edited.
        finishWithEditedResult(true)
    }

    /**
     * delete note with or without recycling after confirming in an alert dialog
     */
    private fun confirmDelete(deleteForever: Boolean = false) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("确认要删除这条便签吗")
        // Either the explicit forever flag or the do-not-recycle preference replaces the default
        // title.
        if (deleteForever) {
            builder.setTitle("确认要永久删除这条便签吗")
        } else if (prefs.getBoolean("pref_do_not_recycle", false)) {
            builder.setTitle("确认要永久删除这条便签吗")
        }
        if (newNote) {
            builder.setMessage("这是一张新的便签，删除后无法恢复")
        }
        builder.setPositiveButton("确认") { _: DialogInterface?, _: Int ->
            if(newNote) {
                // A new note was never stored, so discarding it is reported as not edited rather
                // than as a deletion.
                finishWithEditedResult(false)
            } else {
                // Only the explicit flag is passed on; the do-not-recycle preference is not sent
                // with the result.
                finishWithDeleteResult(note.id, deleteForever)
            }
        }
        builder.setNegativeButton("取消", null)
        builder.create().show()
    }

    /**
     * finish with a result telling whether the note was edited
     * @param isEdited was note content edited
     */
    private fun finishWithEditedResult(isEdited: Boolean) {
        val data = Intent()
        data.putExtra("isEdited", isEdited)
        // Uses the same result code as the delete and restore helpers; the caller tells them apart
        // by their extras.
        setResult(9476, data)
        finish()
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun readIntentExtras() {
        // Runs after `setContentView` in `onCreate`, which the `findViewById` call below needs.
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        newNote = intent.getBooleanExtra("isNewNote", true)
        inRecycleBin = intent.getBooleanExtra("isInRecycleBin", false)
        if (newNote)
            return
        //read note information and initialize the views
        note = intent.getSerializableExtra("note") as Note
        val content = findViewById<EditText>(ResourceIds.Id.edit_note)
        content.setText(note.content)
        // Recycled notes are shown read-only, and the recycle menu is used instead of the writing
        // menu.
        if (inRecycleBin) content.isEnabled = false
        // Shows the note's stored title in the action bar.
        title = note.title
    }

    private fun restoreNote() {
        val data = Intent()
        data.putExtra("restore", true)
        data.putExtra("restoreId", note.id)
        setResult(9476, data)
        finish()
    }

    private fun onSaveClicked() {
        val content = findViewById<EditText>(ResourceIds.Id.edit_note).text.toString()
        // Empty content shows a toast and keeps the screen open, whereas back on empty content
        // closes it.
        if (content == "") {
            Toast.makeText(this, "并没有内容", Toast.LENGTH_SHORT).show()
        } else {
            saveNote(content)
        }
    }

    /**
     * Does not call super; every branch ends the activity through a finish helper or `saveNote`.
     */
    override fun onBackPressed() {
        val content = findViewById<EditText>(ResourceIds.Id.edit_note).text.toString()
        if (content == "") {
            //note content is empty
            finishWithEditedResult(false)
        } else {
            saveNote(content)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_writing)
        setupActionBar()
        readIntentExtras()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val menuId = if(inRecycleBin) R.menu.menu_recycle else R.menu.menu_writing
        menuInflater.inflate(menuId, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            // The Up button goes through the same save-or-discard logic as the back key.
            android.R.id.home -> onBackPressed()
            R.id.menu_save -> onSaveClicked()
            R.id.menu_delete -> confirmDelete()
            R.id.menu_delete_forever -> confirmDelete(true)
            R.id.menu_restore -> restoreNote()
        }
        // The selected action has already run; the superclass result is returned unchanged.
        return super.onOptionsItemSelected(item)
    }

    companion object
}
