package com.melrelix.android.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.melrelix.android.App;
import com.melrelix.android.R;
import com.melrelix.android.view.main.MainActivity;

import unnamed.AppUtils;
import unnamed.InstagramApi;
import unnamed.SessionManager;

/**
 * Login runs inside a WebView. Each navigated URL is checked, and once its cookies pass
 * session.isValidCookie, they are saved, "value" is set to "true", and MainActivity opens in a
 * fresh task.
 */
public class LoginWithFacebook extends Activity {

    public WebView webView;
    public ProgressBar progressBar;
    public String logTag = "LoginWithFacebook";
    /**
     * Created at field initialization, before onCreate. It reads owner's views only inside
     * callbacks.
     */
    public WebCrome chromeClient = new WebCrome(this);
    public SessionManager session;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_withfb);

        bindViews();
        setupWebView();


    }

    /**
     * The WebView is detached from its parent before destroy.
     */
    @Override
    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    public final void bindViews() {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.itemCaroselPb);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {

        // session must be set before any page loads, because handleUrl reads it.
        session = App.getInstance().getSessionManager();
        session.init(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);


        // Third-party cookies and mixed content are configured only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.getSettings().setSavePassword(false);
        }

        webView.setWebViewClient(new WebViewClass(this));
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl("https://www.instagram.com/accounts/signup/");
    }

    private class WebViewClass extends WebViewClient {

        public LoginWithFacebook owner;

        public WebViewClass(LoginWithFacebook owner) {
            this.owner = owner;
        }

        /**
         * Returning true means this method has taken over the navigation. The store-link branch
         * opens the market app and still returns true.
         */
        public final boolean handleUrl(WebView view, String urlNewString) {
            if (urlNewString
                    .contains("play.google.com/store/apps/details?id=com.instagram.android")) {
                Log.e(logTag, "first_if");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                startActivity(intent);
                Log.e(logTag,
                        "play.google.com/store/apps/details?id=com.instagram.android");
            } else if (urlNewString
                    .contains("https://m.facebook.com/v2.2/dialog/oauth?channel")) {
                view.loadUrl("https://www.instagram.com/accounts/login/");
                return false;
            } else {

                // Every other URL is loaded here and its cookies are checked. When the check
                // fails, browsing simply continues.
                view.loadUrl(urlNewString);

                String cookies = CookieManager.getInstance().getCookie(urlNewString);

                Log.e(logTag, "cookie received");

                // A session cookie that passes the check means the login succeeded.
                if (session.isValidCookie(cookies)) {
                    InstagramApi.saveSession(cookies, LoginWithFacebook.this);
                    view.stopLoading();
                    Log.e(logTag, "success");
                    AppUtils.savePreference(LoginWithFacebook.this, "true", "value");
                    finish();
                    // NEW_TASK with CLEAR_TASK makes MainActivity the only activity in a new task,
                    // so back does not return to the login screens.
                    Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(intent);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            Log.e(logTag, "onReceivedError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {

            // Below API 21 this overload returns false and leaves the URL to the WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                String urlNewString = request.getUrl().toString();
                return handleUrl(view, urlNewString);
            }
            return false;
        }

        @Override
        @Deprecated
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            return handleUrl(view, urlNewString);
        }
    }

    private class WebCrome extends WebChromeClient {

        public LoginWithFacebook owner = null;

        public WebCrome(LoginWithFacebook owner) {
            this.owner = owner;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The page stays hidden behind the progress bar until progress reaches 100.
            if (newProgress < 100) {
                owner.progressBar.setVisibility(View.VISIBLE);
                owner.webView.setVisibility(View.GONE);
            } else {
                owner.progressBar.setVisibility(View.GONE);
                owner.webView.setVisibility(View.VISIBLE);
            }
        }
    }
}
