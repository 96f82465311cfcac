// Stand-in for the shrunk support library's AppCompatActivity under its short name.
package android.support.v7.app;

import android.support.v7.widget.Toolbar;

public class e extends AppCompatActivity {
    public a_2 g() {
        return getSupportActionBar();
    }

    /** Installs the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
