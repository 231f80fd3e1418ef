/*
 * Requests the feed with a null cursor, which leaves out the after variable and so returns the
 * first page. The whole page object, with its edges and page_info, is emitted.
 */
package unnamed;

import com.melrelix.android.view.main.fragments.FeedFragment;

import org.json.JSONObject;

/**
 * The first page of the feed.
 */
public class TopPostsSource extends RequestSource<JSONObject> {

    public final FeedFragment fragment;

    public TopPostsSource(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public JSONObject request() throws Exception {
        return InstagramApi.feed(null);
    }
}
