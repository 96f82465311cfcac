package com.rallara.app.froyonote.activity;

import a.c.b.e;

import android.view.View;

/**
 * Undo only clears the flag. The snackbar's onDismissed decides whether the note is deleted.
 */
final class UndoClickListener implements View.OnClickListener {
    final e.a_2 moveToRecycle;

    UndoClickListener(e.a_2 moveToRecycle) {
        this.moveToRecycle = moveToRecycle;
    }

    @Override
    public final void onClick(View it) {
        // Undo clicked: the dismiss callback restores the note instead.
        this.moveToRecycle.a = false;
    }
}
