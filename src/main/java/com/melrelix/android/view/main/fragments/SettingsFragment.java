/*
 * Settings screen as a fragment: the first onCreateView inflates fragment_settings, binds four
 * TextView fields through ButterKnife and attaches a click listener to each. onViewCreated then
 * shows or hides the ad and in-app views according to the stored "purchase" flag. The inflated
 * hierarchy is cached in rootView, so a later onCreateView returns the same views without
 * rebinding or adding listeners again. onResume calls refresh only while AppUtils reports a
 * connection.
 */
package com.melrelix.android.view.main.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.melrelix.android.R;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.Rs;
import unnamed.RateClickListener;
import unnamed.LogoutClickListener;
import unnamed.ClearCacheClickListener;
import unnamed.InAppClickListener;

public class SettingsFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls; once viewInflated is true the same View instance is returned
     * each time.
     */
    public View rootView;
    /**
     * Result of ButterKnife.bind, holding the binding that can later null the four TextView
     * fields.
     */
    public Unbinder unbinder;
    /**
     * Guard flag: false until the first inflate, then true for the life of this fragment instance.
     */
    public boolean viewInflated;

    /**
     * These four stay null until ButterKnife.bind fills them in onCreateView.
     */
    public TextView activityMainLogout;
    public TextView activityMainInApp;
    public TextView activityMainClearCache;
    public TextView activityMainRateTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!viewInflated) {
            rootView = inflater.inflate(R.layout.fragment_settings, container, false);
            // Binding must come before setupListeners, which dereferences all four TextView
            // fields.
            unbinder = ButterKnife.bind(this, rootView);
            viewInflated = true;
            setupListeners();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Offline resumes skip refresh entirely.
        if (AppUtils.isConnected(getActivity())) {
            refresh(getActivity());
        }
    }

    /**
     * Reads the boolean "purchase" preference. When it is false, the adView in the given view is
     * passed the built Rs value. When it is true, the ad, the in-app entry and the divider are set
     * to GONE so they take no layout space.
     */
    public final void setupAds(View view) {
        boolean purchased = AppUtils.getBoolean(getActivity(), "purchase");

        if (!purchased) {
            // The cast requires R.id.adView in this layout to be an AdView.
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
            Rs adRequest = new Rs.Builder().a();
            mAdView.a(adRequest);
        } else {
            // Purchased: hide the ad and the in-app purchase entry.
            view.findViewById(R.id.adView).setVisibility(View.GONE);
            view.findViewById(R.id.activityMainInApp).setVisibility(View.GONE);
            view.findViewById(R.id.activityMainDivider).setVisibility(View.GONE);
        }
    }

    public final void setupListeners() {
        activityMainLogout.setText(getResources().getString(R.string.logout));

        // Each listener receives this fragment. They are attached once, because setupListeners
        // runs only inside the inflate guard.
        activityMainRateTv.setOnClickListener(new RateClickListener(this));
        activityMainLogout.setOnClickListener(new LogoutClickListener(this));
        activityMainClearCache.setOnClickListener(new ClearCacheClickListener(this));
        activityMainInApp.setOnClickListener(new InAppClickListener(this));
    }

    /**
     * Tries the market: scheme for this app's own package first. If no activity handles it, the
     * ActivityNotFoundException leads to the web store details page with the same id query.
     */
    public void openPlayStore() {
        String appPackageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // This second start has no catch, so an ActivityNotFoundException here reaches the
            // caller.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated follows every non-null onCreateView, including returns of the cached
        // rootView, so setupAds runs again each time.
        setupAds(view);
    }

}
