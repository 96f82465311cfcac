// Stand-in for the design library's BaseTransientBottomBar: the base of Snackbar and of its
// dismiss callbacks.
package android.support.design.widget;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** Told when the bar is dismissed, with the event that dismissed it. */
    public abstract static class BaseCallback<B> {
        public void onDismissed(B transientBottomBar, int event) {
        }
    }
}
