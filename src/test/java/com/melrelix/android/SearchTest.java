/*
 * Drives the search tab of MainActivity under Robolectric and reads results straight from the
 * static SearchFragment.adapter. listed() maps the adapter's items to usernames. type() sets the
 * query text, then waits until a search has settled. One test follows typing, opening a user, a
 * search with no hits, clearing the text and leaving the tab. The other seeds the local user cache
 * and checks what empty text lists before and after a restart.
 */
package com.melrelix.android;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.melrelix.android.db.InstaDatabase;
import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.SearchFragment;
import com.melrelix.android.view.user.UserDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.*;

public class SearchTest extends AppTest {

    /**
     * Empty until a search fragment has made an adapter; otherwise the usernames in adapter order,
     * so the assertions check order as well as content.
     */
    static List<String> listed() {
        if (SearchFragment.adapter == null) return List.of();
        return SearchFragment.adapter.items.stream().map(item -> item.user.getUsername()).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Call this only once the adapter exists, since with it null the second check throws. The wait
     * ends on a listed row or on the no-data text, so a query with no hits also returns.
     */
    static void type(MainActivity activity, String text) throws Exception {
        activity.activityMainEt.setText(text);
        await(() -> !listed().isEmpty() || SearchFragment.adapter.noDataTv.getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchListsMatchesAndATappedUserIsCachedAndOpened() throws Exception {
        login("alice");
        MainActivity activity = start(MainActivity.class, null);
        activity.mainBn.setSelectedItemId(R.id.navSearch);
        await(() -> SearchFragment.adapter != null);
        activity.activityMainEt.setText("x");
        // Upper-case ARO yields only carol, so matching ignores case.
        type(activity, "ARO");
        assertEquals(List.of("carol"), listed());
        assertEquals(View.VISIBLE, activity.activityMainCloseIv.getVisibility());

        FeedTest.row(((SearchFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName())).listRv, 0).itemView.performClick();
        Intent user = nextStarted();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        UserDetailModel model = (UserDetailModel) user.getSerializableExtra("resultModel");
        assertEquals("Carol Clark", model.getFullName());
        assertTrue(model.getImageUrl().endsWith("/media/green.png"));
        CachedUser cached = InstaDatabase.getInstance(activity).getUserDao().getAll().get(0);
        assertEquals("carol", cached.getUsername());
        assertEquals(model.getImageUrl(), cached.getProfilePicUrl());

        activity.activityMainEt.setText("zzz");
        activity.activityMainEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> SearchFragment.adapter.noDataTv.getVisibility() == View.VISIBLE);
        assertTrue(listed().isEmpty());

        // Empty text falls back to the cached users, so carol, stored by the tap above, is listed
        // again.
        activity.activityMainCloseIv.performClick();
        assertEquals("", activity.activityMainEt.getText().toString());
        await(() -> listed().equals(List.of("carol")));
        assertEquals(View.GONE, activity.activityMainCloseIv.getVisibility());

        activity.onBackPressed();
        assertTrue(listed().isEmpty());
        assertEquals(activity.stateFeed, activity.currentState);
        activity.searchTimer.cancel();
    }

    @Test
    public void emptyTextListsTheCacheLastStoredFirstOnceEachAfterARestart() throws Exception {
        login("alice");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Stored as bob, eve, bob: the empty query must list bob once and first, because his
        // latest store is the newest.
        for (String name : new String[]{"bob", "eve", "bob"}) {
            InstaDatabase.getInstance(activity).getUserDao().insert(new CachedUser(name, null, name));
        }
        activity.mainBn.setSelectedItemId(R.id.navSearch);
        await(() -> listed().equals(List.of("bob", "eve")));
        assertEquals(View.GONE, SearchFragment.adapter.noDataTv.getVisibility());

        // adapter is static, so the old instance could still satisfy listed() after recreate;
        // requiring a different object proves that the new fragment read the cache itself.
        Object old = SearchFragment.adapter;
        controller.recreate();
        controller.get().mainBn.setSelectedItemId(R.id.navSearch);
        await(() -> SearchFragment.adapter != old && listed().equals(List.of("bob", "eve")));
    }
}
