/*
 * Connects PackageGroupDetailsActivity to its layout with Butterknife. The constructor finds every
 * bound view in the source view and stores it on the activity. Four of these views also get
 * handlers: clicks on add-to-cart, select-addons, notify and the description call the matching
 * activity methods, while edits in the question, name, phone and email fields all call the single
 * afterTextChanged method. Each view and watcher that gets a handler is also kept in a field here,
 * so unbind can detach it. unbind may run only once; it drops the target and removes those eight
 * handlers.
 */
package com.brabevex.android.pdp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BottomPinUpdateView;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.PinCodeAvailaibilityView;
import com.brabevex.android.ui.view.StickyScrollView;
import com.brabevex.android.ui.view.VariantSelectionView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Bindings for PackageGroupDetailsActivity
 */

public class PackageGroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PackageGroupDetailsActivity target;

  /**
   * The four clickable views, kept here so unbind can clear their listeners.
   */
  private View addToCartView;
  private View selectAddonsView;
  private View notifyView;
  private View descriptionView;
  /**
   * Each text field is stored with its own watcher, because removeTextChangedListener must be
   * given the same watcher instance that was added.
   */
  private TextWatcher questionEditTextWatcher;
  private View questionEditTextView;
  private TextWatcher nameEditTextWatcher;
  private View nameEditTextView;
  private TextWatcher phoneEditTextWatcher;
  private View phoneEditTextView;
  private TextWatcher emailEditTextWatcher;
  private View emailEditTextView;

  /**
   * Every lookup is a required one, so a missing id or a view of the wrong class throws at bind
   * time with the quoted description instead of leaving a null field on the activity.
   */
  public PackageGroupDetailsActivity_ViewBinding(final PackageGroupDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar =
        Utils.findRequiredViewAsType(source, R.id.pdp_detail_toolbar, "field 'mToolBar'", Toolbar.class);
    target.photoCountTv = Utils.findRequiredViewAsType(source, R.id.photoCountTv, "field 'photoCountTv'",
        TextView.class);
    // Fetched without a type, so the field gets whatever View has this id.
    target.priceInfo = Utils.findRequiredView(source, R.id.price_info, "field 'priceInfo'");
    // Fetched as a plain View first so that the same object can be cast into mBuyButton and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'mBuyButton' and method "
            + "'addToCart'");
    target.mBuyButton = Utils.castView(view, R.id.btn_add_to_cart, "field 'mBuyButton'",
        AppCompatButton.class);
    addToCartView = view;
    // Debouncing drops a repeat tap that arrives before the listener re-enables, so a burst of
    // taps calls addToCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addToCart();
      }
    });
    // The select-addons target is a ConstraintLayout used as a button, so a tap anywhere inside it
    // calls showAddonView.
    view = Utils.findRequiredView(source, R.id.btn_select_addons,
        "field 'mSelectAddon' and method 'showAddonView'");
    target.mSelectAddon = Utils.castView(view, R.id.btn_select_addons,
        "field 'mSelectAddon'", ConstraintLayout.class);
    selectAddonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAddonView();
      }
    });
    target.pdpPriceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'pdpPriceView'",
        TextView.class);
    target.mAddonQuantity = Utils.findRequiredViewAsType(source, R.id.addon_quantity, "field 'mAddonQuantity'",
        BrabevexTextView.class);
    target.mSelectAddonLabel = Utils.findRequiredViewAsType(source, R.id.select_addon_label,
        "field 'mSelectAddonLabel'", BrabevexTextView.class);
    // Same pattern as add to cart: one view is stored on the activity and wired to
    // notifyMeClicked.
    view = Utils.findRequiredView(source, R.id.btn_notify,
        "field 'mNotifyButton' and method 'notifyMeClicked'");
    target.mNotifyButton = Utils.castView(view, R.id.btn_notify, "field 'mNotifyButton'",
        AppCompatButton.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.notifyMeClicked();
      }
    });
    target.mTabRooms =
        Utils.findRequiredViewAsType(source, R.id.pgd_room_sol_tabs, "field 'mTabRooms'", TabLayout.class);
    target.mFurnitureList = Utils.findRequiredViewAsType(source, R.id.pgd_furniture_items_list,
        "field 'mFurnitureList'", RecyclerView.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.package_group_container,
        "field 'mContainerLayout'", RelativeLayout.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.pdp_content_container,
        "field 'mDetailsContainer'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgress'",
        BrabevexProgressView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mError'", BrabevexErrorView.class);
    // The class passed to each lookup is checked at bind time, so the layout must use these custom
    // view classes or a subclass for these ids.
    target.variantSelectionView = Utils.findRequiredViewAsType(source, R.id.variant_view, "field 'variantSelectionView'", VariantSelectionView.class);
    target.pinCodeAvailaibilityView = Utils.findRequiredViewAsType(source, R.id.pinAvailabilityView, "field 'pinCodeAvailaibilityView'", PinCodeAvailaibilityView.class);
    target.bottomPinUpdateView      = Utils.findRequiredViewAsType(source, R.id.bottomPinUpdateView, "field 'bottomPinUpdateView'", BottomPinUpdateView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fullscreen_image_pager, "field 'mViewPager'",
        ViewPager.class);
    target.mDeliveryEstimate = Utils.findRequiredViewAsType(source, R.id.txt_delivery_estimate,
        "field 'mDeliveryEstimate'", TextView.class);
    target.awardsList = Utils.findRequiredViewAsType(source, R.id.awards_recycler, "field 'awardsList'",
        RecyclerView.class);
    target.defaultAwards = Utils.findRequiredViewAsType(source, R.id.default_awards, "field 'defaultAwards'",
        LinearLayout.class);
    // A ConstraintLayout Group, so setting its visibility affects every view it references at
    // once.
    target.hideSection = Utils.findRequiredViewAsType(source, R.id.hide_section, "field 'hideSection'",
        Group.class);
    // Tapping the description calls expandTextView; the view is stored both as mDescription and in
    // descriptionView for unbind.
    view = Utils.findRequiredView(source, R.id.package_selected__description,
        "field 'mDescription' and method 'expandTextView'");
    target.mDescription = Utils.castView(view, R.id.package_selected__description,
        "field 'mDescription'", TextView.class);
    descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expandTextView();
      }
    });
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.gallery_indicator, "field 'mPagerIndicator'",
        ScrollingPagerIndicator.class);
    target.mPackageImage = Utils.findRequiredViewAsType(source, R.id.img_package_main, "field 'mPackageImage'",
        AppCompatImageView.class);
    target.mBottomRentNowView =
        Utils.findRequiredViewAsType(source, R.id.bottom_rent_now_view, "field 'mBottomRentNowView'",
            ConstraintLayout.class);
    target.offerRecycler = Utils.findRequiredViewAsType(source, R.id.offerRecyclerView, "field 'offerRecycler'",
        RecyclerView.class);
    target.showMoreOffer = Utils.findRequiredViewAsType(source, R.id.showMoreOffer, "field 'showMoreOffer'",
        Button.class);
    // Like priceInfo, pdpBody is bound without a type.
    target.pdpBody = Utils.findRequiredView(source, R.id.pdpBody, "field 'pdpBody'");
    target.diffList = Utils.findRequiredViewAsType(source, R.id.itemDiffList, "field 'diffList'", RecyclerView.class);
    target.mDefaulterView = Utils.findRequiredViewAsType(source, R.id.defaulter_view, "field 'mDefaulterView'",
        LinearLayout.class);
    target.mDefaulterMessage = Utils.findRequiredViewAsType(source, R.id.defaulter_message,
        "field 'mDefaulterMessage'", BrabevexTextView.class);
    target.minimumTenureText = Utils.findRequiredViewAsType(source, R.id.minimum_tenure,
        "field 'minimumTenureText'", TextView.class);
    target.tenureDate = Utils.findRequiredViewAsType(source, R.id.txt_tenure_des, "field 'tenureDate'",
        BrabevexTextView.class);
    target.mPayNowButton = Utils.findRequiredViewAsType(source, R.id.pay_bill_button,
        "field 'mPayNowButton'", BrabevexButton.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'",
        StickyScrollView.class);
    target.themeSelection = Utils.findRequiredViewAsType(source, R.id.theme_recycler_view, "field 'themeSelection'", RecyclerView.class);
    target.ugcReviewsPager = Utils.findRequiredViewAsType(source, R.id.ugc_reviews, "field 'ugcReviewsPager'", ViewPager.class);
    target.reviewsIndicator = Utils.findRequiredViewAsType(source, R.id.reviews_indicator, "field 'reviewsIndicator'", ScrollingPagerIndicator.class);
    target.alertText = Utils.findRequiredViewAsType(source, R.id.alertText, "field 'alertText'", TextView.class);
    // alertView is an untyped container, while its text and icon children are bound with their own
    // types just around it.
    target.alertView = Utils.findRequiredView(source, R.id.alert_view, "field 'alertView'");
    target.alertIcon = Utils.findRequiredViewAsType(source, R.id.warning, "field 'alertIcon'", ImageView.class);
    // The four text fields use one pattern: fetch the view, cast it to EditText, keep it, then
    // attach a watcher that forwards to the activity.
    view = Utils.findRequiredView(source, R.id.questionEditText, "field 'questionEditText' and "
            + "method 'afterTextChanged'");
    target.questionEditText = Utils.castView(view, R.id.questionEditText,
        "field 'questionEditText'", EditText.class);
    questionEditTextView = view;
    // Only afterTextChanged does any work; the other two callbacks are empty because TextWatcher
    // requires all three.
    questionEditTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // castParam passes the Editable on as a CharSequence, the type the activity method takes;
        // the names and indexes only label the parameter in the error if that cast fails.
        target.afterTextChanged(Utils.castParam(editable,
            "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(questionEditTextWatcher);
    // The name field forwards to the same activity method, so afterTextChanged is called once for
    // each edit in any of the four fields and gets that field's text.
    view = Utils.findRequiredView(source, R.id.nameEditText,
        "field 'nameEditText' and method 'afterTextChanged'");
    target.nameEditText = Utils.castView(view, R.id.nameEditText,
        "field 'nameEditText'", EditText.class);
    nameEditTextView = view;
    nameEditTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(Utils.castParam(editable,
            "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(nameEditTextWatcher);
    // The TextInputLayout wrappers are bound separately from the EditText inside each one, so the
    // activity holds both the input and its layout.
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'",
        TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneEditText,
        "field 'phoneEditText' and method 'afterTextChanged'");
    target.phoneEditText = Utils.castView(view, R.id.phoneEditText,
        "field 'phoneEditText'", EditText.class);
    phoneEditTextView = view;
    phoneEditTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(Utils.castParam(editable,
            "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEditTextWatcher);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'",
        TextInputLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'",
        TextInputLayout.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout,
            "field 'questionLayout'", TextInputLayout.class);
    // The email field gets its watcher after the layouts are bound; each lookup reads its own id,
    // so the order does not change the result.
    view = Utils.findRequiredView(source, R.id.emailEditText,
        "field 'emailEditText' and method 'afterTextChanged'");
    target.emailEditText = Utils.castView(view, R.id.emailEditText,
        "field 'emailEditText'", EditText.class);
    emailEditTextView = view;
    emailEditTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(Utils.castParam(editable,
            "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(emailEditTextWatcher);
    // No click listener is attached to submitBtn in this binding.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'",
            Button.class);
    target.toggleArrow = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'toggleArrow'",
        ImageView.class);
    target.askGroup = Utils.findRequiredViewAsType(source, R.id.askGroup, "field 'askGroup'",
        Group.class);
    target.questionSubmitTextView = Utils.findRequiredViewAsType(source, R.id.questionSubmitTextView, "field 'questionSubmitTextView'",
            TextView.class);
    target.askHeaderTextView = Utils.findRequiredViewAsType(source, R.id.askHeaderTextView, "field 'askHeaderTextView'",
            TextView.class);
    target.askDescTextView = Utils.findRequiredViewAsType(source, R.id.askDescTextView, "field 'askDescTextView'",
            TextView.class);

    // askQuestionLayout and progressBar are bound as plain Views.
    target.askQuestionLayout = Utils.findRequiredView(source, R.id.ask_question_layout, "field 'askQuestionLayout'");
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.fab =
        Utils.findRequiredViewAsType(source, R.id.floatingActionBtn, "field 'fab'", FloatingActionButton.class);
    target.headerFrame = Utils.findRequiredViewAsType(source, R.id.headerFrame, "field 'headerFrame'",
        FrameLayout.class);
    target.frameLayout =
        Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // target is checked and cleared before anything else, so a second call throws without touching
    // any listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Click listeners are set to null, and each watcher is removed using the instance that was
    // added; after this, taps and edits no longer reach the activity.
    addToCartView.setOnClickListener(null);
    selectAddonsView.setOnClickListener(null);
    notifyView.setOnClickListener(null);
    descriptionView.setOnClickListener(null);
    ((TextView) questionEditTextView).removeTextChangedListener(questionEditTextWatcher);
    ((TextView) nameEditTextView).removeTextChangedListener(nameEditTextWatcher);
    ((TextView) phoneEditTextView).removeTextChangedListener(phoneEditTextWatcher);
    ((TextView) emailEditTextView).removeTextChangedListener(emailEditTextWatcher);
  }
}
