/*
 * Reuses OpenLoginRunnable's start-then-finish step, with MainActivity as the target.
 */
package unnamed;

import android.app.Activity;

import com.melrelix.android.view.main.MainActivity;

/**
 * Leaves the splash for the main screen.
 */
public class OpenHomeRunnable extends OpenLoginRunnable {

    public OpenHomeRunnable(Activity activity) {
        super(activity, MainActivity.class);
    }
}
