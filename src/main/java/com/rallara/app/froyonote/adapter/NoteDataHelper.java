/*
 * Stores notes in one SQLite table through a single shared instance whose database and preference
 * handles sit in static fields. initDatabase must run first, since every other method reads those
 * fields and they stay null until it sets them. queryNotes turns rows into Note objects, and
 * reloadNotes refills a caller's list from it in place. insertNote, updateNote and deleteNote
 * build SQL text with escaped strings and run it directly, while findFreeId picks the smallest
 * unused _id for a new row. Each operation writes to FileLogger only when the logger preference is
 * on.
 */
package com.rallara.app.froyonote.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.rallara.app.froyonote.adapter.model.Note;

import java.util.ArrayList;

/**
 * 封装SQL语句的辅助工具类
 */
public final class NoteDataHelper {
    /**
     * Kept so the opened database belongs to a helper that stays referenced; set only by
     * initDatabase.
     */
    private static SQLiteOpenHelper helper;
    /**
     * Shared by every query and write method, and null until initDatabase has run.
     */
    private static SQLiteDatabase database;
    /**
     * Read on every call to check the logger switch, so toggling the preference takes effect on
     * the next operation.
     */
    private static SharedPreferences defaultPref;
    /**
     * The only instance, since the constructor is private.
     */
    public static final NoteDataHelper INSTANCE = new NoteDataHelper();

    /**
     * 从数据库中查询全部文件
     * @param context 上下文，用于记录日志
     * @param isQueryBin 是否查询回收站
     * @return 包含全部文件信息的ArrayList
     */
    public final ArrayList<Note> queryNotes(Context context, boolean isQueryBin) {
        Cursor c;
        // The recycle-bin flag is stored as 1 or 0, so the two queries split the table into bin
        // and non-bin rows with no overlap.
        if (isQueryBin) {   //判断isQueryBin，决定是否查询回收站
            c = database.rawQuery("select * from note_data_v1 where is_in_recycle_bin=1", null);
        } else {
            c = database.rawQuery("select * from note_data_v1 where is_in_recycle_bin=0", null);
        }
        //准备一个ArrayList<Note>对象准备返回
        final ArrayList<Note> notes = new ArrayList<Note>();
        //如果查询结果为空，那么直接返回空的ArrayList<Note>
        if (!c.moveToFirst()) {
            // The cursor is closed on this early return too, and the caller gets an empty but
            // non-null list.
            c.close();
            return notes;
        } else {
            //否则开始记录耗时，写入目志
            final boolean isLogEn = defaultPref.getBoolean("pref_enable_logger", false);
            // The flag is read once, so the start and end messages are either both written or both
            // skipped.
            if (isLogEn) {
                FileLogger.Companion.log("NoteDataHelper", "开始查询便签数据", context);
            }
            final long startTime = System.currentTimeMillis();

            //在一个do-while循环里面解析
            do {
                // Columns are read by position, so indexes 0 to 15 must follow the column order
                // created in initDatabase; index 16, the recycle-bin flag, is not read.
                final int id = c.getInt(0);
                final String title = c.getString(1);
                // Subtitle is the only nullable column, and an SQL NULL becomes a Java null here.
                final String subtitle = (c.isNull(2)) ? null : c.getString(2);
                final String content = c.getString(3);
                // Star is stored as an integer, and any value above 0 counts as starred, which
                // matches the 1 or 0 written by toSqlValue.
                final boolean isStar = c.getInt(4) > 0;
                final int cYear = c.getInt(5);
                final int cMonth = c.getInt(6);
                final int cDay = c.getInt(7);
                final int cHour = c.getInt(8);
                final int cMinute = c.getInt(9);
                final int mYear = c.getInt(10);
                final int mMonth = c.getInt(11);
                final int mDay = c.getInt(12);
                final int mHour = c.getInt(13);
                final int mMinute = c.getInt(14);
                final int modTimes = c.getInt(15);

                notes.add(new Note(
                        id,
                        title,
                        subtitle,
                        content,
                        isStar,
                        cYear,
                        cMonth,
                        cDay,
                        cHour,
                        cMinute,
                        mYear,
                        mMonth,
                        mDay,
                        mHour,
                        mMinute,
                        modTimes
                ));
            } while (c.moveToNext());
            c.close();

            //解析完成，记录时间，如果选项启用，则写入目志
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (isLogEn) {
                FileLogger.Companion.log("NoteDataHelper", "查询便签数据完成，用时" + String.valueOf(elapsedTime) +
                        "ms", context);
            }
            return notes;
        }
    }

    /**
     * 删除指定id的文件
     * @param id 文件的id
     * @param context 上下文，用于记录日志
     */
    public final void deleteNote(int id, Context context) {
        // The id is an int, so appending it can only add digits and a minus sign to the statement.
        final String sql = "delete from note_data_v1 where _id=" + id;
        if (defaultPref.getBoolean("pref_enable_logger", false)) {
            FileLogger.Companion.log("NoteDataHelper", "正在删除便签数据，id为" + String.valueOf(id), context);
        }
        database.execSQL(sql);
    }

    /**
     * 插入一条新便签，修改时间与创建时间相同
     * @param id 要插入的文件的id
     * @param title 标题
     * @param subtitle 副标题
     * @param content 正文
     * @param c_year 创建年
     * @param c_month 创建月
     * @param c_day 创建日
     * @param c_hour 创建时
     * @param c_minute 创建分
     * @param context 上下文，用于记录日志
     */
    public final void insertNote(int id, String title, String subtitle, String content, int c_year,
            int c_month, int c_day, int c_hour, int c_minute, Context context) {
        //获得存储副标题的字符串
        final String subtitleStr;
        // The statement below fills all seventeen columns by position: star 0, the modify fields
        // copying the creation fields, modify_times 1 and the recycle-bin flag 0.
        if (subtitle != null) {
            subtitleStr = DatabaseUtils.sqlEscapeString(subtitle);
        } else {
            // The unquoted word null stores SQL NULL, which queryNotes reads back as a Java null
            // through its isNull check.
            subtitleStr = "null";
        }
        //拼装SQL语句
        final String sql = "insert into note_data_v1 values (" +
                String.valueOf(id) + "," +
                DatabaseUtils.sqlEscapeString(title) + "," +
                subtitleStr + "," +
                DatabaseUtils.sqlEscapeString(content) + "," +
                "0," +
                String.valueOf(c_year) + "," +
                String.valueOf(c_month) + "," +
                String.valueOf(c_day) + "," +
                String.valueOf(c_hour) + "," +
                String.valueOf(c_minute) + "," +
                String.valueOf(c_year) + "," +
                String.valueOf(c_month) + "," +
                String.valueOf(c_day) + "," +
                String.valueOf(c_hour) + "," +
                String.valueOf(c_minute) + "," +
                "1," +
                "0" +
                ")";
        //视需求写入目志
        if (defaultPref.getBoolean("pref_enable_logger", false)) {
            FileLogger.Companion.log("NoteDataHelper", "正在插入便签数据", context);
        }
        //执行SQL语句
        database.execSQL(sql);
    }

    /**
     * 更新数据库的SQL语句    更新指定id的数据
     * @param id 修改的文件的id
     * @param keys 需要更新的键（字段）的String数组
     * @param values 需要更新的值的Object数组：键对应值
     * @param context 上下文
     */
    public final void updateNote(int id, String[] keys, Object[] values, Context context) {
        //准备底层的字符串拼装器
        final StringBuilder builder = new StringBuilder();
        // Builds "update note_data_v1 set k1=v1,...,kn=vn where _id=id"; values must have at least
        // as many entries as keys, or the loop indexes past its end.
        builder.append("update note_data_v1 set ");
        //遍历字段和对应的新值
        for (int i = 0; i < keys.length; i++) {
            // Only the last pair gets no trailing comma; keys {"title","star"}, values {"A", true}
            // and id 5 give "set title='A',star=1 where _id=5".
            if (i == keys.length - 1) {
                // Keys go in as column names exactly as given, while values pass through
                // toSqlValue for quoting.
                builder.append(String.valueOf(keys[i]) + '=' + toSqlValue(values[i]));
            } else {
                builder.append(String.valueOf(keys[i]) + '=' + toSqlValue(values[i]) + ',');
            }
        }
        //记得给SQL语句加个where
        builder.append(" where _id=" + String.valueOf(id));

        //写入目志
        if (defaultPref.getBoolean("pref_enable_logger", false)) {
            FileLogger.Companion.log("NoteDataHelper", "正在修改便签数据，被修改的id为" + String.valueOf(id), context);
        }

        //执行SQL语句
        database.execSQL(builder.toString());
    }

    /**
     * 寻找接下来可用的主键
     * @return 可以使用的id
     */
    public final int findFreeId() {
        // Ids are read from every row, recycle bin included, so notes in the bin keep their ids
        // reserved.
        final Cursor c = database.rawQuery("select _id from note_data_v1", null);
        if (!c.moveToFirst()) {
            c.close();
            // An empty table yields 0.
            return 0;
        }

        final ArrayList<Integer> ids = new ArrayList<Integer>();
        do {
            ids.add(c.getInt(0));
        } while (c.moveToNext());
        c.close();

        //从0开始寻找第一个未被占用的id
        for (int i = 0; ; i++) {
            boolean isFree = true;
            for (Integer usedId : ids) {
                if (i == usedId.intValue()) {
                    isFree = false;
                    break;
                }
            }
            if (isFree) {
                return i;
            }
        }
    }

    /**
     * 开始操作SQL语句    初始化变量和对象
     * @param context 上下文
     */
    public final void initDatabase(Context context) {
        //首先从PreferenceManager中获取默认sharedPreferences
        defaultPref = PreferenceManager.getDefaultSharedPreferences(context);

        // Captured once here, so onCreate and onUpgrade log according to the preference as it was
        // when initDatabase ran.
        final boolean isLogEn = defaultPref.getBoolean("pref_enable_logger", false);

        //在这里创建数据库实例并传入常量
        helper = new SQLiteOpenHelper(context, "NoteDatabase", null, 1) {
            // The helper is opened as database "NoteDatabase" at version 1, so onCreate runs only
            // when that file does not exist yet.
            @Override
            public void onCreate(SQLiteDatabase db) {
                //写入目志
                if (isLogEn) {
                    FileLogger.Companion.log("NoteDataHelper", "开始创建数据库", context);
                }
                //记录数据库创建开始的时间
                final long startTime = System.currentTimeMillis();
                //在onCreate中执行建表语句
                if (db != null) {
                    // This column order is the order that queryNotes reads by index and insertNote
                    // writes by position, so all three must change together.
                    db.execSQL("create table note_data_v1(" +
                            "_id integer primary key autoincrement," +
                            "title varchar(20) not null," +
                            "subtitle varchar," +
                            "content text not null," +
                            "star boolean not null," +
                            "create_year integer not null," +
                            "create_month integer not null," +
                            "create_day integer not null," +
                            "create_hour integer not null," +
                            "create_minute integer not null," +
                            "modify_year integer not null," +
                            "modify_month integer not null," +
                            "modify_day integer not null," +
                            "modify_hour integer not null," +
                            "modify_minute integer not null," +
                            "modify_times integer not null," +
                            "is_in_recycle_bin boolean not null" +
                            ")");
                }
                //记录从开始创建数据库到完成建表语句的整个过程耗费的时间
                final long elapsedTime = System.currentTimeMillis() - startTime;
                //写入目志
                if (isLogEn) {
                    FileLogger.Companion.log("NoteDataHelper", "数据库创建完成，用时" + String.valueOf(elapsedTime) +
                            "ms", context);
                }
            }

            // Version stays 1, so this only writes a log message and leaves the schema unchanged.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (isLogEn) {
                    FileLogger.Companion.log("NoteDataHelper", "请在更新数据库版本之前实现本方法", context);
                }
            }
        };
        // Opening here triggers onCreate on first use, and the returned handle becomes the shared
        // static database.
        database = helper.getReadableDatabase();
    }

    /**
     * 将传入的Object转为适合SQL语句的字符串表示形式
     * @param value 传入的Object
     * @return SQL语句的字符串表示形式
     */
    private final String toSqlValue(Object value) {
        // A null value becomes SQL NULL rather than a quoted string.
        if (value == null) {
            return "null";
        } else if (value instanceof String) {
            // Strings are quoted and escaped, so embedded quotes stay part of the value.
            return DatabaseUtils.sqlEscapeString((String) value);
        } else if (value instanceof Integer) {
            return String.valueOf(value);
        } else if (value instanceof Boolean) {
            // Booleans map to 1 and 0, matching the boolean columns and the greater-than-zero read
            // of star in queryNotes.
            return (((Boolean) value) ? "1" : "0");
        } else {
            // Any other type is written unquoted through toString.
            return value.toString();
        }
    }

    /**
     * 重新载入/reload链表中的内容
     * @param notes 待重新载入内容的ArrayList
     * @param context 上下文
     */
    public final void reloadNotes(ArrayList<Note> notes, Context context) {
        // Only non-bin notes are loaded, and they are fetched before the list is cleared.
        final ArrayList<Note> noteList = queryNotes(context, false);

        final int size = notes.size();
        // Removing index 0 size times empties the list, and the same list object then takes the
        // new notes, so anyone holding a reference to it sees the refreshed contents.
        for (int i = 1; i <= size; i++) {
            notes.remove(0);
        }
        notes.addAll(noteList);
    }

    private NoteDataHelper() {
    } //私有空构造器
}
