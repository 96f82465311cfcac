// Stand-in for the support library's AppCompatActivity, built on the platform Activity and its
// action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    /** The window's action bar, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // Each call gives a new wrapper here, while the library returns one instance.
        return bar == null ? null : new ActionBar(bar);
    }

    /** Installs the toolbar as this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
