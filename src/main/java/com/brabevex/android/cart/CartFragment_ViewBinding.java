/*
 * Connects CartFragment's view fields to the views under a given root, wires two click handlers,
 * and undoes both steps on unbind. The constructor resolves every id as required, throwing if a
 * view is absent or has the wrong type. It installs debounced listeners on the continue button and
 * the explore-products button, which call continueFromCart and emptyContinue. Both clickable views
 * are kept in fields so unbind can detach their listeners after nulling each fragment field.
 */
package com.brabevex.android.cart;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BottomPinUpdateView;
import com.brabevex.android.ui.view.CartSafetyCarouselView;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.PinCodeAvailaibilityView;

/**
 * Holds the fragment until unbind, which clears this reference and every bound field.
 */
public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Kept so unbind can remove the click listener even after the fragment's own mContinueButton
   * field has been nulled.
   */
  private View continueButtonView;

  /**
   * The explore-products button has no fragment field; this is its only reference, kept for
   * detaching its listener.
   */
  private View exploreProductsView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    // A scratch variable reused for both clickable views.
    View view;
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.cart_relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.cartSnackBarLayout = Utils.findRequiredViewAsType(source, R.id.cart_snackbar_layout, "field 'cartSnackBarLayout'", CoordinatorLayout.class);
    target.mCartProgress = Utils.findRequiredViewAsType(source, R.id.cart_updating_label, "field 'mCartProgress'", ProgressBar.class);
    // The raw view is fetched first so it can take the listener, then cast for the field; the
    // message names both the field and the method, for the failure text.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mContinueButton' and method 'continueFromCart'");
    target.mContinueButton = Utils.castView(view, R.id.btn_continue, "field 'mContinueButton'", AppCompatButton.class);
    continueButtonView = view;
    // Debouncing keeps rapid repeated taps from all reaching continueFromCart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueFromCart();
      }
    });
    target.cartItemListView = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'cartItemListView'", RecyclerView.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.cart_total_amount, "field 'mTotalAmount'", LoaderTextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_framelayout, "field 'mEmptyView'", FrameLayout.class);
    target.expandCartButton = Utils.findRequiredViewAsType(source, R.id.expand_button_cart, "field 'expandCartButton'", Button.class);
    // Fields bound with findRequiredView rather than the typed variant are checked only for
    // presence, not for type.
    target.tvYmrBreakup = Utils.findRequiredView(source, R.id.tvYmrBreakup, "field 'tvYmrBreakup'");
    target.atbnBreakup = Utils.findRequiredView(source, R.id.atbnBreakup, "field 'atbnBreakup'");
    target.offerLayout = Utils.findRequiredView(source, R.id.offer_section, "field 'offerLayout'");
    target.offerNotApplied = Utils.findRequiredView(source, R.id.offerNotApplied, "field 'offerNotApplied'");
    target.offerApplied = Utils.findRequiredView(source, R.id.offerApplied, "field 'offerApplied'");
    target.totalOfferCount = Utils.findRequiredViewAsType(source, R.id.totalOfferCount, "field 'totalOfferCount'", TextView.class);
    target.offerText = Utils.findRequiredViewAsType(source, R.id.offerText, "field 'offerText'", TextView.class);
    target.couponCodeView = Utils.findRequiredViewAsType(source, R.id.couponCodeView, "field 'couponCodeView'", TextView.class);
    target.offerDescription = Utils.findRequiredViewAsType(source, R.id.offerDescription, "field 'offerDescription'", TextView.class);
    target.div8 = Utils.findRequiredView(source, R.id.div8, "field 'div8'");
    // The id and the field are spelled differently; the lookup goes by the id as written in the
    // layout.
    target.cartSafetyCarouselView = Utils.findRequiredViewAsType(source, R.id.cartSafetyCaraouselView, "field 'cartSafetyCarouselView'", CartSafetyCarouselView.class);
    target.bottomPinUpdateView = Utils.findRequiredViewAsType(source, R.id.bottomPinUpdateView, "field 'bottomPinUpdateView'", BottomPinUpdateView.class);
    target.additionalInfoPostPreTax = Utils.findRequiredViewAsType(source, R.id.additional_info, "field 'additionalInfoPostPreTax'", ConstraintLayout.class);
    target.additionalInfoPreTax = Utils.findRequiredViewAsType(source, R.id.additional_info_pre_tax, "field 'additionalInfoPreTax'", ConstraintLayout.class);
    target.numOfPackages = Utils.findRequiredViewAsType(source, R.id.num_packages, "field 'numOfPackages'", TextView.class);
    target.securityAmount = Utils.findRequiredViewAsType(source, R.id.security_deposit_amount, "field 'securityAmount'", TextView.class);
    target.tvBmr = Utils.findRequiredViewAsType(source, R.id.tvBmr, "field 'tvBmr'", TextView.class);
    target.tvGst = Utils.findRequiredViewAsType(source, R.id.tvGst, "field 'tvGst'", TextView.class);
    target.refundableDeposit = Utils.findRequiredView(source, R.id.refundabled_deposit, "field 'refundableDeposit'");
    target.tvTmr = Utils.findRequiredViewAsType(source, R.id.tvTmr, "field 'tvTmr'", TextView.class);
    target.tvRsd = Utils.findRequiredViewAsType(source, R.id.tvRsd, "field 'tvRsd'", TextView.class);
    target.discountAmount = Utils.findRequiredViewAsType(source, R.id.price_discount_amount, "field 'discountAmount'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.discountGroup = Utils.findRequiredViewAsType(source, R.id.discount_group, "field 'discountGroup'", Group.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.returnPolicyTitle = Utils.findRequiredViewAsType(source, R.id.return_policy_title, "field 'returnPolicyTitle'", TextView.class);
    target.returnPolicyDesc = Utils.findRequiredViewAsType(source, R.id.return_policy_desc, "field 'returnPolicyDesc'", TextView.class);
    target.brabevexBenifit = Utils.findRequiredView(source, R.id.brabevex_benifit, "field 'brabevexBenifit'");
    target.alertView = Utils.findRequiredView(source, R.id.alert_view, "field 'alertView'");
    target.alertIcon = Utils.findRequiredViewAsType(source, R.id.warning, "field 'alertIcon'", ImageView.class);
    target.alertText = Utils.findRequiredViewAsType(source, R.id.alertText, "field 'alertText'", TextView.class);
    target.pcav = Utils.findRequiredViewAsType(source, R.id.pcav, "field 'pcav'", PinCodeAvailaibilityView.class);
    // Bound only for its click; the failure message names the method, because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.explore_products_btn, "method 'emptyContinue'");
    exploreProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emptyContinue();
      }
    });
  }

  /**
   * Subclasses that override unbind must call through, or these fields and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's hold on this view tree; touching any of these after
    // unbind gives a null reference.
    target.mError = null;
    target.mRelativeLayout = null;
    target.cartSnackBarLayout = null;
    target.mCartProgress = null;
    target.mContinueButton = null;
    target.cartItemListView = null;
    target.mTotalAmount = null;
    target.mEmptyView = null;
    target.expandCartButton = null;
    target.tvYmrBreakup = null;
    target.atbnBreakup = null;
    target.offerLayout = null;
    target.offerNotApplied = null;
    target.offerApplied = null;
    target.totalOfferCount = null;
    target.offerText = null;
    target.couponCodeView = null;
    target.offerDescription = null;
    target.div8 = null;
    target.cartSafetyCarouselView = null;
    target.bottomPinUpdateView = null;
    target.additionalInfoPostPreTax = null;
    target.additionalInfoPreTax = null;
    target.numOfPackages = null;
    target.securityAmount = null;
    target.tvBmr = null;
    target.tvGst = null;
    target.refundableDeposit = null;
    target.tvTmr = null;
    target.tvRsd = null;
    target.discountAmount = null;
    target.totalAmount = null;
    target.discountGroup = null;
    target.progressBar = null;
    target.pullToRefresh = null;
    target.returnPolicyTitle = null;
    target.returnPolicyDesc = null;
    target.brabevexBenifit = null;
    target.alertView = null;
    target.alertIcon = null;
    target.alertText = null;
    target.pcav = null;

    // Listeners are detached through the views kept here, so taps after unbind can no longer reach
    // the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    exploreProductsView.setOnClickListener(null);
    exploreProductsView = null;
  }
}
