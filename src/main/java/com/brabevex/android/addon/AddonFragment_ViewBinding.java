/*
 * Assigns AddonFragment's list, error and progress views from the inflated layout by id, failing
 * if any is missing, and clears them again in unbind.
 */
package com.brabevex.android.addon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;

public class AddonFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind finds it null and throws instead of clearing the fields
   * twice.
   */
  private AddonFragment target;

  public AddonFragment_ViewBinding(AddonFragment target, View source) {
    this.target = target;

    target.mAddonList = Utils.findRequiredViewAsType(source, R.id.addon_list_view, "field 'mAddonList'", RecyclerView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgress'", BrabevexProgressView.class);
  }

  @Override
  public void unbind() {
    AddonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to these views so they are not held past unbinding.
    target.mAddonList = null;
    target.mError = null;
    target.mProgress = null;
  }
}
