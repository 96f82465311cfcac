/*
 * Calls NoteDataHelper.INSTANCE.initDatabase with this Application as context on creation, after
 * the superclass onCreate has run.
 */
package com.rallara.app.froyonote;

import android.app.Application;

import com.rallara.app.froyonote.adapter.NoteDataHelper;

/**
 * 应用主类 - 启动时进行初始化
 * 需要在 AndroidManifest.xml 中指定
 */
public final class FroyoNote extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NoteDataHelper.INSTANCE.initDatabase(this);
    }
}
