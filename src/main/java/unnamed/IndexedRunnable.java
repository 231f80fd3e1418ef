/*
 * Runnable that shows MainActivity's close icon only for RESULTS and, for CACHED, reloads the
 * cached users into SearchFragment.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.SearchFragment;

/**
 * Shows a page of the search tab on the UI thread: RESULTS, the results that the adapter holds
 * (with the close icon to clear the text), or CACHED, the cached users.
 */
public class IndexedRunnable implements Runnable {

    public static final int CACHED = 0;
    public static final int RESULTS = 1;

    public final MainActivity activity;
    public final int page;

    public IndexedRunnable(MainActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        activity.activityMainCloseIv.setVisibility(page == RESULTS ? View.VISIBLE : View.GONE);
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName());
        // findFragmentByTag returns null unless the fragment was added under its class name.
        // isViewCreated prevents touching views that are not made yet.
        if (page == CACHED && fragment != null && fragment.isViewCreated) {
            fragment.loadDatabaseResults();
        }
    }
}
