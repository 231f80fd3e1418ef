/*
 * Shared Robolectric base for the app tests. One web service per test class serves sample.json.
 * Before each test, the API is pointed at that service with a page size of 12, the session fields
 * are emptied, and the database and search adapter are reset. The static helpers log in, start
 * activities, pump the main looper until background work lands, cut the network, and read toasts
 * and strings. They also find views by text and tap them through the window.
 */
package com.melrelix.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melrelix.android.db.InstaDatabase;
import com.melrelix.android.view.main.fragments.SearchFragment;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.WebService;
import unnamed.InstagramApi;

/** Runs the app against the web service stand-in with the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static WebService service;

    @BeforeClass
    public static void startService() throws Exception {
        // The port is passed as 0, so the base URL is read back from the running service in reset
        // rather than fixed.
        service = WebService.start(new File("stubs/data/sample.json"), 0);
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void reset() {
        InstagramApi.baseUrl = service.baseUrl();
        InstagramApi.PAGE_SIZE = 12;
        // Emptying every session field makes each test start logged out unless it calls login.
        InstagramApi.cookies = InstagramApi.csrfToken = InstagramApi.userId = InstagramApi.sessionId = "";
        // Closing and clearing the singleton means a database left by the previous test is not
        // reused, so cached users do not carry over.
        if (InstaDatabase.instance != null) InstaDatabase.instance.close();
        InstaDatabase.instance = null;
        // The static adapter outlives a single test in the same JVM; clearing it keeps search
        // results from leaking into the next test.
        SearchFragment.adapter = null;
    }

    /** Logs in as the sample account through the app's own request and saves the session. */
    public static void login(String user) throws Exception {
        // The password is the user name plus 123, so alice logs in with alice123, matching the
        // sample accounts.
        InstagramApi.saveSession(InstagramApi.login(user, user + "123"), RuntimeEnvironment.getApplication());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while the io threads work. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds. Each round idles the main
        // looper so results posted from worker threads run. If the condition is still false
        // afterwards, the assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name of the next activity started. */
    public static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /** Takes the connection away; returns it. */
    public static NetworkInfo offline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Returns the previous network info so a test can restore the connection, as LoginTest
        // does.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the middle of the view through the window. */
    public static void tap(Activity activity, View view) {
        // Idling for a second first lets pending layout and animations settle, so the view's
        // position and size are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A down then up at the view's centre goes to the decor view, so whatever is on top at
        // that point receives it. A hidden or covered target gets nothing, which MainScreenTest
        // relies on.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that shows the word. */
    public static TextView word(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, string(text), View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when nothing shows the text; with several matches, the
        // first is returned.
        return (TextView) found.get(0);
    }
}
