/*
 * Runs the network login off the UI thread and reports back only through runOnUiThread, because
 * views and toasts may be touched only on the UI thread. On success the cookie string is held in
 * memory through setCookies before startLoginThread runs.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.login.LoginActivity;

/**
 * Sends the username and password on a worker thread. Accepted, the session's cookies are kept
 * and the activity goes on to startLoginThread; refused or failed, it says so and gives the login
 * button back.
 */
public class LoginRunnable implements Runnable {

    public final LoginActivity activity;
    public final String userName;
    public final String password;

    public LoginRunnable(LoginActivity activity, String userName, String password) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run() {
        int message;
        try {
            String cookies = InstagramApi.login(userName, password);
            if (cookies != null) {
                InstagramApi.setCookies(cookies);
                activity.runOnUiThread(activity::startLoginThread);
                return;
            }
            // null from login means the service answered but did not authenticate. Any exception,
            // whether network or JSON, leads to the generic error message instead.
            message = R.string.login_failed;
        } catch (Exception e) {
            message = R.string.error_occured;
        }
        // The lambda needs an effectively final copy, because message is assigned on two branches.
        final int shown = message;
        activity.runOnUiThread(() -> {
            Toast.makeText(activity, shown, Toast.LENGTH_LONG).show();
            // Hiding the progress bar and showing the login text again lets the user try once
            // more.
            activity.activityLoginPb.setVisibility(View.GONE);
            activity.activityLoginTv.setVisibility(View.VISIBLE);
        });
    }
}
