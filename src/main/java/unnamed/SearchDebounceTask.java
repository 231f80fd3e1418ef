/*
 * Runs on a Timer's thread. An empty text switches the page to CACHED. Any other text requests
 * activity.searchUrl followed by the URL-encoded text, hands the results to SearchFragment's
 * static adapter on the UI thread and switches to RESULTS; a failure shows a toast.
 */
package unnamed;

import android.text.Editable;
import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.SearchFragment;

import java.net.URLEncoder;
import java.util.TimerTask;

/**
 * Searches the text on the timer's thread and lists the users found; an empty text lists the
 * cached users instead.
 */
public class SearchDebounceTask extends TimerTask {

    public final MainActivity activity;
    public final Editable editable;

    public SearchDebounceTask(MainActivity activity, Editable editable) {
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public void run() {
        // The text is read when the task runs, not when it was scheduled, so anything typed during
        // the delay is included.
        String text = editable.toString();
        if (text.isEmpty()) {
            activity.postPageOnUi(IndexedRunnable.CACHED);
            return;
        }
        try {
            final SearchResultList results = InstagramApi.search(activity.searchUrl + URLEncoder.encode(text, "UTF-8"));
            activity.runOnUiThread(() -> {
                // The static adapter may be null; the results are then dropped, but the page still
                // switches to RESULTS.
                if (SearchFragment.adapter != null) SearchFragment.adapter.setResults(results, true);
            });
            activity.postPageOnUi(IndexedRunnable.RESULTS);
        } catch (Exception e) {
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.error_occured, Toast.LENGTH_SHORT).show());
        }
    }
}
