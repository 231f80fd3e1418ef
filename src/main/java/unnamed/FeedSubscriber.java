/*
 * Handles the first page of an account's posts. A new adapter is stored in the fragment via
 * setAdapter and attached, with its cursor set for the next page, and noDataTv is shown when the
 * page is empty.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.R;
import com.melrelix.android.view.user.fragment.UserFeedFragment;

import org.json.JSONObject;

import java.util.List;

/**
 * Lists the first page of the account's posts, or says there are none.
 */
public class FeedSubscriber extends ResultObserver<JSONObject> {

    public final UserFeedFragment fragment;

    public FeedSubscriber(UserFeedFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onNext(JSONObject page) {
        try {
            List<MediaItem> posts = InstagramApi.media(page);
            // The adapter is stored in the fragment so that FeedScrollListener and FeedConsumer
            // can find it later.
            FeedPostAdapter adapter = UserFeedFragment.setAdapter(fragment,
                    new FeedPostAdapter(fragment.getActivity(), posts, R.layout.item_post));
            adapter.cursor = InstagramApi.nextCursor(page);
            fragment.fragmentPostRv.setAdapter(adapter);
            fragment.noDataTv.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        fragment.fragmentPostPb.setVisibility(View.GONE);
    }
}
