/*
 * Connects KidFragment to its inflated view. Three fields are filled by id, and three views get
 * click listeners that call the fragment's explore handlers. Each clickable view is also kept in a
 * field here, so unbind can detach its listener, which would otherwise keep a reference to the
 * fragment. Bindings are one-shot: unbind clears everything, and a second call throws.
 */
package com.brabevex.android.kid;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class KidFragment_ViewBinding implements Unbinder {
  private KidFragment target;

  private View explorePackagesView;

  private View exploreGrowsView;

  private View exploreThemesView;

  @UiThread
  public KidFragment_ViewBinding(final KidFragment target, View source) {
    this.target = target;

    View view;
    // explore_kids_packages is both the mExplorePackages field and a click target. It is found
    // once and then cast, and the error message for a missing view names both uses.
    view = Utils.findRequiredView(source, R.id.explore_kids_packages, "field 'mExplorePackages' and method 'exploreHygeineAndSafety'");
    target.mExplorePackages = Utils.castView(view, R.id.explore_kids_packages, "field 'mExplorePackages'", BrabevexTextView.class);
    explorePackagesView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted,
    // so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exploreHygeineAndSafety();
      }
    });
    target.mCategoryList = Utils.findRequiredViewAsType(source, R.id.kids_category_list, "field 'mCategoryList'", RecyclerView.class);
    target.mAgeCategoryList = Utils.findRequiredViewAsType(source, R.id.kids_age_category_list, "field 'mAgeCategoryList'", RecyclerView.class);
    // The other two buttons are bound only for clicks, so no fragment field is set for them; only
    // this class keeps them, for unbind.
    view = Utils.findRequiredView(source, R.id.explore_kids_packages_1, "method 'exploreFurnitureWithGrows'");
    exploreGrowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exploreFurnitureWithGrows();
      }
    });
    view = Utils.findRequiredView(source, R.id.explore_kids_packages_2, "method 'exploreMultipleThemes'");
    exploreThemesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exploreMultipleThemes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExplorePackages = null;
    target.mCategoryList = null;
    target.mAgeCategoryList = null;

    // Each listener holds the fragment through its captured target, so it is removed before the
    // view reference is dropped.
    explorePackagesView.setOnClickListener(null);
    explorePackagesView = null;
    exploreGrowsView.setOnClickListener(null);
    exploreGrowsView = null;
    exploreThemesView.setOnClickListener(null);
    exploreThemesView = null;
  }
}
