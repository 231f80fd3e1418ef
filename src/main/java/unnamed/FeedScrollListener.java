/*
 * Scroll listener shared by FeedFragment and UserFeedFragment. When the user scrolls down with the
 * last item visible, it starts the next page, but only if a cursor exists and the page's spinner
 * is not already showing.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrelix.android.view.main.fragments.FeedFragment;
import com.melrelix.android.view.user.fragment.UserFeedFragment;

/**
 * Scrolling down to the last post loads the next page, once, while there is one.
 */
public class FeedScrollListener extends RecyclerView.OnScrollListener {

    public final BaseFragment fragment;
    public final LinearLayoutManager layoutManager;

    public FeedScrollListener(BaseFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and positions above the end return early. With 20 items, a last visible
        // position of 18 waits, while 19 triggers a load.
        if (dy <= 0 || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) return;
        if (fragment instanceof FeedFragment) {
            FeedFragment feed = (FeedFragment) fragment;
            // A visible bottom spinner marks a request in flight, so repeated scroll events do not
            // start a second one.
            if (feed.feedQuery != null && feed.fragmentPostBottomPb.getVisibility() != View.VISIBLE) {
                feed.loadMorePosts();
            }
        } else {
            UserFeedFragment userFeed = (UserFeedFragment) fragment;
            FeedPostAdapter adapter = UserFeedFragment.getAdapter(userFeed);
            if (adapter != null && adapter.cursor != null && userFeed.fragmentPostPb.getVisibility() != View.VISIBLE) {
                // Showing the spinner before reloading blocks further triggers until FeedConsumer
                // hides it.
                userFeed.fragmentPostPb.setVisibility(View.VISIBLE);
                UserFeedFragment.reloadFeed(userFeed);
            }
        }
    }
}
