/*
 * Binds the two view fields of a PackageThemeRecyclerAdapter.ViewHolder from its item view and
 * clears them again. The constructor finds the theme selection button, cast to EventFilterView,
 * and the root view, and fails if either is missing. unbind nulls both fields and may run only
 * once.
 */
package com.brabevex.android.pdp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.EventFilterView;

public class PackageThemeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageThemeRecyclerAdapter.ViewHolder target;

  public PackageThemeRecyclerAdapter$ViewHolder_ViewBinding(PackageThemeRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mthemeSelectionView = Utils.findRequiredViewAsType(source, R.id.theme_selection_button, "field 'mthemeSelectionView'", EventFilterView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    PackageThemeRecyclerAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mthemeSelectionView = null;
    target.root = null;
  }
}
