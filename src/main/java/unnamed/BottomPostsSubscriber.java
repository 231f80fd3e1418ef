package unnamed;

import android.view.View;
import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.main.fragments.FeedFragment;

import org.json.JSONObject;

import io.reactivex.observers.DisposableObserver;

/**
 * Appends the next page of the feed and keeps its cursor.
 */
public class BottomPostsSubscriber extends DisposableObserver<JSONObject> {

    public final FeedFragment fragment;

    public BottomPostsSubscriber(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(JSONObject page) {
        try {
            fragment.postAdapter.addItems(InstagramApi.media(page));
            fragment.feedQuery = InstagramApi.nextCursor(page);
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
        fragment.fragmentPostBottomPb.setVisibility(View.GONE);
    }
}
