/*
 * Maps each bottom navigation item id to the matching tab method of MainActivity.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.melrelix.android.R;
import com.melrelix.android.view.main.MainActivity;

/**
 * Shows the tab of the bottom navigation's item. The feed item chosen again scrolls the feed up.
 */
public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true lets the view mark the item as selected. An id not listed here returns
        // false, so the selection stays where it was.
        switch (item.getItemId()) {
            case R.id.navFeed:
                activity.showFeedTab();
                return true;
            case R.id.navFriends:
                activity.showFriendsTab();
                return true;
            case R.id.navSearch:
                activity.showSearchTab();
                return true;
            case R.id.navSettings:
                activity.showSettingsTab();
                return true;
        }
        return false;
    }
}
