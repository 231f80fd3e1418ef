package com.melrelix.android.view.main.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrelix.android.R;

import unnamed.om;

/**
 * Fills SettingsFragment's four TextView fields from their layout ids. unbind sets them back to
 * null.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.activityMainLogout = om.b(source, R.id.activityMainLogout, "field 'activityMainLogout'", TextView.class);
    target.activityMainInApp = om.b(source, R.id.activityMainInApp, "field 'activityMainInApp'", TextView.class);
    target.activityMainClearCache = om.b(source, R.id.activityMainClearCache, "field 'activityMainClearCache'", TextView.class);
    target.activityMainRateTv = om.b(source, R.id.activityMainRateTv, "field 'activityMainRateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A binding can be released only once. A second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMainLogout = null;
    target.activityMainInApp = null;
    target.activityMainClearCache = null;
    target.activityMainRateTv = null;
  }
}
