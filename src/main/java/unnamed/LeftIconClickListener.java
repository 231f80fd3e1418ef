/*
 * A click handler that opens the activity's navigation drawer from the start edge; GravityCompat
 * maps that edge to left or right by layout direction.
 */
package unnamed;

import android.support.v4.view.GravityCompat;
import android.view.View;

import com.melrelix.android.view.main.MainActivity;

/**
 * Opens the drawer.
 */
public class LeftIconClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public LeftIconClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.activityMainNavDrawer.openDrawer(GravityCompat.START);
    }
}
