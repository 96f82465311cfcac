package com.rallara.app.froyonote.activity;

import a.c.b.e;

import android.view.View;

final class UndoClickListener implements View.OnClickListener {
    final e.a_2 moveToRecycle;

    UndoClickListener(e.a_2 moveToRecycle) {
        this.moveToRecycle = moveToRecycle;
    }

    public final void onClick(View it) {
        // Undo clicked: the dismiss callback restores the note instead.
        this.moveToRecycle.a = false;
    }
}
