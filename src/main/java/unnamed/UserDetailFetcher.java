/*
 * When request runs, it returns the profile JSON for the model's username by calling
 * InstagramApi.profile. Any exception thrown there passes out to RequestSource.
 */
package unnamed;

import com.melrelix.android.view.user.UserDetailActivity;

import org.json.JSONObject;

/**
 * The shown account's profile.
 */
public class UserDetailFetcher extends RequestSource<JSONObject> {

    public final UserDetailActivity activity;
    public final UserDetailModel model;

    public UserDetailFetcher(UserDetailActivity activity, UserDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public JSONObject request() throws Exception {
        return InstagramApi.profile(model.getUsername());
    }
}
