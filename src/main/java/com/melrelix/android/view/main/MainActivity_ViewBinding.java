/*
 * Binds MainActivity's views for ButterKnife. The constructor looks up each view id in the given
 * source view and writes it into the matching public field of the activity, and unbind releases
 * those fields. findRequiredViewAsType throws when a view is missing or has another type, naming
 * the field from its description string, so every id listed must exist in the layout set in
 * onCreate.
 */
package com.melrelix.android.view.main;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrelix.android.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.activityMainCreateTitle = Utils.findRequiredViewAsType(source, R.id.activityMainCreateTitle, "field 'activityMainCreateTitle'", TextView.class);
    target.activityMainEt = Utils.findRequiredViewAsType(source, R.id.activityMainEt, "field 'activityMainEt'", EditText.class);
    target.activityMainLeftIv = Utils.findRequiredViewAsType(source, R.id.activityMainLeftIv, "field 'activityMainLeftIv'", ImageView.class);
    target.activityMainSearchIv = Utils.findRequiredViewAsType(source, R.id.activityMainSearchIv, "field 'activityMainSearchIv'", ImageView.class);
    target.activityMainCloseIv = Utils.findRequiredViewAsType(source, R.id.activityMainCloseIv, "field 'activityMainCloseIv'", ImageView.class);
    target.activityMainNavDrawer = Utils.findRequiredViewAsType(source, R.id.activityMainNavDrawer, "field 'activityMainNavDrawer'", DrawerLayout.class);
    target.listPb = Utils.findRequiredViewAsType(source, R.id.listPb, "field 'listPb'", RelativeLayout.class);
    target.snackParent = Utils.findRequiredViewAsType(source, R.id.snackParent, "field 'snackParent'", RelativeLayout.class);
    target.activityMainRateRl = Utils.findRequiredViewAsType(source, R.id.activityMainRateRl, "field 'activityMainRateRl'", RelativeLayout.class);
    target.activityMainInstaFakeRl = Utils.findRequiredViewAsType(source, R.id.activityMainInstaFakeRl, "field 'activityMainInstaFakeRl'", RelativeLayout.class);
    target.activityMainFakeStoryRl = Utils.findRequiredViewAsType(source, R.id.activityMainFakeStoryRl, "field 'activityMainFakeStoryRl'", RelativeLayout.class);
    // bindClickListeners also fetches mainBn again by id; both refer to the same view.
    target.mainBn = Utils.findRequiredViewAsType(source, R.id.mainBn, "field 'mainBn'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the activity object itself still
    // exists.
    target.activityMainCreateTitle = null;
    target.activityMainEt = null;
    target.activityMainLeftIv = null;
    target.activityMainSearchIv = null;
    target.activityMainCloseIv = null;
    target.activityMainNavDrawer = null;
    target.listPb = null;
    target.snackParent = null;
    target.activityMainRateRl = null;
    target.activityMainInstaFakeRl = null;
    target.activityMainFakeStoryRl = null;
    target.mainBn = null;
  }
}
