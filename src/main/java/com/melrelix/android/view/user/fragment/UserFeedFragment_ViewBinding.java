/*
 * Binds UserFeedFragment's list, progress bar and empty-state text by id from the source view, and
 * unbind nulls them again. ButterKnife throws if any of the three ids is missing or has a
 * different view type, using the field text as the message.
 */
package com.melrelix.android.view.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrelix.android.R;

import butterknife.internal.Utils;

public class UserFeedFragment_ViewBinding implements Unbinder {
  public UserFeedFragment target;

  public UserFeedFragment_ViewBinding(UserFeedFragment target, View source) {
    this.target = target;

    target.fragmentPostRv = Utils.findRequiredViewAsType(source, R.id.fragmentPostRv, "field 'fragmentPostRv'", RecyclerView.class);
    target.fragmentPostPb = Utils.findRequiredViewAsType(source, R.id.fragmentPostPb, "field 'fragmentPostPb'", ProgressBar.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserFeedFragment target = this.target;
    // target doubles as the bound/unbound marker: once it is cleared, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentPostRv = null;
    target.fragmentPostPb = null;
    target.noDataTv = null;
  }
}
