/*
 * A Runnable that calls SearchFragment.hideKeyboard for MainActivity, so hiding the keyboard can
 * be queued to happen after the search has started.
 */
package unnamed;

import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.SearchFragment;

/**
 * Hides the keyboard once the search action has been handled.
 */
public class DelayedRunnable implements Runnable {

    public final MainActivity activity;

    public DelayedRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchFragment.hideKeyboard(activity);
    }
}
