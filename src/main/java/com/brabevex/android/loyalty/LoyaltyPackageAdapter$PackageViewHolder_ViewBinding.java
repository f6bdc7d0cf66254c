/*
 * Fills a package row holder's name, image, price and item-count views from the inflated row
 * layout when constructed. unbind nulls all four fields and drops the holder reference. A second
 * unbind throws IllegalStateException. Each lookup fails immediately if the id is missing from the
 * layout or the view has a different type.
 */
package com.brabevex.android.loyalty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;

public class LoyaltyPackageAdapter$PackageViewHolder_ViewBinding implements Unbinder {
  private LoyaltyPackageAdapter.PackageViewHolder target;

  public LoyaltyPackageAdapter$PackageViewHolder_ViewBinding(LoyaltyPackageAdapter.PackageViewHolder target,
      View source) {
    this.target = target;

    target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageName'", LoaderTextView.class);
    target.packageImage = Utils.findRequiredViewAsType(source, R.id.package_image, "field 'packageImage'", ResizableImageView.class);
    target.packagePrice = Utils.findRequiredViewAsType(source, R.id.package_price, "field 'packagePrice'", BrabevexTextView.class);
    target.mPackageItemCount = Utils.findRequiredViewAsType(source, R.id.package_item_count, "field 'mPackageItemCount'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyPackageAdapter.PackageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.packageImage = null;
    target.packagePrice = null;
    target.mPackageItemCount = null;
  }
}
