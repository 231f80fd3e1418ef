/*
 * Base for the app's AppCompat activities; its onNetworkAvailable hook only closes the shared
 * no-connection notice held by AppUtils.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's AppCompat activities. Resuming with a connection dismisses the no-connection notice
 * that an offline resume left on screen.
 */
public class BaseActivity extends AppCompatActivity {

    public void onNetworkAvailable(Context context) {
        AppUtils.dismissNotice();
    }
}
