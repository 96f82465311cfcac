// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation
// button opens and closes the drawer. Its icon is a plain placeholder, dark grey against the light toolbar.
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openRes;
    private final int closeRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
    }

    /** Syncs the navigation button with the drawer's state. */
    public void syncState() {
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(0xFF424242);
        icon.setSize(48, 48);
        toolbar.setNavigationIcon(icon);
        boolean open = drawerLayout.isDrawerOpen(drawerLayout.drawer);
        toolbar.setNavigationContentDescription(activity.getString(open ? closeRes : openRes));
        // The click listener is set only here, so the button does nothing until the first
        // syncState, while the library sets it in its constructor.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(drawerLayout.drawer)) {
                    drawerLayout.closeDrawer(drawerLayout.drawer);
                } else {
                    drawerLayout.openDrawer(drawerLayout.drawer);
                }
            }
        });
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }
}
