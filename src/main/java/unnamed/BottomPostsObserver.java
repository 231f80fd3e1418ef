/*
 * Receives the first feed page for FeedFragment. A new adapter replaces the old list, and the
 * page's cursor is kept in feedQuery for FeedScrollListener's next request. Finally, both the
 * full-screen spinner and the pull-to-refresh spinner stop.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.R;
import com.melrelix.android.view.main.fragments.FeedFragment;

import org.json.JSONObject;

/**
 * Lists the first page of the feed, keeps its cursor and ends the loading and the refresh.
 */
public class BottomPostsObserver extends ResultObserver<JSONObject> {

    public final FeedFragment fragment;

    public BottomPostsObserver(FeedFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onNext(JSONObject page) {
        try {
            // A fresh adapter drops whatever was listed before, so a refresh does not append to
            // the old list.
            fragment.postAdapter = new FeedPostAdapter(fragment.getActivity(), InstagramApi.media(page), R.layout.item_post);
            fragment.feedQuery = InstagramApi.nextCursor(page);
            fragment.fragmentPostRv.setAdapter(fragment.postAdapter);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        fragment.fragmentPostPb.setVisibility(View.GONE);
        fragment.fragmentPostSRL.setRefreshing(false);
    }
}
