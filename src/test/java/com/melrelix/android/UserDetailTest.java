/*
 * Opens UserDetailActivity under Robolectric with a hand-built UserDetailModel and checks its
 * posts tab, its story tab and its error paths. open() supplies the resultModel and isStory extras
 * that the screen reads. page() finds a tab's fragment by its class. tap() clicks a row and
 * returns the MediaItem passed to the next screen.
 */
package com.melrelix.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.support.v7.widget.*;
import android.view.View;

import com.melrelix.android.view.detail.DetailActivity;
import com.melrelix.android.view.user.UserDetailActivity;
import com.melrelix.android.view.user.fragment.*;

import org.junit.Test;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

import unnamed.*;

public class UserDetailTest extends AppTest {

    /**
     * The picture URL points at the running service, so the later tap on the image can be matched
     * to /media/red.png; isStory picks the tab that is selected first.
     */
    static UserDetailActivity open(String username, boolean isStory) {
        UserDetailModel model = new UserDetailModel();
        model.setUsername(username);
        model.setProfilePicUrl(service.baseUrl() + "/media/red.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("resultModel", model).putExtra("isStory", isStory);
        return start(UserDetailActivity.class, intent);
    }

    /**
     * Any position but 0 means the story tab. The cast is unchecked, and get() throws if that
     * fragment has not been added yet.
     */
    static <T> T page(UserDetailActivity activity, int position) {
        return (T) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == (position == 0 ? UserFeedFragment.class : UserStoryFragment.class))
                .findFirst().get();
    }

    static MediaItem tap(RecyclerView list, int position) {
        FeedTest.row(list, position).itemView.performClick();
        return (MediaItem) nextStarted().getSerializableExtra("dataObject");
    }

    @Test
    public void theProfileShowsTheAccountsPostsPageByPageAndItsPicture() throws Exception {
        login("alice");
        // Set before opening, so the first page holds 5 posts and bob's 7 need a second page.
        InstagramApi.PAGE_SIZE = 5;
        UserDetailActivity activity = open("bob", false);
        assertEquals("bob", activity.titleText.getText().toString());
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        activity.image.performClick();
        assertTrue(((MediaItem) nextStarted().getSerializableExtra("dataObject")).getImageUrl().endsWith("/media/red.png"));

        UserFeedFragment feed = page(activity, 0);
        await(() -> UserFeedFragment.getAdapter(feed) != null);
        assertEquals("2", UserFeedFragment.getUserId(feed));
        assertEquals(5, feed.fragmentPostRv.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page: 5 + 2 = 7 rows, with the spinner hidden
        // again.
        feed.fragmentPostRv.scrollBy(0, 100000);
        await(() -> feed.fragmentPostRv.getAdapter().getItemCount() == 7 && feed.fragmentPostPb.getVisibility() == View.GONE);
        assertEquals("b1", tap(feed.fragmentPostRv, 6).id);
        assertEquals(View.GONE, feed.noDataTv.getVisibility());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStoryTabShowsTheStoriesInAGridOrSaysThereAreNone() throws Exception {
        login("alice");
        UserDetailActivity activity = open("bob", true);
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
        UserStoryFragment stories = page(activity, 1);
        RecyclerView grid = stories.rootView.findViewById(R.id.postCaroselList);
        await(() -> stories.userProgress.getVisibility() == View.GONE);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(tap(grid, 1).isVideo());

        UserDetailActivity dave = open("dave", false);
        UserStoryFragment none = page(dave, 1);
        UserFeedFragment noPosts = page(dave, 0);
        // dave has no posts and no stories, so both tabs end on their no-data text; one condition
        // covers both loads in either order.
        await(() -> none.noDataTv.getVisibility() == View.VISIBLE && noPosts.noDataTv.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutAUserTheScreenSaysSoAndAFailedPictureIsTriedAgain() {
        // An intent without resultModel gives the error toast, and the screen finishes.
        UserDetailActivity activity = start(UserDetailActivity.class, new Intent());
        assertEquals(string(R.string.error_occured), toast());
        assertTrue(activity.isFinishing());

        UserDetailActivity shown = open("bob", false);
        boolean[] retried = {false};
        // An array holds the flag because the lambda may only capture effectively final locals.
        // onLoadFailed is called directly, as if a picture had failed to load.
        new ImageLoadListener(shown, new Handler(Looper.getMainLooper()), () -> retried[0] = true)
                .onLoadFailed(null, null, null, true);
        // Idling the main looper for RETRY_MS runs the retry, so it is posted with a delay of at
        // most that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageLoadListener.RETRY_MS));
        assertTrue(retried[0]);
    }
}
