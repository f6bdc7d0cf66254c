/*
 * Assigns the add-on row's button, name, price and image views into
 * AddonRecylerAdapter.AddonViewHolder by id, failing if any is missing. unbind clears them and may
 * run only once.
 */
package com.brabevex.android.addon;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;

public class AddonRecylerAdapter$AddonViewHolder_ViewBinding implements Unbinder {
  private AddonRecylerAdapter.AddonViewHolder target;

  public AddonRecylerAdapter$AddonViewHolder_ViewBinding(AddonRecylerAdapter.AddonViewHolder target,
      View source) {
    this.target = target;

    // Types are checked at lookup, so a layout view of the wrong class fails here rather than at
    // first use.
    target.mAddToCart = Utils.findRequiredViewAsType(source, R.id.addon_add_to_cart, "field 'mAddToCart'", AppCompatButton.class);
    target.mAddonName = Utils.findRequiredViewAsType(source, R.id.addon_name, "field 'mAddonName'", BrabevexTextView.class);
    target.mAddonPrice = Utils.findRequiredViewAsType(source, R.id.addon_price, "field 'mAddonPrice'", BrabevexTextView.class);
    target.mAddonImage = Utils.findRequiredViewAsType(source, R.id.addon_image, "field 'mAddonImage'", ResizableImageView.class);
  }

  @Override
  public void unbind() {
    AddonRecylerAdapter.AddonViewHolder target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views once bindings are released.
    target.mAddToCart = null;
    target.mAddonName = null;
    target.mAddonPrice = null;
    target.mAddonImage = null;
  }
}
