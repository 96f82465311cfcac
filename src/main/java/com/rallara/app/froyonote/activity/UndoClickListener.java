/*
 * Undo action for the delete Snackbar: it clears the shared flag, so the dismiss callback puts the
 * note back instead of deleting it.
 */
package com.rallara.app.froyonote.activity;

import kotlin.jvm.internal.Ref;

import android.view.View;

final class UndoClickListener implements View.OnClickListener {
    final Ref.BooleanRef moveToRecycle;

    UndoClickListener(Ref.BooleanRef moveToRecycle) {
        this.moveToRecycle = moveToRecycle;
    }

    @Override
    public final void onClick(View it) {
        this.moveToRecycle.element = false;
    }
}
