/*
 * Wraps the app's single private preferences file, the active-network check, and Snackbar notices
 * on a given view. The no-connection notice is indefinite, so it is kept in the static notice
 * field until dismissNotice closes and clears it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.melrelix.android.R;

/**
 * Saved settings (one preferences file), the connection check and the notices shown on a view.
 */
public final class AppUtils {

    public static final String PREFERENCES = "melrelix";

    /** The no-connection notice on screen, if any. */
    public static Snackbar notice;

    /**
     * Every getter and setter goes through this one file name, so keys written by one method are
     * read back by the others.
     */
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The saved value, or "" when none is saved. */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void savePreference(Context context, String value, String key) {
        // apply() writes to disk in the background, but later reads see the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void removePreference(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // False when the key was never saved.
        return preferences(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, boolean value, String key) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static void showNoConnectionSnackbar(View view, Context context) {
        // LENGTH_INDEFINITE keeps the notice up until it is dismissed, which is why the reference
        // is kept for dismissNotice.
        notice = Snackbar.make(view, context.getString(R.string.check_internet), Snackbar.LENGTH_INDEFINITE);
        notice.show();
    }

    public static void showNoInternet(View view, Context context) {
        showNoConnectionSnackbar(view, context);
    }

    public static void dismissNotice() {
        // Clearing the field makes a second call do nothing.
        if (notice != null) {
            notice.dismiss();
            notice = null;
        }
    }

    public static void showMessage(View view, Context context, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    /** Opens the store page of the package: the store app, else its web page. */
    public static void openStorePage(Context context, String packageName) {
        try {
            // The market scheme opens in the store app. When no app handles it,
            // ActivityNotFoundException falls back to the store's web page in a browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
