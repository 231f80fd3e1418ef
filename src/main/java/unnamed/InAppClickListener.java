/*
 * Starts the remove-ads purchase through MainActivity's interstitialAd helper with the product id
 * App.inAppPackage. The fragment must be attached to MainActivity for the cast to work.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.App;
import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.SettingsFragment;

/**
 * Starts the purchase that removes the ads.
 */
public class InAppClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public InAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.interstitialAd.launchPurchase(activity, App.inAppPackage);
    }
}
