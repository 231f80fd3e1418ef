/*
 * Shows the reels tray result as a SearchAdapter in the friends row and acts as that adapter's
 * click listener. A tapped user opens UserDetailActivity with isStory set to true, and the spinner
 * hides when the request completes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.melrelix.android.view.main.fragments.FriendsFragment;
import com.melrelix.android.view.user.UserDetailActivity;

/**
 * Lists the accounts with stories in the friends row; a tapped one opens on its stories.
 */
public class FriendsObserver extends ResultObserver<SearchResultList> implements SearchResultListener {

    public final FriendsFragment fragment;

    public FriendsObserver(FriendsFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onNext(SearchResultList friends) {
        fragment.fragmentFriendsRv.setAdapter(new SearchAdapter(friends, fragment.getActivity(), this, null));
    }

    @Override
    public void onComplete() {
        fragment.fragmentFriendsPb.setVisibility(View.GONE);
    }

    @Override
    public void onUserClick(CachedUser user) {
        Intent intent = new Intent(fragment.getActivity(), UserDetailActivity.class);
        // The keys resultModel and isStory must match the extras UserDetailActivity is opened
        // with.
        intent.putExtra("resultModel", new UserDetailModel(user));
        intent.putExtra("isStory", true);
        fragment.startActivity(intent);
    }
}
