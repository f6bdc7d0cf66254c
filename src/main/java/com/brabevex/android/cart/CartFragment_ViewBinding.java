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
 * Binds CartFragment's view fields and two click handlers. The clicked views are kept so unbind
 * can detach their listeners after the fields are cleared.
 */
public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Held only for unbind. target.mContinueButton is nulled separately, so this reference is what
   * lets the listener be removed.
   */
  private View continueButtonView;

  private View exploreProductsView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.mError = Utils.b(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
    target.mRelativeLayout = Utils.b(source, R.id.cart_relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.cartSnackBarLayout = Utils.b(source, R.id.cart_snackbar_layout, "field 'cartSnackBarLayout'", CoordinatorLayout.class);
    target.mCartProgress = Utils.b(source, R.id.cart_updating_label, "field 'mCartProgress'", ProgressBar.class);
    // The btn_continue view is looked up once and serves both as the mContinueButton field and as
    // the click source for continueFromCart.
    view = Utils.a(source, R.id.btn_continue, "field 'mContinueButton' and method 'continueFromCart'");
    target.mContinueButton = Utils.c(view, R.id.btn_continue, "field 'mContinueButton'", AppCompatButton.class);
    continueButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that land before the next
    // frame, so a quick double tap calls continueFromCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.continueFromCart();
      }
    });
    target.cartItemListView = Utils.b(source, R.id.cart_list, "field 'cartItemListView'", RecyclerView.class);
    target.mTotalAmount = Utils.b(source, R.id.cart_total_amount, "field 'mTotalAmount'", LoaderTextView.class);
    target.mEmptyView = Utils.b(source, R.id.cart_empty_framelayout, "field 'mEmptyView'", FrameLayout.class);
    target.expandCartButton = Utils.b(source, R.id.expand_button_cart, "field 'expandCartButton'", Button.class);
    target.tvYmrBreakup = Utils.a(source, R.id.tvYmrBreakup, "field 'tvYmrBreakup'");
    target.atbnBreakup = Utils.a(source, R.id.atbnBreakup, "field 'atbnBreakup'");
    target.offerLayout = Utils.a(source, R.id.offer_section, "field 'offerLayout'");
    target.offerNotApplied = Utils.a(source, R.id.offerNotApplied, "field 'offerNotApplied'");
    target.offerApplied = Utils.a(source, R.id.offerApplied, "field 'offerApplied'");
    target.totalOfferCount = Utils.b(source, R.id.totalOfferCount, "field 'totalOfferCount'", TextView.class);
    target.offerText = Utils.b(source, R.id.offerText, "field 'offerText'", TextView.class);
    target.couponCodeView = Utils.b(source, R.id.couponCodeView, "field 'couponCodeView'", TextView.class);
    target.offerDescription = Utils.b(source, R.id.offerDescription, "field 'offerDescription'", TextView.class);
    target.div8 = Utils.a(source, R.id.div8, "field 'div8'");
    target.cartSafetyCarouselView = Utils.b(source, R.id.cartSafetyCaraouselView, "field 'cartSafetyCarouselView'", CartSafetyCarouselView.class);
    target.bottomPinUpdateView = Utils.b(source, R.id.bottomPinUpdateView, "field 'bottomPinUpdateView'", BottomPinUpdateView.class);
    target.additionalInfoPostPreTax = Utils.b(source, R.id.additional_info, "field 'additionalInfoPostPreTax'", ConstraintLayout.class);
    target.additionalInfoPreTax = Utils.b(source, R.id.additional_info_pre_tax, "field 'additionalInfoPreTax'", ConstraintLayout.class);
    target.numOfPackages = Utils.b(source, R.id.num_packages, "field 'numOfPackages'", TextView.class);
    target.securityAmount = Utils.b(source, R.id.security_deposit_amount, "field 'securityAmount'", TextView.class);
    target.tvBmr = Utils.b(source, R.id.tvBmr, "field 'tvBmr'", TextView.class);
    target.tvGst = Utils.b(source, R.id.tvGst, "field 'tvGst'", TextView.class);
    target.refundableDeposit = Utils.a(source, R.id.refundabled_deposit, "field 'refundableDeposit'");
    target.tvTmr = Utils.b(source, R.id.tvTmr, "field 'tvTmr'", TextView.class);
    target.tvRsd = Utils.b(source, R.id.tvRsd, "field 'tvRsd'", TextView.class);
    target.discountAmount = Utils.b(source, R.id.price_discount_amount, "field 'discountAmount'", TextView.class);
    target.totalAmount = Utils.b(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.discountGroup = Utils.b(source, R.id.discount_group, "field 'discountGroup'", Group.class);
    target.progressBar = Utils.a(source, R.id.progressBar, "field 'progressBar'");
    target.pullToRefresh = Utils.b(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.returnPolicyTitle = Utils.b(source, R.id.return_policy_title, "field 'returnPolicyTitle'", TextView.class);
    target.returnPolicyDesc = Utils.b(source, R.id.return_policy_desc, "field 'returnPolicyDesc'", TextView.class);
    target.brabevexBenifit = Utils.a(source, R.id.brabevex_benifit, "field 'brabevexBenifit'");
    target.alertView = Utils.a(source, R.id.alert_view, "field 'alertView'");
    target.alertIcon = Utils.b(source, R.id.warning, "field 'alertIcon'", ImageView.class);
    target.alertText = Utils.b(source, R.id.alertText, "field 'alertText'", TextView.class);
    target.pcav = Utils.b(source, R.id.pcav, "field 'pcav'", PinCodeAvailaibilityView.class);
    // The explore button has no field on CartFragment; this binding holds the only reference, so
    // unbind can clear its listener.
    view = Utils.a(source, R.id.explore_products_btn, "method 'emptyContinue'");
    exploreProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.emptyContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners go last. Each anonymous listener captures target, so leaving one attached would
    // keep the fragment reachable from its view.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    exploreProductsView.setOnClickListener(null);
    exploreProductsView = null;
  }
}
