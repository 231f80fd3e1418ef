/*
 * Handles a later feed page. Its posts are appended to the existing adapter, feedQuery moves on to
 * the page's cursor, and the bottom spinner is hidden.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.main.fragments.FeedFragment;

import org.json.JSONObject;

/**
 * Appends the next page of the feed and keeps its cursor.
 */
public class BottomPostsSubscriber extends ResultObserver<JSONObject> {

    public final FeedFragment fragment;

    public BottomPostsSubscriber(FeedFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onNext(JSONObject page) {
        try {
            // Needs the postAdapter set by a first page; the new rows are inserted after the
            // current ones.
            fragment.postAdapter.addItems(InstagramApi.media(page));
            fragment.feedQuery = InstagramApi.nextCursor(page);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        // Hiding the bottom spinner lets FeedScrollListener request the next page again.
        fragment.fragmentPostBottomPb.setVisibility(View.GONE);
    }
}
