/*
 * Binds FriendsFragment's list, progress bar and snackParent by id from the root view into its
 * public fields. A missing or mistyped view makes the constructor throw. unbind clears the fields
 * and throws if called a second time.
 */
package com.melrelix.android.view.main.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.melrelix.android.R;

import butterknife.internal.Utils;

public class FriendsFragment_ViewBinding implements Unbinder {
  public FriendsFragment target;

  public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
    this.target = target;

    target.fragmentFriendsRv = Utils.findRequiredViewAsType(source, R.id.fragmentFriendsRv, "field 'fragmentFriendsRv'", RecyclerView.class);
    target.fragmentFriendsPb = Utils.findRequiredViewAsType(source, R.id.fragmentFriendsPb, "field 'fragmentFriendsPb'", ProgressBar.class);
    // snackParent must be a RelativeLayout in the fragment's layout to match the field's declared
    // type.
    target.snackParent = Utils.findRequiredViewAsType(source, R.id.snackParent, "field 'snackParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentFriendsRv = null;
    target.fragmentFriendsPb = null;
    target.snackParent = null;
  }
}
