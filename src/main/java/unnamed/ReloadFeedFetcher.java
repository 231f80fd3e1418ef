/*
 * Fetches one page of an account's posts, using the fragment's user id and the adapter's cursor. A
 * null cursor gives the first page, so the adapter must hold the next page's cursor before each
 * request.
 */
package unnamed;

import com.melrelix.android.view.user.fragment.UserFeedFragment;

import org.json.JSONObject;

/**
 * The next page of the account's posts, at the list's cursor.
 */
public class ReloadFeedFetcher extends RequestSource<JSONObject> {

    public final UserFeedFragment fragment;

    public ReloadFeedFetcher(UserFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public JSONObject request() throws Exception {
        return InstagramApi.userPosts(UserFeedFragment.getUserId(fragment), UserFeedFragment.getAdapter(fragment).cursor);
    }
}
