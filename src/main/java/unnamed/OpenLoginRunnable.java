package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrelix.android.view.login.LoginActivity;

/**
 * Leaves the splash for the login screen.
 */
public class OpenLoginRunnable implements Runnable {

    public final Activity activity;

    public OpenLoginRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
