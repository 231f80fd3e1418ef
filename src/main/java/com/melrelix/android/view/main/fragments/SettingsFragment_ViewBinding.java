/*
 * Holds the ButterKnife binding for SettingsFragment: the constructor looks up four TextViews by
 * id in the source view and assigns them to the fragment's public fields, and unbind clears them.
 * ButterKnife's Utils throws when a required id is missing or has another view type, using the
 * field text in its message.
 */
package com.melrelix.android.view.main.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrelix.android.R;

import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.activityMainLogout = Utils.findRequiredViewAsType(source, R.id.activityMainLogout, "field 'activityMainLogout'", TextView.class);
    target.activityMainInApp = Utils.findRequiredViewAsType(source, R.id.activityMainInApp, "field 'activityMainInApp'", TextView.class);
    target.activityMainClearCache = Utils.findRequiredViewAsType(source, R.id.activityMainClearCache, "field 'activityMainClearCache'", TextView.class);
    target.activityMainRateTv = Utils.findRequiredViewAsType(source, R.id.activityMainRateTv, "field 'activityMainRateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMainLogout = null;
    target.activityMainInApp = null;
    target.activityMainClearCache = null;
    target.activityMainRateTv = null;
  }
}
