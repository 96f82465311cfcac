package com.rallara.app.froyonote.adapter.model

import java.io.Serializable

/**
 * One row of note_data_v1, in the column order that NoteDataHelper.queryNotes reads. It is handed
 * to the editor whole as an Intent extra, so it is Serializable.
 */
class Note(val id: Int, val title: String, val subtitle: String?, val content: String,
           var isStar: Boolean,
           val createYear: Int, val createMonth: Int, val createDay: Int,
           val createHour: Int, val createMinute: Int,
           val editYear: Int, val editMonth: Int, val editDay: Int,
           val editHour: Int, val editMinute: Int,
           val modifyTimes: Int) : Serializable
