/*
 * Connects UpfrontFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that link. The constructor finds each id in the source view and casts it to
 * the field's type, failing with a message that names the field when a view is missing or of
 * another type. It keeps the three clickable views so unbind can detach their listeners. unbind
 * nulls every field and listener and may run only once.
 */
package com.brabevex.android.upfrontpay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class UpfrontFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already released.
   */
  private UpfrontFragment target;

  private View amountView;

  private View closeOfferButton;

  private View proceedButton;

  public UpfrontFragment_ViewBinding(final UpfrontFragment target, View source) {
    this.target = target;

    target.mUpfrontList = Utils.findRequiredViewAsType(source, R.id.upfront_payment_list, "field 'mUpfrontList'", RecyclerView.class);
    View view;
    // One lookup serves a field and two methods bound to the same id, so a single listener runs
    // showPaymentOfferDetailsView and then showOfferDetails.
    view = Utils.findRequiredView(source, R.id.txt_upfront_amount, "field 'mAmountText', method 'showPaymentOfferDetailsView', and method 'showOfferDetails'");
    target.mAmountText = Utils.castView(view, R.id.txt_upfront_amount, "field 'mAmountText'", BrabevexTextView.class);
    amountView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has looped once after
    // a click, so a quick double tap runs the handlers only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentOfferDetailsView();
        target.showOfferDetails();
      }
    });
    target.mPaymentOfferView = Utils.findRequiredViewAsType(source, R.id.offer_details_view, "field 'mPaymentOfferView'", RelativeLayout.class);
    target.mTotalRentForXMonthText = Utils.findRequiredViewAsType(source, R.id.total_rent_for_all_months_text, "field 'mTotalRentForXMonthText'", BrabevexTextView.class);
    target.mTotalRentForXMonth = Utils.findRequiredViewAsType(source, R.id.total_rent_for_all_months, "field 'mTotalRentForXMonth'", BrabevexTextView.class);
    target.mSavings = Utils.findRequiredViewAsType(source, R.id.savings, "field 'mSavings'", BrabevexTextView.class);
    target.mPreviousOutStanding = Utils.findRequiredViewAsType(source, R.id.previous_outStanding, "field 'mPreviousOutStanding'", BrabevexTextView.class);
    // These two labels are bound as plain View because the fragment only changes their visibility.
    target.mPreviousOutStandingText = Utils.findRequiredView(source, R.id.previous_outStanding_text, "field 'mPreviousOutStandingText'");
    target.mCurrentOutStanding = Utils.findRequiredViewAsType(source, R.id.current_outStanding, "field 'mCurrentOutStanding'", BrabevexTextView.class);
    target.mCurrentOutStandingText = Utils.findRequiredView(source, R.id.current_outStanding_text, "field 'mCurrentOutStandingText'");
    target.mDiscounts = Utils.findRequiredViewAsType(source, R.id.current_month_discount, "field 'mDiscounts'", BrabevexTextView.class);
    target.mMaxSavings = Utils.findRequiredViewAsType(source, R.id.max_savings_text, "field 'mMaxSavings'", BrabevexTextView.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.headerTv, "field 'headerTv'", TextView.class);
    target.subtextTv = Utils.findRequiredViewAsType(source, R.id.whyPayTv, "field 'subtextTv'", TextView.class);
    // Views that carry only a click handler get no fragment field. They are held here so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.payment_offer_view_close, "method 'closePaymentOfferDetailsView'");
    closeOfferButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePaymentOfferDetailsView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_upfront, "method 'proceed'");
    proceedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpfrontFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpfrontList = null;
    target.mAmountText = null;
    target.mPaymentOfferView = null;
    target.mTotalRentForXMonthText = null;
    target.mTotalRentForXMonth = null;
    target.mSavings = null;
    target.mPreviousOutStanding = null;
    target.mPreviousOutStandingText = null;
    target.mCurrentOutStanding = null;
    target.mCurrentOutStandingText = null;
    target.mDiscounts = null;
    target.mMaxSavings = null;
    target.headerTv = null;
    target.subtextTv = null;

    // Removing the listeners matters because the anonymous classes capture target, and would
    // otherwise keep the fragment reachable through these views.
    amountView.setOnClickListener(null);
    amountView = null;
    closeOfferButton.setOnClickListener(null);
    closeOfferButton = null;
    proceedButton.setOnClickListener(null);
    proceedButton = null;
  }
}
