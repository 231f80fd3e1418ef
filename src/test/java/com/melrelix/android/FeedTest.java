/*
 * Drives the main screen's feed as the logged-in sample user alice. It checks the first page of
 * followed posts, paging on scroll until the last page, and opening a post. It also checks the
 * friends row of accounts with stories, pull-to-refresh rebuilding both adapters, and the banner
 * ad, which a purchase removes. row binds a fresh holder for one position directly, so its click
 * works without the list having laid that row out.
 */
package com.melrelix.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.melrelix.android.utils.FlingBehavior;
import com.melrelix.android.view.detail.DetailActivity;
import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.*;
import com.melrelix.android.view.user.UserDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.*;

public class FeedTest extends AppTest {

    static FeedFragment feed(MainActivity activity) {
        // The feed fragment is found under its class name as tag, the same lookup MainScreenTest
        // uses for every tab.
        return (FeedFragment) activity.getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getName());
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 is used for every row, which only fits adapters with a single row type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theFeedListsTheFollowedPostsNewestFirstAndPagesOnScroll() throws Exception {
        login("alice");
        MainActivity activity = start(MainActivity.class, null);
        FeedFragment feed = feed(activity);
        await(() -> feed.postAdapter != null);
        assertEquals(View.GONE, feed.fragmentPostPb.getVisibility());
        // The first page holds PAGE_SIZE posts, 12 as set in reset, newest first, so c6 leads.
        // feedQuery holds the value that requests the next page.
        assertEquals(12, feed.postAdapter.getItemCount());
        assertEquals("c6", feed.postAdapter.items.get(0).id);
        assertEquals("12", feed.feedQuery);
        assertTrue(feed.appBar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams);
        assertTrue(((CoordinatorLayout.LayoutParams) feed.appBar.getLayoutParams()).getBehavior() instanceof FlingBehavior);

        // Scrolling far past the end loads the next page, shown by the bottom bar. The sample data
        // has one more post, b1, so the count goes from 12 to 13 and feedQuery becomes null.
        feed.fragmentPostRv.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, feed.fragmentPostBottomPb.getVisibility());
        await(() -> feed.fragmentPostBottomPb.getVisibility() == View.GONE);
        assertEquals(13, feed.postAdapter.getItemCount());
        assertEquals("b1", feed.postAdapter.items.get(12).id);
        assertNull(feed.feedQuery);
        // With feedQuery null, a further scroll to the end starts no request and the bottom bar
        // stays hidden.
        feed.fragmentPostRv.scrollBy(0, 100000);
        assertEquals(View.GONE, feed.fragmentPostBottomPb.getVisibility());

        // Reselecting the feed tab scrolls the list back to its first post.
        activity.mainBn.setSelectedItemId(R.id.navFeed);
        await(() -> feed.layoutManager.findFirstVisibleItemPosition() == 0);

        // Row 1 is the second post, b7; clicking it starts DetailActivity with the item in the
        // dataObject extra.
        row(feed.fragmentPostRv, 1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b7", ((MediaItem) detail.getSerializableExtra("dataObject")).id);
    }

    @Test
    public void theFriendsRowListsFollowedAccountsWithStoriesAndRefreshReloadsBoth() throws Exception {
        login("alice");
        // recreate checks that the fragments survive a configuration change without being added
        // twice: the friends view's parent must hold only one child.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        FeedFragment feed = feed(activity);
        FriendsFragment friends = feed.friendsFragment;
        await(() -> friends.fragmentFriendsRv.getAdapter() != null && feed.postAdapter != null);
        assertEquals(1, ((ViewGroup) friends.getView().getParent()).getChildCount());
        // The row lists two accounts, and row 1 is carol. Clicking her opens UserDetailActivity
        // with isStory set and her UserDetailModel in resultModel.
        assertEquals(2, friends.fragmentFriendsRv.getAdapter().getItemCount());
        RecyclerView.ViewHolder carol = row(friends.fragmentFriendsRv, 1);
        assertEquals("carol", ((TextView) carol.itemView.findViewById(R.id.itemSearchUsernameTv)).getText().toString());
        carol.itemView.performClick();
        Intent user = nextStarted();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertTrue(user.getBooleanExtra("isStory", false));
        assertEquals("carol", ((UserDetailModel) user.getSerializableExtra("resultModel")).getUsername());

        FeedPostAdapter posts = feed.postAdapter;
        SearchAdapter row = (SearchAdapter) friends.fragmentFriendsRv.getAdapter();
        feed.fragmentPostSRL.setRefreshing(true);
        // The refresh listener is read from SwipeRefreshLayout's private mListener by reflection,
        // so the test can fire a refresh without a pull gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener)
                get(SwipeRefreshLayout.class, feed.fragmentPostSRL, "mListener");
        refresh.onRefresh();
        // Refresh counts as done once both adapters are new instances. The refreshing indicator
        // must then be off, and the feed back to a first page of 12.
        await(() -> feed.postAdapter != posts && friends.fragmentFriendsRv.getAdapter() != row);
        assertFalse(feed.fragmentPostSRL.isRefreshing());
        assertEquals(12, feed.postAdapter.getItemCount());
    }

    @Test
    public void theBannerLoadsUnlessPurchasedAndOfflineTheNoticeShows() throws Exception {
        login("alice");
        MainActivity activity = start(MainActivity.class, null);
        View root = feed(activity).rootView;
        // A non-null request on the AdView shows the banner was asked to load.
        assertNotNull(((AdView) root.findViewById(R.id.adView)).request);

        // A stored purchase plus no connection, then a fresh start, must hide the banner, never
        // load it, and still show the offline notice.
        AppUtils.saveBoolean(activity, true, "purchase");
        offline();
        activity = start(MainActivity.class, null);
        AdView ad = feed(activity).rootView.findViewById(R.id.adView);
        assertEquals(View.GONE, ad.getVisibility());
        assertNull(ad.request);
        assertTrue(AppUtils.notice.isShown());
    }

    /**
     * Reads a private field by reflection; type must be the class that declares the field, since
     * getDeclaredField does not search superclasses.
     */
    static Object get(Class<?> type, Object object, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(object);
    }
}
