/*
 * Writes timestamped log lines, one file per calendar day, opening and closing the file on each
 * call so that no stream is kept between calls.
 */
package com.rallara.app.froyonote.adapter

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class FileLogger {
    companion object {
        // Appends a line to a per-day log file in the app's files directory
        fun log(tag: String, message: String, context: Context) {
            // One Calendar snapshot is read for both the file name and the timestamp, so each line
            // lands in the file for the day its time shows.
            var c = Calendar.getInstance()
            var filename = StringBuilder().apply {
                append("log")
                append("-${c.get(Calendar.YEAR)}")
                // MONTH is zero-based, hence the plus one; no field is zero-padded.
                append("-${c.get(Calendar.MONTH) + 1}")
                append("-${c.get(Calendar.DAY_OF_MONTH)}")
            }
            var file = File(context.filesDir, filename.toString())

            if (!file.exists()) {
                file.createNewFile()
            }
            // Opening with append set to true keeps the lines already written that day.
            val fileOutputStream = FileOutputStream(file, true)
            val logMessage = StringBuilder().apply{
                append("${c.get(Calendar.HOUR_OF_DAY)}:${c.get(Calendar.MINUTE)}:${c.get(Calendar.SECOND)}")
                append(" [info] ")
                append("${tag}:${message}\n")
            }
            fileOutputStream.write(logMessage.toString().toByteArray())
            fileOutputStream.close()
        }
    }
}
