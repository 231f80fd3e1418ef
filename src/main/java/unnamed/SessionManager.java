/*
 * Supports the web login with two steps: init turns on cookies, and isValidCookie parses a cookie
 * string with InstagramApi.parseCookies and demands three names that are present and non-empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;

import java.util.Map;

/**
 * Tells a logged-in session's cookies from others for the web login.
 */
public class SessionManager {

    public final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    /** The web login keeps its cookies in the WebView's cookie store. */
    public void init(Activity activity) {
        // Turns on cookie acceptance for the process-wide WebView cookie store; the activity
        // argument plays no part in it.
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /** True when the cookies hold a session id, the user id and a CSRF token. */
    public boolean isValidCookie(String cookies) {
        Map<String, String> parsed = InstagramApi.parseCookies(cookies);
        for (String name : new String[]{"sessionid", "ds_user_id", "csrftoken"}) {
            String value = parsed.get(name);
            // A value of two quote characters also counts as empty. Example: sessionid="" fails,
            // and so does a string with no ds_user_id.
            if (value == null || value.isEmpty() || value.equals("\"\"")) return false;
        }
        return true;
    }
}
