/*
 * On a pull to refresh, reloads the feed's first page through FeedFragment and asks the friends
 * fragment to reload its row, both at once.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.melrelix.android.view.main.fragments.FeedFragment;

/**
 * Pull to refresh reloads the feed and the friends row.
 */
public class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FeedFragment fragment;

    public FeedRefreshListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPosts();
        fragment.friendsFragment.refreshFriends();
    }
}
