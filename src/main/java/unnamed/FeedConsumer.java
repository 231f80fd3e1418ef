package unnamed;

import android.view.View;
import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.user.fragment.UserFeedFragment;

import org.json.JSONObject;

import io.reactivex.observers.DisposableObserver;

/**
 * Appends the next page of the account's posts and keeps its cursor.
 */
public class FeedConsumer extends DisposableObserver<JSONObject> {

    public final UserFeedFragment fragment;

    public FeedConsumer(UserFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(JSONObject page) {
        try {
            FeedPostAdapter adapter = UserFeedFragment.getAdapter(fragment);
            adapter.addItems(InstagramApi.media(page));
            adapter.cursor = InstagramApi.nextCursor(page);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(fragment.e(), R.string.error_occured, Toast.LENGTH_SHORT).show();
        onComplete();
    }

    @Override
    public void onComplete() {
        fragment.fragmentPostPb.setVisibility(View.GONE);
    }
}
