/*
 * Connects a PDPFragment's fields to views found in a source view and routes four button clicks to
 * fragment methods, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by id and fails at once if a view is missing or has the wrong type. It keeps the four clickable
 * views so that unbind can detach their listeners. unbind is meant to run once: it nulls every
 * bound field and listener so the fragment drops its view references, and a second call throws.
 */
package com.brabevex.android.pdp;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.CirclePageIndicator;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;

public class PDPFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the flag that makes a second unbind throw.
   */
  private PDPFragment target;

  /**
   * Kept apart from target.mBuyButton so that unbind can still reach the view to clear its
   * listener after the fragment field has been nulled.
   */
  private View buyButtonView;

  private View selectAddonView;

  private View notifyButtonView;

  /**
   * Held only here because the FAQ button has no field on the fragment, yet its listener still has
   * to be detached.
   */
  private View faqButtonView;

  public PDPFragment_ViewBinding(final PDPFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.pdp_detail_toolbar, "field 'mToolBar'", Toolbar.class);
    View view;
    // The lookup and the cast are separate steps so the same view can fill mBuyButton and also get
    // the click listener; the description string covers both uses if lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'mBuyButton' and method 'addToCart'");
    target.mBuyButton = Utils.castView(view, R.id.btn_add_to_cart, "field 'mBuyButton'", AppCompatButton.class);
    buyButtonView = view;
    // DebouncingOnClickListener ignores a rapid repeat click until its posted re-enable has run on
    // the main thread, so a fast double tap reaches addToCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_addons, "field 'mSelectAddon' and method 'showAddonView'");
    target.mSelectAddon = Utils.castView(view, R.id.btn_select_addons, "field 'mSelectAddon'", LinearLayout.class);
    selectAddonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAddonView();
      }
    });
    target.mAddonQuantity = Utils.findRequiredViewAsType(source, R.id.addon_quantity, "field 'mAddonQuantity'", BrabevexTextView.class);
    target.mSelectAddonLabel = Utils.findRequiredViewAsType(source, R.id.select_addon_label, "field 'mSelectAddonLabel'", BrabevexTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_notify, "field 'mNotifyButton' and method 'notifyMeClicked'");
    target.mNotifyButton = Utils.castView(view, R.id.btn_notify, "field 'mNotifyButton'", AppCompatButton.class);
    notifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notifyMeClicked();
      }
    });
    target.mTabRooms = Utils.findRequiredViewAsType(source, R.id.pgd_room_sol_tabs, "field 'mTabRooms'", TabLayout.class);
    target.mFurnitureList = Utils.findRequiredViewAsType(source, R.id.pgd_furniture_items_list, "field 'mFurnitureList'", RecyclerView.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.package_group_container, "field 'mContainerLayout'", RelativeLayout.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.pdp_content_container, "field 'mDetailsContainer'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgress'", BrabevexProgressView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
    target.mVariantLinearLayout = Utils.findRequiredViewAsType(source, R.id.package_content_container, "field 'mVariantLinearLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fullscreen_image_pager, "field 'mViewPager'", ViewPager.class);
    target.mDeliveryEstimate = Utils.findRequiredViewAsType(source, R.id.txt_delivery_estimate, "field 'mDeliveryEstimate'", LoaderTextView.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.gallery_indicator, "field 'mPagerIndicator'", CirclePageIndicator.class);
    target.mPackageImage = Utils.findRequiredViewAsType(source, R.id.img_package_main, "field 'mPackageImage'", AppCompatImageView.class);
    target.mBottomRentNowView = Utils.findRequiredViewAsType(source, R.id.bottom_rent_now_view, "field 'mBottomRentNowView'", LinearLayoutCompat.class);
    target.mDefaulterView = Utils.findRequiredViewAsType(source, R.id.defaulter_view, "field 'mDefaulterView'", LinearLayout.class);
    target.mDefaulterMessage = Utils.findRequiredViewAsType(source, R.id.defaulter_message, "field 'mDefaulterMessage'", BrabevexTextView.class);
    target.mPayNowButton = Utils.findRequiredViewAsType(source, R.id.pay_bill_button, "field 'mPayNowButton'", BrabevexButton.class);
    // Looked up without a field because this button exists here only to carry the showFAQs
    // handler; a layout without pdp_faq_button still fails the bind.
    view = Utils.findRequiredView(source, R.id.pdp_faq_button, "method 'showFAQs'");
    faqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFAQs();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before it is cleared, so the binding already counts as
    // unbound while the fragment's fields are still being nulled through the local.
    PDPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment no longer holds views from a
    // destroyed layout.
    target.mToolBar = null;
    target.mBuyButton = null;
    target.mSelectAddon = null;
    target.mAddonQuantity = null;
    target.mSelectAddonLabel = null;
    target.mNotifyButton = null;
    target.mTabRooms = null;
    target.mFurnitureList = null;
    target.mContainerLayout = null;
    target.mDetailsContainer = null;
    target.mProgress = null;
    target.mError = null;
    target.mVariantLinearLayout = null;
    target.mViewPager = null;
    target.mDeliveryEstimate = null;
    target.mPagerIndicator = null;
    target.mPackageImage = null;
    target.mBottomRentNowView = null;
    target.mDefaulterView = null;
    target.mDefaulterMessage = null;
    target.mPayNowButton = null;

    // Listeners are removed through the saved views, since the fragment fields are already null by
    // this point; each saved view is then dropped as well.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    selectAddonView.setOnClickListener(null);
    selectAddonView = null;
    notifyButtonView.setOnClickListener(null);
    notifyButtonView = null;
    faqButtonView.setOnClickListener(null);
    faqButtonView = null;
  }
}
