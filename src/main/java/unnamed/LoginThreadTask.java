/*
 * Persists the cookie string already held in InstagramApi.cookies, so LoginRunnable must have
 * stored it first. After saving, it opens MainActivity on the UI thread and finishes the login
 * activity, so Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.melrelix.android.view.login.LoginActivity;
import com.melrelix.android.view.main.MainActivity;

/**
 * Saves the logged-in session on a worker thread, then opens the main screen.
 */
public class LoginThreadTask implements Runnable {

    public final LoginActivity activity;

    public LoginThreadTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InstagramApi.saveSession(InstagramApi.cookies, activity);
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        });
    }
}
