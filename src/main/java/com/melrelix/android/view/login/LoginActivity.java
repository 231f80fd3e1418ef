package com.melrelix.android.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melrelix.android.R;

import java.util.Random;

import unnamed.AppUtils;
import android.support.v7.app.AppCompatActivity;
import unnamed.DialogOkListener;
import unnamed.LoginRunnable;
import unnamed.LoginThreadTask;

public class LoginActivity extends AppCompatActivity {


    public EditText activityLoginUserNameEt;
    public EditText activityLoginPasswordEt;
    public ProgressBar activityLoginPb;
    public TextView activityLoginTv;
    public TextView activityLoginFbTv;
    public TextView activitySkipTv;
    public RelativeLayout activityLoginProgrresRl;
    public ImageView activityLoginShowIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // Clears "value", which LoginWithFacebook sets to "true" after a login, so opening this
        // screen resets that flag.
        AppUtils.removePreference(this, "value");
    }


    /**
     * Builds 7 characters from a 38-character alphabet (10 digits, 26 lowercase letters, '.' and
     * '_'). That gives 38^7 ≈ 1.14 × 10^11 combinations. Characters may repeat.
     */
    public static String generateRandomToken() {
        Random rnd = new Random();
        String ALPHABET = "0123456789qwertyuiopasdfghjklzxcvbnm._";
        int chars_count = 7;
        StringBuilder builder = new StringBuilder(chars_count);
        for (int i = 0; i < chars_count; i++)
            builder.append(ALPHABET.charAt(rnd.nextInt(ALPHABET.length())));
        return builder.toString();
    }


    /**
     * Checks network, then username, then password. The first failure shows a toast and returns.
     * The spinner replaces the button only after all three pass.
     */
    public final void attemptLogin() {

        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.check_internet), Toast.LENGTH_LONG).show();
            return;
        }

        // Only an exactly empty string is rejected, so input made only of spaces passes.
        if (activityLoginUserNameEt.getText() == null || activityLoginUserNameEt.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.username_null), Toast.LENGTH_LONG).show();
            return;
        }

        if (activityLoginPasswordEt.getText() == null || activityLoginPasswordEt.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.password_null), Toast.LENGTH_LONG).show();
            return;
        }

        activityLoginPb.setVisibility(View.VISIBLE);
        activityLoginTv.setVisibility(View.GONE);

        // Starts a background thread and returns right away.
        loginWithCredentials(activityLoginUserNameEt.getText().toString(), activityLoginPasswordEt.getText().toString());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activityLoginTv:
                attemptLogin();
                break;
            case R.id.activityLoginFbTv:
                startActivity(new Intent(this, LoginWithFacebook.class));
                break;
            case R.id.activitySkipTv:
                showMustLoginDialog();
                break;
            case R.id.activityLoginShowIv:
                // A null transformation means the password is currently shown in plain text. Each
                // tap toggles between masked and plain.
                if (activityLoginPasswordEt.getTransformationMethod() == null)
                    activityLoginPasswordEt.setTransformationMethod(new PasswordTransformationMethod());
                else activityLoginPasswordEt.setTransformationMethod(null);
                break;
        }
    }

    public final void showMustLoginDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_must);
        // Full width, with height fitted to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.dialogOk).setOnClickListener(new DialogOkListener(this, dialog));
        dialog.show();
    }

    /**
     * Touches a view before starting the worker, so it must be called on the UI thread.
     */
    public final void startLoginThread() {

        activityLoginProgrresRl.setVisibility(View.VISIBLE);

        new Thread(new LoginThreadTask(this)).start();
    }


    public final void loginWithCredentials(final String userName, final String password) {
        new Thread(new LoginRunnable(this, userName, password)).start();
    }


}
