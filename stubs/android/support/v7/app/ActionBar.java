// Stand-in for the support library's ActionBar, over the platform action bar.
package android.support.v7.app;

public class ActionBar extends a_2 {
    ActionBar(android.app.ActionBar bar) {
        super(bar);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        a(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        b(showHome);
    }
}
