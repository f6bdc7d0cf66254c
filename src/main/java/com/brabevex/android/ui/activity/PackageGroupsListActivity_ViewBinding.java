/*
 * Fills the activity's four view fields with required views looked up by ID in the content view;
 * unbind clears them again and can only run once.
 */
package com.brabevex.android.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.google.android.material.tabs.TabLayout;

public class PackageGroupsListActivity_ViewBinding implements Unbinder {
  private PackageGroupsListActivity target;

  public PackageGroupsListActivity_ViewBinding(PackageGroupsListActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_pgs, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_pgs, "field 'mTabLayout'", TabLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgress'", BrabevexProgressView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
  }

  @Override
  public void unbind() {
    PackageGroupsListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mProgress = null;
    target.mError = null;
  }
}
