/*
 * Exactly one of activity and fragment is set, by whichever constructor built the listener. A
 * click goes to openPlayStore on whichever is set.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.SettingsFragment;

/**
 * Opens this app's store page, from the drawer or from the settings tab.
 */
public class RateClickListener implements View.OnClickListener {

    public MainActivity activity;
    public SettingsFragment fragment;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public RateClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The activity is checked first, so if both fields are assigned later the activity wins.
        if (activity != null) activity.openPlayStore();
        else fragment.openPlayStore();
    }
}
