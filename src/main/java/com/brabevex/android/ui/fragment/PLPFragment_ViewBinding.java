/*
 * Connects a PLPFragment to its inflated layout: each required view is found by ID and stored in
 * its field, and the offer button is also wired to openOfferDialog. unbind reverses both steps,
 * clearing the fields and detaching the click listener, and can be called only once.
 */
package com.brabevex.android.ui.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BottomPinUpdateView;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.google.android.material.tabs.TabLayout;

public class PLPFragment_ViewBinding implements Unbinder {
  private PLPFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the click listener after
   * target.offerFab is cleared.
   */
  private View offerFabView;

  public PLPFragment_ViewBinding(final PLPFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_pgs, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_pgs, "field 'mTabLayout'", TabLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgress'", BrabevexProgressView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
    View view = Utils.findRequiredView(source, R.id.offerFab, "field 'offerFab' and method 'openOfferDialog'");
    target.offerFab = Utils.castView(view, R.id.offerFab, "field 'offerFab'", ImageButton.class);
    offerFabView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // double tap opens the offer dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOfferDialog();
      }
    });
    target.bottomPinUpdateView = Utils.findRequiredViewAsType(source, R.id.bottomPinUpdateView, "field 'bottomPinUpdateView'", BottomPinUpdateView.class);
  }

  @Override
  public void unbind() {
    PLPFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mProgress = null;
    target.mError = null;
    target.offerFab = null;
    target.bottomPinUpdateView = null;

    offerFabView.setOnClickListener(null);
    offerFabView = null;
  }
}
