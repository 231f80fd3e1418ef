package unnamed;

import android.view.View;
import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.user.fragment.UserFeedFragment;

import org.json.JSONObject;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * Lists the first page of the account's posts, or says there are none.
 */
public class FeedSubscriber extends DisposableObserver<JSONObject> {

    public final UserFeedFragment fragment;

    public FeedSubscriber(UserFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(JSONObject page) {
        try {
            List<MediaItem> posts = InstagramApi.media(page);
            FeedPostAdapter adapter = UserFeedFragment.setAdapter(fragment,
                    new FeedPostAdapter(fragment.e(), posts, R.layout.item_post));
            adapter.cursor = InstagramApi.nextCursor(page);
            fragment.fragmentPostRv.setAdapter(adapter);
            fragment.noDataTv.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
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
