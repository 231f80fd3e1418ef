/*
 * Binds FeedFragment's views for ButterKnife by id, from the given root view into the fragment's
 * public fields. A missing or mistyped view makes the constructor throw. unbind clears the fields
 * once, and a second call throws because target is already null.
 */
package com.melrelix.android.view.main.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.melrelix.android.R;

import butterknife.internal.Utils;

public class FeedFragment_ViewBinding implements Unbinder {
  public FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // Here the field name does not match the id, which is swipeRL.
    target.fragmentPostSRL = Utils.findRequiredViewAsType(source, R.id.swipeRL, "field 'fragmentPostSRL'", SwipeRefreshLayout.class);
    target.fragmentPostRv = Utils.findRequiredViewAsType(source, R.id.fragmentPostRv, "field 'fragmentPostRv'", RecyclerView.class);
    target.fragmentPostPb = Utils.findRequiredViewAsType(source, R.id.fragmentPostPb, "field 'fragmentPostPb'", ProgressBar.class);
    target.fragmentPostBottomPb = Utils.findRequiredViewAsType(source, R.id.fragmentPostBottomPb, "field 'fragmentPostBottomPb'", ProgressBar.class);
    // snackParent is declared as a plain View, so the untyped lookup is enough.
    target.snackParent = Utils.findRequiredView(source, R.id.snackParent, "field 'snackParent'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentPostSRL = null;
    target.fragmentPostRv = null;
    target.fragmentPostPb = null;
    target.fragmentPostBottomPb = null;
    target.snackParent = null;
    target.appBar = null;
  }
}
