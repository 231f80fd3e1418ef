/*
 * Connection callbacks that do nothing when setup finishes and, on a disconnect, pass this same
 * listener to activity.interstitialAd's a method.
 */
package unnamed;

import com.melrelix.android.view.main.MainActivity;

/**
 * Follows the connection to the billing client and connects again when it is lost.
 */
public class InterstitialListener implements sm.ConnectionListener {

    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(int responseCode) {
    }

    @Override
    public void onDisconnected() {
        activity.interstitialAd.a(this);
    }
}
