/*
 * Tests MainActivity's bottom navigation, drawer, settings and purchase flow as alice. tab selects
 * a navigation item and waits until the fragment tagged with that class name exists and is
 * resumed, so each check sees a live fragment. The navigation test shows that tabs are added once
 * and kept: the same instance comes back on reselection. A tap on a feed post reaches the post
 * only while the feed is on top.
 */
package com.melrelix.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.melrelix.android.db.InstaDatabase;
import com.melrelix.android.view.detail.DetailActivity;
import com.melrelix.android.view.login.LoginActivity;
import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.*;

import org.junit.Test;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

public class MainScreenTest extends AppTest {

    static <T extends Fragment> T tab(MainActivity activity, int item, Class<T> type) throws Exception {
        activity.mainBn.setSelectedItemId(item);
        // Both checks are needed because right after the selection the fragment may be added but
        // not yet resumed.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null && activity.getSupportFragmentManager().findFragmentByTag(type.getName()).isResumed());
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    @Test
    public void eachTabIsAddedOnceAndShownAloneAndBackReturnsToTheFeed() throws Exception {
        login("alice");
        MainActivity activity = start(MainActivity.class, null);
        FeedFragment feed = tab(activity, R.id.navFeed, FeedFragment.class);
        // Reselecting returns the same instance, so a tab is never recreated.
        assertSame(feed, tab(activity, R.id.navFeed, FeedFragment.class));
        await(() -> feed.fragmentPostRv.getChildCount() > 0);
        // The first post's view is kept to tap later; while the friends tab covers it, the tap
        // starts nothing.
        View post = feed.fragmentPostRv.getChildAt(0);
        tab(activity, R.id.navFriends, FriendsFragment.class);
        assertEquals(activity.stateFriends, activity.currentState);
        tap(activity, post);
        assertNull(nextStarted());
        SettingsFragment settings = tab(activity, R.id.navSettings, SettingsFragment.class);
        // Settings sets the header title, while search shows the search field in the header
        // instead.
        assertEquals(string(R.string.settings), activity.activityMainCreateTitle.getText().toString());
        SearchFragment search = tab(activity, R.id.navSearch, SearchFragment.class);
        assertEquals(View.VISIBLE, activity.activityMainEt.getVisibility());
        // On the search tab, the menu word shrinks to zero width.
        await(() -> word(activity, R.string.menu).getWidth() == 0);
        assertSame(settings, tab(activity, R.id.navSettings, SettingsFragment.class));
        // Back from settings returns to the feed state, where the kept post view receives taps
        // again.
        activity.onBackPressed();
        assertEquals(activity.stateFeed, activity.currentState);
        tap(activity, post);
        assertEquals(DetailActivity.class.getName(), started());
        // A small scroll does not reach the end, so no next page starts loading.
        feed.fragmentPostRv.scrollBy(0, 9);
        assertEquals(View.GONE, feed.fragmentPostBottomPb.getVisibility());
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, activity.mainBn.getLabelVisibilityMode());
        assertSame(search, tab(activity, R.id.navSearch, SearchFragment.class));
        // From search, the first back goes to the feed and the second finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The search timer is cancelled so it does not keep running after the test.
        activity.searchTimer.cancel();
    }

    @Test
    public void theDrawerRatesAndPromotesTheOtherApps() throws Exception {
        login("alice");
        MainActivity activity = start(MainActivity.class, null);
        // Tapping the menu word opens the drawer; a second of idling and computeScroll let the
        // slide finish before visibility is checked.
        tap(activity, word(activity, R.string.menu));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.activityMainNavDrawer.computeScroll();
        assertTrue(activity.activityMainNavDrawer.isDrawerVisible(GravityCompat.START));
        // Rate opens this app's store page. Each of the other entries opens a dialog: its store
        // button opens that app's page and closes the dialog, and its cancel button closes it
        // without starting anything.
        activity.activityMainRateRl.performClick();
        assertEquals("market://details?id=com.melrelix.android", nextStarted().getDataString());

        activity.activityMainInstaFakeRl.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialoPlayStore).performClick();
        assertEquals("market://details?id=com.melrelix.instafake", nextStarted().getDataString());
        assertFalse(dialog.isShowing());

        activity.activityMainFakeStoryRl.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialoCancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        login("alice");
        MainActivity activity = start(MainActivity.class, null);
        // A user is cached first, so clearing the cache has something to remove.
        InstaDatabase.getInstance(activity).getUserDao().insert(new CachedUser("bob", null, "Bob"));
        SettingsFragment settings = tab(activity, R.id.navSettings, SettingsFragment.class);
        settings.activityMainClearCache.performClick();
        assertTrue(InstaDatabase.getInstance(activity).getUserDao().getAll().isEmpty());

        settings.activityMainRateTv.performClick();
        assertEquals("market://details?id=com.melrelix.android", nextStarted().getDataString());
        // Logout starts LoginActivity, finishes this activity and empties the stored user id, so
        // the splash then goes to login.
        settings.activityMainLogout.performClick();
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(activity.isFinishing());
        assertEquals("", AppUtils.getString(activity, "userid"));
        LoginTest.splashOpens(LoginActivity.class);
    }

    @Test
    public void removeAdsIsUnpaidUntilATestBuysItThenTheAdsGo() throws Exception {
        login("alice");
        MainActivity activity = start(MainActivity.class, null);
        SettingsFragment settings = tab(activity, R.id.navSettings, SettingsFragment.class);
        settings.activityMainInApp.performClick();
        // The click alone produces no toast and no stored purchase; the later call to a with 6 and
        // null shows the error toast.
        assertNull(toast());
        assertFalse(AppUtils.getBoolean(activity, "purchase"));
        activity.a(6, null);
        assertEquals(string(R.string.error_occured), toast());

        // Completing the purchase of App.inAppPackage stores purchase true and finishes the
        // activity. After restarting from the next intent, settings hides the remove-ads entry and
        // its divider, and the banner is not loaded.
        activity.interstitialAd.completePurchase(App.inAppPackage);
        assertTrue(AppUtils.getBoolean(activity, "purchase"));
        assertTrue(activity.isFinishing());
        MainActivity restarted = start(MainActivity.class, nextStarted());
        View root = tab(restarted, R.id.navSettings, SettingsFragment.class).rootView;
        assertEquals(View.GONE, root.findViewById(R.id.activityMainInApp).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.activityMainDivider).getVisibility());
        assertNull(((AdView) root.findViewById(R.id.adView)).request);
    }
}
