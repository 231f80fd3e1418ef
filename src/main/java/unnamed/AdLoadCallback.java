/*
 * When the store reports a consumed purchase, the flag is saved and MainActivity restarts. Any
 * other response code only shows a short error toast and leaves the flag unset.
 */
package unnamed;

import android.widget.Toast;

import com.melrelix.android.R;
import com.melrelix.android.view.main.MainActivity;

/**
 * A consumed remove-ads purchase is remembered as "purchase", and the screen starts again without
 * ads.
 */
public class AdLoadCallback implements sm.ConsumeListener {

    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumed(int responseCode, String token) {
        if (responseCode == sm.OK) {
            // Saved before the restart so the flag is already in place when the screen is rebuilt.
            AppUtils.saveBoolean(activity, true, "purchase");
            activity.restartActivity();
        } else {
            Toast.makeText(activity, R.string.error_occured, Toast.LENGTH_SHORT).show();
        }
    }
}
