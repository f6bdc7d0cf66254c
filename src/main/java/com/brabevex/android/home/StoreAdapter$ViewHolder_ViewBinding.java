/*
 * Binds the store_image view of a StoreAdapter row to its holder's image field and clears it on
 * unbind.
 */
package com.brabevex.android.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.ResizableImageView;

public class StoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreAdapter.ViewHolder target;

  public StoreAdapter$ViewHolder_ViewBinding(StoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'image'", ResizableImageView.class);
  }

  @Override
  public void unbind() {
    StoreAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
