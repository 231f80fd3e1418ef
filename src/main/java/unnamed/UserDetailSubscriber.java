package unnamed;

import android.view.View;
import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.user.UserDetailActivity;

import org.json.JSONObject;

import io.reactivex.observers.DisposableObserver;

/**
 * Puts the full-size profile picture in place of the small one, and ends the loading.
 */
public class UserDetailSubscriber extends DisposableObserver<JSONObject> {

    public final UserDetailActivity activity;

    public UserDetailSubscriber(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(JSONObject user) {
        String picture = user.optString("profile_pic_url_hd", user.optString("profile_pic_url"));
        activity.loadImage(activity, UserDetailActivity.getImage(activity), picture);
        UserDetailActivity.bindImageClick(activity, picture);
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, R.string.error_occured, Toast.LENGTH_SHORT).show();
        onComplete();
    }

    @Override
    public void onComplete() {
        UserDetailActivity.getProgressBar().setVisibility(View.GONE);
    }
}
