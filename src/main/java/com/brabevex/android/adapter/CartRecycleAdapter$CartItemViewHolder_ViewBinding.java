/*
 * Wires the views of one cart row into a CartItemViewHolder. The constructor finds each required
 * view under the row root by id, checks its type and stores it in the holder's matching field. It
 * also attaches a click handler to the delete wrapper that calls the holder's delete. unbind
 * reverses all of this by clearing every field and the listener, and it may succeed only once per
 * binding.
 */
package com.brabevex.android.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.QuantityView;

public class CartRecycleAdapter$CartItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private CartRecycleAdapter.CartItemViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the delete wrapper.
   */
  private View sourceView;

  public CartRecycleAdapter$CartItemViewHolder_ViewBinding(CartRecycleAdapter.CartItemViewHolder target, View source) {
    this.target = target;

    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.cart_item_quantity, "field 'mQuantityView'", QuantityView.class);
    target.mPackagePriceText = Utils.findRequiredViewAsType(source, R.id.cart_package_price, "field 'mPackagePriceText'", BrabevexTextView.class);
    target.mPackageTitleText = Utils.findRequiredViewAsType(source, R.id.cart_package_title, "field 'mPackageTitleText'", LoaderTextView.class);
    target.mPackageDeliveryEstimate = Utils.findRequiredViewAsType(source, R.id.cart_package_expected_delivery, "field 'mPackageDeliveryEstimate'", BrabevexTextView.class);
    // The delete wrapper is fetched untyped first because the same view feeds both the
    // mDeleteButton field and the click handler. castView then checks that it is a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.cart_delete_btn_wrapper, "field 'mDeleteButton' and method 'delete'");
    target.mDeleteButton = Utils.castView(view, R.id.cart_delete_btn_wrapper, "field 'mDeleteButton'", RelativeLayout.class);
    sourceView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of clicks calls delete
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.delete();
      }
    });
    target.mPackageImage = Utils.findRequiredViewAsType(source, R.id.cart_package_image, "field 'mPackageImage'", LoaderImageView.class);
    target.mPerMonthHint = Utils.findRequiredViewAsType(source, R.id.txt_per_month, "field 'mPerMonthHint'", LoaderTextView.class);
    target.mQuantityText = Utils.findRequiredViewAsType(source, R.id.package_qyt_textview, "field 'mQuantityText'", BrabevexTextView.class);
    target.mCustomPackageItem = Utils.findRequiredViewAsType(source, R.id.custom_package_items, "field 'mCustomPackageItem'", BrabevexTextView.class);
    target.mPackageQuantityFixed = Utils.findRequiredViewAsType(source, R.id.cart_package_quantity_text, "field 'mPackageQuantityFixed'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    CartRecycleAdapter.CartItemViewHolder target = this.target;
    // A repeated unbind fails fast instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuantityView = null;
    target.mPackagePriceText = null;
    target.mPackageTitleText = null;
    target.mPackageDeliveryEstimate = null;
    target.mDeleteButton = null;
    target.mPackageImage = null;
    target.mPerMonthHint = null;
    target.mQuantityText = null;
    target.mCustomPackageItem = null;
    target.mPackageQuantityFixed = null;

    // The listener is removed before the reference is dropped, so the row view no longer holds the
    // holder through the anonymous listener.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
