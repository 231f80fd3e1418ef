/*
 * Base for the app's support fragments. Both refresh and onNetworkAvailable end in
 * AppUtils.dismissNotice, so either one closes a no-connection notice that is showing.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The app's fragments. Resuming with a connection dismisses the no-connection notice that an
 * offline resume left on screen.
 */
public class BaseFragment extends Fragment {

    public void onNetworkAvailable(Activity activity) {
        AppUtils.dismissNotice();
    }

    public void refresh(Activity activity) {
        onNetworkAvailable(activity);
    }
}
