// Stand-in for the shrunk support library's AlertDialog under its short name.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public final class d {
    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        public a_2 a(CharSequence title) {
            setTitle(title);
            return this;
        }

        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog b() {
            return create();
        }
    }
}
