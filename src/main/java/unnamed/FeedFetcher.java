/*
 * Loads the first page of an account's posts in two calls. The profile gives the account id, which
 * is stored in the fragment through setUserId, and then the posts are requested with a null
 * cursor.
 */
package unnamed;

import com.melrelix.android.view.user.fragment.UserFeedFragment;

import org.json.JSONObject;

/**
 * The first page of the account's posts; the account's id is kept for the next pages.
 */
public class FeedFetcher extends RequestSource<JSONObject> {

    public final UserFeedFragment fragment;
    public final UserDetailModel model;

    public FeedFetcher(UserFeedFragment fragment, UserDetailModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public JSONObject request() throws Exception {
        String id = UserFeedFragment.setUserId(fragment, InstagramApi.profile(model.getUsername()).getString("id"));
        return InstagramApi.userPosts(id, null);
    }
}
