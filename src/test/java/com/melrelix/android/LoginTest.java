/*
 * Covers the splash screen's choice of next screen, the password login with its checks and saved
 * session, and the failure path. It also covers the web login's cookie handling and the login
 * screen's smaller controls. splashOpens starts the splash and steps the clock to check that it
 * waits between 400 and 500 ms before starting the given activity. The first test runs the whole
 * cycle: it logs in, checks the stored user id, cookie and csrf token, then clears the in-memory
 * session and checks the splash restores it.
 */
package com.melrelix.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.view.View;
import android.webkit.*;

import com.melrelix.android.view.login.*;
import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.*;

public class LoginTest extends AppTest {

    static void splashOpens(Class<?> next) {
        start(SplashActivity.class, null);
        // Nothing may have started by 400 ms, and the expected activity must have started by 500
        // ms, which pins the splash delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(next.getName(), started());
    }

    @Test
    public void firstStartLogsInAndTheNextStartRestoresTheSession() throws Exception {
        splashOpens(LoginActivity.class);
        LoginActivity activity = start(LoginActivity.class, null);
        activity.activityLoginUserNameEt.setText("alice");
        activity.activityLoginPasswordEt.setText("alice123");
        // The spinner shows while the request runs; success finishes the activity and starts
        // MainActivity.
        activity.activityLoginTv.performClick();
        assertEquals(View.VISIBLE, activity.activityLoginPb.getVisibility());
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
        assertEquals("1", AppUtils.getString(activity, "userid"));
        // The stored cookie string must contain sessionid set to the separately stored session id.
        assertTrue(AppUtils.getString(activity, "cooki").contains("sessionid=" + AppUtils.getString(activity, "sessionid")));
        assertFalse(AppUtils.getString(activity, "csrf").isEmpty());

        // Only the in-memory fields are cleared, so reopening the splash shows the session being
        // read back from storage into InstagramApi.
        InstagramApi.userId = InstagramApi.cookies = "";
        splashOpens(MainActivity.class);
        assertEquals("1", InstagramApi.userId);
        assertEquals(AppUtils.getString(activity, "cooki"), InstagramApi.cookies);
    }

    @Test
    public void loginChecksConnectionThenUsernameThenPassword() {
        LoginActivity activity = start(LoginActivity.class, null);
        // The checks run in a fixed order. Offline gives the connection toast before any field is
        // read, then an empty username is caught, then an empty password. None of them shows the
        // spinner.
        NetworkInfo network = offline();
        activity.activityLoginTv.performClick();
        assertEquals(string(R.string.check_internet), toast());
        // Restoring the network info taken by offline brings the connection back for the next
        // click.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        activity.activityLoginTv.performClick();
        assertEquals(string(R.string.username_null), toast());
        activity.activityLoginUserNameEt.setText("alice");
        activity.activityLoginTv.performClick();
        assertEquals(string(R.string.password_null), toast());
        assertEquals(View.GONE, activity.activityLoginPb.getVisibility());
    }

    @Test
    public void aWrongPasswordSavesNoSessionAndGivesTheButtonBack() throws Exception {
        LoginActivity activity = start(LoginActivity.class, null);
        activity.activityLoginUserNameEt.setText("alice");
        activity.activityLoginPasswordEt.setText("bob123");
        activity.activityLoginTv.performClick();
        // The login button becoming visible again marks the failed request as finished. No user id
        // is stored and no screen starts.
        await(() -> activity.activityLoginTv.getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.login_failed), toast());
        assertEquals("", AppUtils.getString(activity, "userid"));
        assertNull(nextStarted());
    }

    @Test
    public void webLoginAcceptsOnlyALoggedInSessionsCookies() {
        LoginWithFacebook activity = start(LoginWithFacebook.class, null);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String url = "https://www.instagram.com/";
        // A csrftoken cookie alone is not a logged-in session, so loading the site does not finish
        // the activity.
        CookieManager.getInstance().setCookie(url, "csrftoken=t");
        client.shouldOverrideUrlLoading(activity.webView, url);
        assertFalse(activity.isFinishing());

        // A store page link is rewritten to the market scheme and started as an intent instead of
        // being loaded.
        client.shouldOverrideUrlLoading(activity.webView, "https://play.google.com/store/apps/details?id=com.instagram.android");
        assertEquals("market://details?id=com.instagram.android", nextStarted().getDataString());

        // Once sessionid and ds_user_id are set, the next load starts MainActivity in a cleared
        // new task. It also stores the user id taken from ds_user_id, 2 here, and value true.
        CookieManager.getInstance().setCookie(url, "sessionid=s");
        CookieManager.getInstance().setCookie(url, "ds_user_id=2");
        client.shouldOverrideUrlLoading(activity.webView, url);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals("true", AppUtils.getString(activity, "value"));
        assertEquals("2", AppUtils.getString(activity, "userid"));
    }

    @Test
    public void skipAskForALoginTheEyeTogglesThePasswordAndTheWebButtonOpensTheWebLogin() {
        LoginActivity activity = start(LoginActivity.class, null);
        // Skip shows a dialog, and its OK button closes it.
        activity.activitySkipTv.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialogOk).performClick();
        assertFalse(dialog.isShowing());

        // The eye toggles the password field between masked and plain by setting and removing its
        // transformation method.
        assertNotNull(activity.activityLoginPasswordEt.getTransformationMethod());
        activity.activityLoginShowIv.performClick();
        assertNull(activity.activityLoginPasswordEt.getTransformationMethod());
        activity.activityLoginShowIv.performClick();
        assertNotNull(activity.activityLoginPasswordEt.getTransformationMethod());

        activity.activityLoginFbTv.performClick();
        assertEquals(LoginWithFacebook.class.getName(), started());
    }
}
