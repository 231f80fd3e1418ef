package com.melrelix.android.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrelix.android.R;

import unnamed.FacebookButtonListener;
import unnamed.LoginButtonListener;
import unnamed.ShowPasswordListener;
import unnamed.SkipButtonListener;
import butterknife.internal.Utils;

/**
 * Fills LoginActivity's view fields from source and attaches listeners to the four clickable
 * views. It keeps references to those four views here.
 */
public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity target;

    public View loginTextView;
    public View facebookTextView;
    public View skipTextView;
    public View showPasswordView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {

        this.target = target;

        View view;

        target.activityLoginUserNameEt = Utils.findRequiredViewAsType(
                source, R.id.activityLoginUserNameEt, "field 'activityLoginUserNameEt'", EditText.class);

        target.activityLoginPasswordEt = Utils.findRequiredViewAsType(
                source, R.id.activityLoginPasswordEt, "field 'activityLoginPasswordEt'", EditText.class);

        target.activityLoginPb = Utils.findRequiredViewAsType(
                source, R.id.activityLoginPb, "field 'activityLoginPb'", ProgressBar.class);

        // Each clickable view is looked up once, cast to its field type, stored both in target and
        // here, and then given its listener.
        view = Utils.findRequiredView(
                source, R.id.activityLoginTv, "field 'activityLoginTv' and method 'onViewClicked'");

        target.activityLoginTv = Utils.castView(
                view, R.id.activityLoginTv, "field 'activityLoginTv'", TextView.class);

        this.loginTextView = view;
        view.setOnClickListener(new LoginButtonListener(this, target));

        view = Utils.findRequiredView(
                source, R.id.activityLoginFbTv, "field 'activityLoginFbTv' and method 'onViewClicked'");

        target.activityLoginFbTv = Utils.castView(
                view, R.id.activityLoginFbTv, "field 'activityLoginFbTv'", TextView.class);

        this.facebookTextView = view;
        view.setOnClickListener(new FacebookButtonListener(this, target));

        view = Utils.findRequiredView(
                source, R.id.activitySkipTv, "field 'activitySkipTv' and method 'onViewClicked'");

        target.activitySkipTv = Utils.castView(
                view, R.id.activitySkipTv, "field 'activitySkipTv'", TextView.class);

        this.skipTextView = view;
        view.setOnClickListener(new SkipButtonListener(this, target));

        // The progress overlay has no click handler, so it is looked up directly as its type.
        target.activityLoginProgrresRl = Utils.findRequiredViewAsType(
                source, R.id.activityLoginProgrresRl, "field 'activityLoginProgrresRl'", RelativeLayout.class);

        view = Utils.findRequiredView(
                source, R.id.activityLoginShowIv, "field 'activityLoginShowIv' and method 'onViewClicked'");

        target.activityLoginShowIv = Utils.castView(
                view, R.id.activityLoginShowIv, "field 'activityLoginShowIv'", ImageView.class);

        this.showPasswordView = view;
        view.setOnClickListener(new ShowPasswordListener(this, target));

    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityLoginUserNameEt = null;
        target.activityLoginPasswordEt = null;
        target.activityLoginPb = null;
        target.activityLoginTv = null;
        target.activityLoginFbTv = null;
        target.activitySkipTv = null;
        target.activityLoginProgrresRl = null;
        target.activityLoginShowIv = null;

        loginTextView.setOnClickListener(null);
        facebookTextView.setOnClickListener(null);
        skipTextView.setOnClickListener(null);
        showPasswordView.setOnClickListener(null);
    }
}
