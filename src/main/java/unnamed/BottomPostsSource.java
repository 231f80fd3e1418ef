/*
 * Requests the feed page that follows fragment.feedQuery. The cursor is read only when request
 * runs, so it picks up the value the last page stored.
 */
package unnamed;

import com.melrelix.android.view.main.fragments.FeedFragment;

import org.json.JSONObject;

/**
 * The page of the feed at the fragment's cursor.
 */
public class BottomPostsSource extends RequestSource<JSONObject> {

    public final FeedFragment fragment;

    public BottomPostsSource(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public JSONObject request() throws Exception {
        return InstagramApi.feed(fragment.feedQuery);
    }
}
