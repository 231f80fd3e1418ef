/*
 * Fetches the reels tray through InstagramApi as a SearchResultList, the list shown in the friends
 * row.
 */
package unnamed;

import com.melrelix.android.view.main.fragments.FriendsFragment;

/**
 * The followed accounts that have stories.
 */
public class FriendsSource extends RequestSource<SearchResultList> {

    public final FriendsFragment fragment;

    public FriendsSource(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public SearchResultList request() throws Exception {
        return InstagramApi.reelsTray();
    }
}
