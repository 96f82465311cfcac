// Stand-in for the shrunk design library's BaseTransientBottomBar under its short name.
package android.support.design.widget;

public final class b {
    private b() {
    }

    /** The dismiss callback under its short name: a(bar, event) is onDismissed. */
    public abstract static class a_2<B> extends BaseTransientBottomBar.BaseCallback<B> {
        public abstract void a(B bar, int event);

        @Override
        public void onDismissed(B bar, int event) {
            a(bar, event);
        }
    }
}
