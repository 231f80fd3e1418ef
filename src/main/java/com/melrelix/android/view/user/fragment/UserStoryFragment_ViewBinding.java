/*
 * Binds the story tab's progress bar and empty-state text from the source view into the fragment's
 * fields, and unbind sets them back to null. The story grid is not part of this binding, because
 * the fragment looks it up itself.
 */
package com.melrelix.android.view.user.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrelix.android.R;

import butterknife.internal.Utils;

public class UserStoryFragment_ViewBinding implements Unbinder {
  public UserStoryFragment target;

  public UserStoryFragment_ViewBinding(UserStoryFragment target, View source) {
    this.target = target;

    target.userProgress = Utils.findRequiredViewAsType(source, R.id.userProgress, "field 'userProgress'", ProgressBar.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserStoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with IllegalStateException.
    this.target = null;

    target.userProgress = null;
    target.noDataTv = null;
  }
}
