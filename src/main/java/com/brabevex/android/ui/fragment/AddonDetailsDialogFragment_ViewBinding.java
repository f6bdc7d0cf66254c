/*
 * Connects an AddonDetailsDialogFragment to its inflated layout: the constructor finds each view
 * by ID and stores it in the matching field, and unbind clears those fields again. Every lookup is
 * required, so if the layout lacks one of these IDs, or holds a view of another type there,
 * construction fails with an error that names the field.
 */
package com.brabevex.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.AutoScrollViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class AddonDetailsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private AddonDetailsDialogFragment target;

  public AddonDetailsDialogFragment_ViewBinding(AddonDetailsDialogFragment target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error raised when the ID is absent or the view
    // has the wrong type.
    target.mAddonName = Utils.findRequiredViewAsType(source, R.id.txt_addon_name, "field 'mAddonName'", TextView.class);
    target.specCard = Utils.findRequiredView(source, R.id.specCard, "field 'specCard'");
    target.mSpecHeader = Utils.findRequiredViewAsType(source, R.id.txt_addon_spec, "field 'mSpecHeader'", TextView.class);
    target.specList = Utils.findRequiredViewAsType(source, R.id.specList, "field 'specList'", RecyclerView.class);
    target.mAddonDetails = Utils.findRequiredViewAsType(source, R.id.txt_addon_details, "field 'mAddonDetails'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.addon_price, "field 'mPrice'", TextView.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.addon_close, "field 'mCloseButton'", AppCompatImageView.class);
    target.mImageViewPager = Utils.findRequiredViewAsType(source, R.id.addon_images, "field 'mImageViewPager'", AutoScrollViewPager.class);
    target.root = Utils.findRequiredView(source, R.id.addon_item_footer_container, "field 'root'");
    target.mImageIndicator = Utils.findRequiredViewAsType(source, R.id.addon_images_indicator, "field 'mImageIndicator'", ScrollingPagerIndicator.class);
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.addon_add_to_cart, "field 'addToCart'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AddonDetailsDialogFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object stops referring to the fragment.
    this.target = null;

    target.mAddonName = null;
    target.specCard = null;
    target.mSpecHeader = null;
    target.specList = null;
    target.mAddonDetails = null;
    target.mPrice = null;
    target.mCloseButton = null;
    target.mImageViewPager = null;
    target.root = null;
    target.mImageIndicator = null;
    target.addToCart = null;
  }
}
