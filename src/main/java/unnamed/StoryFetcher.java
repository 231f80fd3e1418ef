/*
 * Makes two requests in turn: the profile lookup turns the model's username into an id, then
 * stories fetches that id's reels. A failure in either reaches the observer as an error.
 */
package unnamed;

import com.melrelix.android.view.user.fragment.UserStoryFragment;

import java.util.List;

/**
 * The account's current stories.
 */
public class StoryFetcher extends RequestSource<List<MediaItem>> {

    public final UserStoryFragment fragment;
    public final UserDetailModel model;

    public StoryFetcher(UserStoryFragment fragment, UserDetailModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public List<MediaItem> request() throws Exception {
        return InstagramApi.stories(InstagramApi.profile(model.getUsername()).getString("id"));
    }
}
