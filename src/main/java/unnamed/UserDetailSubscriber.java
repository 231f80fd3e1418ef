/*
 * Observes the profile JSON. Each onNext loads the high-resolution picture over the shown image
 * and rebinds the image click to that same URL. onComplete hides the progress bar.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.view.user.UserDetailActivity;

import org.json.JSONObject;

/**
 * Puts the full-size profile picture in place of the small one, and ends the loading.
 */
public class UserDetailSubscriber extends ResultObserver<JSONObject> {

    public final UserDetailActivity activity;

    public UserDetailSubscriber(UserDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onNext(JSONObject user) {
        // Uses profile_pic_url when the HD key is missing, so older or partial responses still
        // give a picture.
        String picture = user.optString("profile_pic_url_hd", user.optString("profile_pic_url"));
        activity.loadImage(activity, UserDetailActivity.getImage(activity), picture);
        UserDetailActivity.bindImageClick(activity, picture);
    }

    @Override
    public void onComplete() {
        UserDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
    }
}
