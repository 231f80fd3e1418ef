/*
 * Handles a later page of one account's posts in UserFeedFragment. The posts are appended to the
 * fragment's adapter, whose cursor moves to the page's next one, and the spinner shown by
 * FeedScrollListener is hidden.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.user.fragment.UserFeedFragment;

import org.json.JSONObject;

/**
 * Appends the next page of the account's posts and keeps its cursor.
 */
public class FeedConsumer extends ResultObserver<JSONObject> {

    public final UserFeedFragment fragment;

    public FeedConsumer(UserFeedFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onNext(JSONObject page) {
        try {
            FeedPostAdapter adapter = UserFeedFragment.getAdapter(fragment);
            adapter.addItems(InstagramApi.media(page));
            // A null cursor tells FeedScrollListener there is no further page.
            adapter.cursor = InstagramApi.nextCursor(page);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        fragment.fragmentPostPb.setVisibility(View.GONE);
    }
}
