/*
 * Binds the image, title and description views of one LoyaltyBenefitsAdapter row by id and clears
 * them again on unbind. LoyaltyBenefitsAdapter.ViewHolder uses it through ButterKnife.bind(this,
 * itemView).
 */
package com.brabevex.android.loyalty;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class LoyaltyBenefitsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoyaltyBenefitsAdapter.ViewHolder target;

  public LoyaltyBenefitsAdapter$ViewHolder_ViewBinding(LoyaltyBenefitsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or holds a view of another class.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", AppCompatImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", BrabevexTextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyBenefitsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemTitle = null;
    target.itemDescription = null;
  }
}
