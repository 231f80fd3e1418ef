package unnamed;

import android.content.Intent;
import android.view.View;

import com.melrelix.android.R;
import com.melrelix.android.view.main.fragments.FriendsFragment;
import com.melrelix.android.view.user.UserDetailActivity;

import io.reactivex.observers.DisposableObserver;

/**
 * Lists the accounts with stories in the friends row; a tapped one opens on its stories.
 */
public class FriendsObserver extends DisposableObserver<SearchResultList> implements SearchResultListener {

    public final FriendsFragment fragment;

    public FriendsObserver(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(SearchResultList friends) {
        SearchAdapter adapter = new SearchAdapter(null, fragment.e(), this, null);
        adapter.setResults(friends, false);
        fragment.fragmentFriendsRv.setAdapter(adapter);
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.showMessage(fragment.snackParent, fragment.e(), fragment.e().getString(R.string.error_occured));
        onComplete();
    }

    @Override
    public void onComplete() {
        fragment.fragmentFriendsPb.setVisibility(View.GONE);
    }

    @Override
    public void onUserClick(CachedUser user) {
        Intent intent = new Intent(fragment.e(), UserDetailActivity.class);
        intent.putExtra("resultModel", new UserDetailModel(user));
        intent.putExtra("isStory", true);
        fragment.a(intent);
    }
}
