/*
 * Starts the next activity and finishes the current one, so Back does not return to it. next
 * defaults to LoginActivity, and subclasses pass a different target.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrelix.android.view.login.LoginActivity;

/**
 * Leaves the splash for the login screen.
 */
public class OpenLoginRunnable implements Runnable {

    public final Activity activity;
    public final Class<? extends Activity> next;

    public OpenLoginRunnable(Activity activity) {
        this(activity, LoginActivity.class);
    }

    public OpenLoginRunnable(Activity activity, Class<? extends Activity> next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
