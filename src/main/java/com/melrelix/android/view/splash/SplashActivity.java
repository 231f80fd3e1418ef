/*
 * Launch screen that picks the next screen from stored preferences. An empty stored "userid" posts
 * the login runnable. Otherwise the saved cookies, CSRF token, user id and session id are pushed
 * into InstagramApi, and then the home runnable is posted. Either runnable fires after 500 ms
 * through a Handler created here in onCreate.
 */
package com.melrelix.android.view.splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.melrelix.android.R;

import unnamed.AppUtils;
import unnamed.InstagramApi;
import unnamed.OpenLoginRunnable;
import unnamed.OpenHomeRunnable;

public class SplashActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // equals is called on the returned value, so AppUtils.getString must not return null for a
        // missing key.
        if (AppUtils.getString(this, "userid").equals("")) {
            new Handler().postDelayed(new OpenLoginRunnable(this), 500L);
        } else {
            // Restore the saved session before moving on.
            InstagramApi.setCookies(AppUtils.getString(this, "cooki"));
            InstagramApi.setCsrfToken(AppUtils.getString(this, "csrf"), null);
            InstagramApi.setUserId(AppUtils.getString(this, "userid"));
            InstagramApi.setSessionId(AppUtils.getString(this, "sessionid"));

            new Handler().postDelayed(new OpenHomeRunnable(this), 500L);
        }
    }

}
