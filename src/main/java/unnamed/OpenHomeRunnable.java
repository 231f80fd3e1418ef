package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrelix.android.view.main.MainActivity;

/**
 * Leaves the splash for the main screen.
 */
public class OpenHomeRunnable implements Runnable {

    public final Activity activity;

    public OpenHomeRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
