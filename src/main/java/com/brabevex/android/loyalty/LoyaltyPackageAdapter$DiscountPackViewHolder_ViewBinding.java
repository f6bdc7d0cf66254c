/*
 * Fills a discount pack row holder's five views from the row layout when constructed: the name as
 * a LoaderTextView, the image as a ResizableImageView, and the price, item count and amount as
 * BrabevexTextViews. unbind clears all five fields and drops the holder reference. A second call
 * throws IllegalStateException instead of returning quietly. Each lookup fails at once if its id
 * is absent from the row layout or the view has another type.
 */
package com.brabevex.android.loyalty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;

public class LoyaltyPackageAdapter$DiscountPackViewHolder_ViewBinding implements Unbinder {
  private LoyaltyPackageAdapter.DiscountPackViewHolder target;

  public LoyaltyPackageAdapter$DiscountPackViewHolder_ViewBinding(LoyaltyPackageAdapter.DiscountPackViewHolder target,
      View source) {
    this.target = target;

    target.mDiscountPackName = Utils.findRequiredViewAsType(source, R.id.discount_pack_name, "field 'mDiscountPackName'", LoaderTextView.class);
    target.mDiscountPackPrice = Utils.findRequiredViewAsType(source, R.id.discount_pack_price, "field 'mDiscountPackPrice'", BrabevexTextView.class);
    target.mdiscountPackItemCount = Utils.findRequiredViewAsType(source, R.id.discount_pack_item_count, "field 'mdiscountPackItemCount'", BrabevexTextView.class);
    // The field mDiscountPackPoints receives the discount_amount_value view. The adapter writes
    // the pack's cash amount into it, not its points.
    target.mDiscountPackPoints = Utils.findRequiredViewAsType(source, R.id.discount_amount_value, "field 'mDiscountPackPoints'", BrabevexTextView.class);
    target.mDiscountPackImage = Utils.findRequiredViewAsType(source, R.id.discount_pack_image, "field 'mDiscountPackImage'", ResizableImageView.class);
  }

  @Override
  public void unbind() {
    LoyaltyPackageAdapter.DiscountPackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscountPackName = null;
    target.mDiscountPackPrice = null;
    target.mdiscountPackItemCount = null;
    target.mDiscountPackPoints = null;
    target.mDiscountPackImage = null;
  }
}
