// Stand-in for the shrunk support library's ActionBar under its short name, over the platform
// action bar.
package android.support.v7.app;

public class a_2 {
    final android.app.ActionBar bar;

    a_2(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void b(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }
}
