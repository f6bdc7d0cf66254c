/*
 * Binds the thirteen annotated views of LoyaltyFragment. The views include a video view, two
 * recycler views, profile-completion pieces, several buttons, an fCash card with its amount and a
 * banner image. The constructor looks each one up by id and checks its class, and unbind nulls
 * every field.
 */
package com.brabevex.android.loyalty;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;
import com.brabevex.android.ui.view.YoutubeView;

public class LoyaltyFragment_ViewBinding implements Unbinder {
  private LoyaltyFragment target;

  /**
   * source must be the fragment's root view; any missing id or mismatched class fails the whole
   * bind.
   */
  public LoyaltyFragment_ViewBinding(LoyaltyFragment target, View source) {
    this.target = target;

    // YoutubeView and ResizableImageView are custom views, so the layout must declare these exact
    // classes for the type check to pass.
    target.mLoyaltyVideo = Utils.findRequiredViewAsType(source, R.id.loyalty_video, "field 'mLoyaltyVideo'", YoutubeView.class);
    target.mRewardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.awesome_rewards_recycler_view, "field 'mRewardsRecyclerView'", RecyclerView.class);
    target.mPrivilegesRecyclerView = Utils.findRequiredViewAsType(source, R.id.privileges_recycler_view, "field 'mPrivilegesRecyclerView'", RecyclerView.class);
    // pay_bill_button, redeem_now and fcash_amount are also bound in DiscountPackDetailsActivity.
    // There redeem_now is a BrabevexTextView, here a BrabevexButton, so each layout must hold the
    // type its own binding expects.
    target.mPayBill = Utils.findRequiredViewAsType(source, R.id.pay_bill_button, "field 'mPayBill'", BrabevexButton.class);
    target.mCompleteProfileImage = Utils.findRequiredViewAsType(source, R.id.complete_profile_image, "field 'mCompleteProfileImage'", AppCompatImageView.class);
    target.mCompleteProfileTitle = Utils.findRequiredViewAsType(source, R.id.complete_profile_title, "field 'mCompleteProfileTitle'", BrabevexTextView.class);
    target.mCompleteProfileDescription = Utils.findRequiredViewAsType(source, R.id.complete_profile_description, "field 'mCompleteProfileDescription'", BrabevexTextView.class);
    target.mCompleteProfile = Utils.findRequiredViewAsType(source, R.id.complete_profile_button, "field 'mCompleteProfile'", BrabevexButton.class);
    target.mKnowMore = Utils.findRequiredViewAsType(source, R.id.milestone_button, "field 'mKnowMore'", BrabevexButton.class);
    target.mRedeemNow = Utils.findRequiredViewAsType(source, R.id.redeem_now, "field 'mRedeemNow'", BrabevexButton.class);
    target.mFCashAmountCard = Utils.findRequiredViewAsType(source, R.id.fcash_amount_card, "field 'mFCashAmountCard'", CardView.class);
    target.mFCashAmount = Utils.findRequiredViewAsType(source, R.id.fcash_amount, "field 'mFCashAmount'", BrabevexTextView.class);
    target.mLoyaltyBanner = Utils.findRequiredViewAsType(source, R.id.img_loyalty, "field 'mLoyaltyBanner'", ResizableImageView.class);
  }

  @Override
  public void unbind() {
    LoyaltyFragment target = this.target;
    // A second unbind throws, which marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind takes the throwing path above.
    this.target = null;

    target.mLoyaltyVideo = null;
    target.mRewardsRecyclerView = null;
    target.mPrivilegesRecyclerView = null;
    target.mPayBill = null;
    target.mCompleteProfileImage = null;
    target.mCompleteProfileTitle = null;
    target.mCompleteProfileDescription = null;
    target.mCompleteProfile = null;
    target.mKnowMore = null;
    target.mRedeemNow = null;
    target.mFCashAmountCard = null;
    target.mFCashAmount = null;
    target.mLoyaltyBanner = null;
  }
}
