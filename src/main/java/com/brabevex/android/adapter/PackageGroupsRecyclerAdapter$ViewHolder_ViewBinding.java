/*
 * Wires the package row's views into PackageGroupsRecyclerAdapter.ViewHolder and later releases
 * them. The constructor looks up each required view by id and assigns it to the holder's field,
 * failing if one is missing. It also routes clicks on the favorite button to the holder's
 * onFavClick. unbind clears those fields and that click listener, and may be called only once.
 */
package com.brabevex.android.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.ResizableImageView;

public class PackageGroupsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PackageGroupsRecyclerAdapter.ViewHolder target;

  public PackageGroupsRecyclerAdapter$ViewHolder_ViewBinding(final PackageGroupsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageName'", AppCompatTextView.class);
    target.packageImage = Utils.findRequiredViewAsType(source, R.id.package_image, "field 'packageImage'", ResizableImageView.class);
    target.packagePrice = Utils.findRequiredViewAsType(source, R.id.package_price, "field 'packagePrice'", AppCompatTextView.class);
    // The favorite button is fetched once as a plain View, so the same reference can be cast into
    // mFavButton and also carry the click listener.
    View view = Utils.findRequiredView(source, R.id.fav_btn, "field 'mFavButton' and method 'onFavClick'");
    target.mFavButton = Utils.castView(view, R.id.fav_btn, "field 'mFavButton'", AppCompatImageButton.class);
    favButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onFavClick, so one
    // tap toggles the favorite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFavClick( clicked );
      }
    });
    target.mStrikedPackagePrice = Utils.findRequiredViewAsType(source, R.id.striked_package_price, "field 'mStrikedPackagePrice'", AppCompatTextView.class);
    target.mOfferStrikedPackagePrice = Utils.findRequiredViewAsType(source, R.id.offer_striked_package_price, "field 'mOfferStrikedPackagePrice'", AppCompatTextView.class);
    target.mPackageItemCount = Utils.findRequiredViewAsType(source, R.id.package_item_count, "field 'mPackageItemCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PackageGroupsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.packageImage = null;
    target.packagePrice = null;
    target.mFavButton = null;
    target.mStrikedPackagePrice = null;
    target.mOfferStrikedPackagePrice = null;
    target.mPackageItemCount = null;

    // Detaches the click listener so the button no longer calls into the unbound holder.
    favButtonView.setOnClickListener(null);
    favButtonView = null;
  }

  /**
   * Kept only so unbind can remove the listener the constructor attached.
   */
  private View favButtonView;
}
