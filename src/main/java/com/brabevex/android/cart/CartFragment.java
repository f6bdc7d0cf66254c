/*
 * Shows the user's cart as the view half of a presenter pair. The presenter loads a CartSummary
 * and calls back into showSummary, updateOffers, showPinCode and the other CartView methods. Row
 * callbacks, the offer cards, the continue button and pull-to-refresh send user actions back to
 * the presenter. showSummary rebuilds the item list in a Groupie Section, recomputes the payment
 * summary from each item's rent strings and stores the package count in SessionManager. Lifecycle
 * order matters: the DI component and item source are built in onCreate, bound views are used from
 * onViewCreated on, and the disposables are cleared with the view and disposed with the fragment.
 */
package com.brabevex.android.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.xwray.groupie.ViewHolder;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.AgoraApplication;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.address.AddressActivity;
import com.brabevex.android.address.view.AddressDetailsActivity;
import com.brabevex.android.cart.breakup.CartBreakupSheet;
import com.brabevex.android.cart.data.CartItemModel;
import com.brabevex.android.cart.data.di.CartComponent;
import com.brabevex.android.cart.data.di.DaggerCartComponent;
import com.brabevex.android.cart.data.model.CartItemOffer;
import com.brabevex.android.cart.data.model.CartItemQuantity;
import com.brabevex.android.cart.data.model.CartSummary;
import com.brabevex.android.cart.items.CartItemViewModel;
import com.brabevex.android.cart.model.FlatCartItem;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.di.modules.ApplicationModule;
import com.brabevex.android.common.di.module.ConfigModule;
import com.brabevex.android.common.serviceresumption.SafetyCardDetails;
import com.brabevex.android.common.serviceresumption.model.pincode.PinCodeCard;
import com.brabevex.android.data.remote.FreeShippingItem;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.guestcheckout.GuestCheckoutActivity;
import com.brabevex.android.home.ApiRepository;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.login.userlogin.LoginActivity;
import com.brabevex.android.model.AlertObj;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.payment.PaymentEvents.CartEvent;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.activity.UpdatePinDialog;
import com.brabevex.android.ui.view.BottomPinUpdateView;
import com.brabevex.android.ui.view.CartSafetyCarouselView;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.PinCodeAvailaibilityView;
import com.brabevex.android.ui.view.QuantityViewNew;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.ImageUrls;
import com.brabevex.android.util.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CartFragment extends Fragment implements CartContract.CartView {

    /**
     * When true, proceedToCheckout hands the summary to continueListener instead of opening
     * AddressActivity, so it must only be set together with a non-null listener.
     */
    boolean continueHandled;
    @BindView(R.id.cart_recycler_view)
    RecyclerView cartItemListView;
    @BindView(R.id.offer_not_applied)
    View offerNotApplied;
    @BindView(R.id.offer_applied)
    View offerApplied;
    @BindView(R.id.offer_layout)
    View offerLayout;
    @BindView(R.id.total_offer_count)
    TextView totalOfferCount;
    @BindView(R.id.card_total_amount)
    LoaderTextView mTotalAmount;
    @BindView(R.id.progressBar)
    ProgressBar mCartProgress;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.continue_btn)
    AppCompatButton mContinueButton;
    @BindView(R.id.cart_layout)
    CoordinatorLayout cartSnackBarLayout;
    @BindView(R.id.error_view)
    BrabevexErrorView mError;
    @BindView(R.id.empty_view)
    FrameLayout mEmptyView;
    @BindView(R.id.empty_progress)
    View progressBar;
    @BindView(R.id.secu_amount)
    TextView securityAmount;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.coupon_code)
    TextView couponCodeView;
    @BindView(R.id.offer_applied_desc)
    TextView offerDescription;
    @BindView(R.id.offer_applied_text)
    TextView offerText;
    @BindView(R.id.pcav)
    PinCodeAvailaibilityView pcav;
    @BindView(R.id.pin_update)
    BottomPinUpdateView bottomPinUpdateView;
    @BindView(R.id.cart_carousel)
    CartSafetyCarouselView cartSafetyCarouselView;
    @BindView(R.id.tv_ymr_breakup)
    View tvYmrBreakup;
    @BindView(R.id.atbn_breakup)
    View atbnBreakup;
    @BindView(R.id.refundable_deposit)
    View refundableDeposit;
    @BindView(R.id.brabevex_benefit)
    View brabevexBenifit;
    @BindView(R.id.additional_information_pre_tax)
    ConstraintLayout additionalInfoPreTax;
    @BindView(R.id.additional_information_post_tax)
    ConstraintLayout additionalInfoPostPreTax;
    @BindView(R.id.discount_group)
    Group discountGroup;
    @BindView(R.id.discount)
    TextView discountAmount;
    @BindView(R.id.tv_bmr)
    TextView tvBmr;
    @BindView(R.id.d8)
    View div8;
    @BindView(R.id.tv_gst)
    TextView tvGst;
    @BindView(R.id.tv_tmr)
    TextView tvTmr;
    @BindView(R.id.tv_rsd)
    TextView tvRsd;
    @BindView(R.id.num_of_packages)
    TextView numOfPackages;
    @BindView(R.id.expand_cart_items)
    Button expandCartButton;
    @BindView(R.id.alert_view)
    View alertView;
    @BindView(R.id.alert_text_view)
    TextView alertText;
    @BindView(R.id.alert_icon)
    ImageView alertIcon;

    /**
     * Passed to presenter.onCartLoaded with every summary. It stays "HOME" unless the host
     * activity's intent carries a non-empty "source" extra, which onActivityCreated reads.
     */
    String sourceScreen = "HOME";

    /**
     * Set through setPresenter. Most handlers call it without a null check, so those paths assume
     * the presenter is attached before the view is used.
     */
    CartContract.CartPresenter presenter;

    /**
     * Holds the debounced quantity subscription. onDestroyView clears it so a new view can
     * subscribe again, and onDestroy disposes it for good.
     */
    private CompositeDisposable disposables;

    /**
     * Mirrors the continue button: true while it shows "Updating...", and false once
     * setContinueEnabled(true) runs.
     */
    Boolean updating = false;
    private Subject<View> clickSubject;
    /**
     * Code text of the applied voucher, sent to the breakup sheet as "offer_text". It stays empty
     * until updateOffers finds an applied voucher with a code, and updateOffers does not reset it
     * when no voucher is applied.
     */
    String appliedOfferText = "";

    CartComponent diComponent;

    /**
     * Built and injected in onCreate. updatePaymentSummary reads its flat items for the pre-tax
     * totals.
     */
    CartItemSource cartItemSource;
    GroupAdapter<ViewHolder> cartAdapter;
    /**
     * Starts true, so the first render shows two rows. Once the user expands, it stays false for
     * the fragment's life, so later summaries render every row.
     */
    boolean cartCollapsed = true;

    /**
     * Replaced with a fresh Section on each non-empty summary. The expand button appends the
     * remaining rows to this same Section, which is already in the adapter.
     */
    Section cartItems = new Section();
    ContinueListener continueListener;

    @BindView(R.id.return_policy_title)
    TextView returnPolicyTitle;

    @BindView(R.id.return_policy_desc)
    TextView returnPolicyDesc;

    /**
     * Lets a host take over the continue step; the listener is used only when continueHandled is
     * true.
     */
    public interface ContinueListener {
        void onContinueButtonClicked(CartSummary cartSummary);
    }

    /**
     * CartPresenter is constructed with the fragment and is not kept here. The arguments bundle is
     * empty.
     */
    public static CartFragment newInstance() {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        new CartPresenter(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created per fragment instance rather than per view, so onDestroyView must clear it, not
        // dispose it, to keep it usable for the next view.
        disposables = new CompositeDisposable();
        clickSubject = PublishSubject.create();

        // getActivity() must be non-null and its application must be an AgoraApplication, or the
        // cast and module setup throw.
        diComponent = DaggerCartComponent.builder()
                .activityModule(new ActivityModule(getActivity()))
                .applicationModule(new ApplicationModule((AgoraApplication) getActivity().getApplication()))
                .configModule(new ConfigModule(false))
                .build();

        cartItemSource = new CartItemSource(this, ((AgoraApplication) getActivity().getApplication()).getUser());
        diComponent.inject(cartItemSource);

        // newInstance hands the fragment its presenter; a fragment built otherwise has none until
        // setPresenter, and this call does nothing.
        refreshCart();
    }

    /**
     * Asks the presenter to load the cart; without a presenter it does nothing.
     */
    public void refreshCart() {
        if (presenter != null)
            presenter.loadCart();
    }

    public void setContinueListener(ContinueListener listener) {
        this.continueListener = listener;
    }

    public void setContinueHandled(Boolean handled) {
        this.continueHandled = handled;
    }

    /**
     * The title doubles as the fragment tag. A null item list from the presenter means no sheet is
     * shown; otherwise the items and the current appliedOfferText go into the sheet's arguments.
     */
    private void showBreakupSheet(String title) {
        final ArrayList<FlatCartItem> items = presenter.getCartItems();
        if (items == null)
            return;
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("cart_items", items);
        bundle.putString("offer_text", appliedOfferText);
        BottomSheetDialogFragment bottomSheetFragment = new CartBreakupSheet();
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getChildFragmentManager(), title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof CartActivity) {
            view.findViewById(R.id.cart_title).setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new CartEvent());
        // This remote text is only the starting label; the first setContinueEnabled call
        // overwrites it with "Continue" or "Updating...".
        mContinueButton.setText(FirebaseRemoteConfig.getInstance().getString("cart_cta"));
        tvYmrBreakup.setOnClickListener(v -> onMonthlyRentClicked(v));

        atbnBreakup.setOnClickListener(v -> onSecurityDepositClicked(v));
        // debounce emits on RxJava's computation scheduler, so observeOn brings onQuantityChanged
        // back to the main thread before it touches views. For example, views pushed at 0 ms and
        // 300 ms produce one call, with the second view, at about 800 ms. Exceptions thrown by
        // onQuantityChanged are passed to logError.
        disposables.add(clickSubject.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQuantityChanged, CartFragment::logError));

        cartItemListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        cartAdapter = new GroupAdapter<>();
        cartItemListView.setAdapter(cartAdapter);
        pullToRefresh.setOnRefreshListener(this::refreshOnPull);
        setupOfferListeners();
        // The benefits block is shown only when the remote free-shipping entry exists and is
        // active; its heading and detail then fill the return-policy texts.
        final FreeShippingItem shippingItem = RemoteConfigService.INSTANCE.getFreeShippingData();
        if (shippingItem != null && shippingItem.getActive()) {
            view.findViewById(R.id.benefits).setVisibility(View.VISIBLE);
            returnPolicyTitle.setText(shippingItem.getHeading());
            returnPolicyDesc.setText(shippingItem.getDetail());
        } else {
            view.findViewById(R.id.benefits).setVisibility(View.GONE);
        }
    }

    private void onMonthlyRentClicked(View v) {
        showBreakupSheet("MONTHLY_RENT");
    }

    private void onSecurityDepositClicked(View v) {
        showBreakupSheet("SECURITY_DEPOSIT");
    }

    /**
     * The emitted view must be a QuantityViewNew whose tag is the row's CartItemModel. Any other
     * view or tag throws ClassCastException, which the subscriber routes to logError.
     */
    private void onQuantityChanged(View view) throws Exception {
        ApiRepository.getInstance().refresh("OFFER_API");
        CartItemModel cartItemModel = (CartItemModel) view.getTag();
        QuantityViewNew quantityView = (QuantityViewNew) view;

        updateCartItemCount(cartItemModel, quantityView.getQuantity());
        Log.d("Cart Fragment", quantityView.getQuantity() + "");
    }

    private static void logError(Throwable throwable) throws Exception {
        Log.d("Cart Fragment", "Error " + throwable.getMessage());
    }

    /**
     * A pull passes false to setRefreshing, while a RESULT_OK return from the login screen passes
     * true.
     */
    private void refreshOnPull() {
        presenter.setRefreshing(false);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field from this layout. Those fields are null
        // before this call, so the host setup hooks run only after binding.
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, view);
        // Only HomeActivity and CartActivity get a setup callback; other hosts get none.
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).cartSetup();
        else if(getActivity() instanceof CartActivity)
            ((CartActivity) getActivity()).setupCart();
        return view;
    }

    @Override
    public void setPresenter(CartContract.CartPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResume() {
        // The user is read from the application on every resume and set before start, so the
        // presenter starts with the application's current user.
        if (presenter != null && getActivity() != null) {
            presenter.setUser(((AgoraApplication) getActivity().getApplication()).getUser());
            presenter.start();
        }
        super.onResume();
    }

    @Override
    public void showSummary(final CartSummary cartSummary) {
        // The presenter is told before any view work, even for an empty cart, and gets the screen
        // recorded in sourceScreen.
        presenter.onCartLoaded(cartSummary, sourceScreen);
        if (pullToRefresh.isRefreshing())
            pullToRefresh.setRefreshing(false);
        // An empty item list switches to the empty state and stores a count of zero. Otherwise the
        // list, totals and summary are rebuilt, and the stored count is the package count, not the
        // number of item rows.
        if (cartSummary.getItems().size() != 0) {
            showCartAlert();
            setTotalAmount(cartSummary.getTotalPayable());
            setContinueEnabled(true);

            // A fresh Section is needed because renderCartItems appends; reusing the old one would
            // list every row twice.
            cartItems = new Section();
            renderCartItems(cartSummary, true);

            cartAdapter.clear();
            cartAdapter.add(cartItems);


            updatePaymentSummary(cartSummary);
            saveItemCount(cartSummary.getPackageCount());

            offerLayout.setVisibility(View.VISIBLE);
        } else {
            // EMPTY hides the error and content views but leaves the empty view alone, which is
            // why showEmptyView is called next.
            showViewState(ViewState.EMPTY);
            showEmptyView();
            saveItemCount(0);
        }
    }

    /**
     * The alert is only ever shown here, never hidden. Any exception, such as Color.parseColor
     * rejecting the configured colour string, is swallowed, and steps already done, like setting
     * the message text, stay applied.
     */
    private void showCartAlert() {
        try {
            final AlertObj alertObj = RemoteConfigService.getAlertObject("cart");

            if (alertObj != null && alertObj.getShowAlert() != null && alertObj.getShowAlert()) {
                alertText.setText(alertObj.getMessage());
                alertText.setTextColor(Color.parseColor(alertObj.getMessageColor()));
                GlideApp.with(this).load(ImageUrls.getImageUrl(alertObj.getImgUrl())).placeholder(R.drawable.ic_warning).into(alertIcon);
                // Without a link the alert gets no click listener.
                if (alertObj.getLink() != null)
                    alertView.setOnClickListener(view -> onAlertClicked(alertObj, view));
                alertView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }

    private void onAlertClicked(final AlertObj alertObj, View ignoredView) {
        DimensionUtils.openLink(alertObj.getLink(), getActivity());
    }

    /**
     * Does nothing when no presenter is attached.
     */
    public void passCartToPresenter(Context context, CartSummary cartSummary) {
        if (presenter != null) {
            presenter.saveCart(context, cartSummary);
        }
    }

    /**
     * Example: package count 5 with five item rows, still collapsed, renders rows 0 and 1 and
     * labels the button "3 items"; with four rows it reads "2 items", and with three "1 item".
     * Tapping it calls back with showOnlyFirstTwo false, which appends rows 2 onward to the
     * existing section and hides the button.
     */
    private void renderCartItems(CartSummary cartSummary, boolean showOnlyFirstTwo) {
        List<CartSummary.CartItem> items;
        // cartSummary has < 2 items OR
        // cartSummary has > 2 & this fn is called during page load
        if (showOnlyFirstTwo) {
            // Collapsing is decided by package count, but the slice and the remaining count use
            // getItems(). subList(0, 2) needs at least two entries in getItems(), so collapsing
            // also requires them.
            if (cartSummary.getPackageCount() > 2 && cartCollapsed && cartSummary.getItems().size() >= 2) {
                items = cartSummary.getItems().subList(0, 2);
                expandCartButton.setVisibility(View.VISIBLE);
                int remainingItemsCount = cartSummary.getItems().size() - 2;
                String itemText = remainingItemsCount > 1 ? "items" : "item";
                expandCartButton.setText(remainingItemsCount + " " + itemText);
                expandCartButton.setOnClickListener(v -> onExpandClicked(cartSummary, v));
            } else {
                items = cartSummary.getItems();
                expandCartButton.setVisibility(View.GONE);
            }
        }// cartSummary has > 2 & this fn is called on collapsed button click
        else {
            if (cartSummary.getItems().size() > 2) {
                items = cartSummary.getItems().subList(2, cartSummary.getItems().size());
            } else
                items = cartSummary.getItems();
            expandCartButton.setVisibility(View.GONE);
        }

        // Each row gets three callbacks: quantity update, item change and offer change. Each one
        // wraps a fragment method that returns Unit, to satisfy the Kotlin function types.
        for (CartSummary.CartItem cartItem : items) {
            CartItemViewModel cartItemViewModel = new CartItemViewModel(cartItem,
                    (id, quantity, isOneOfPackageItem, offerId) ->
                            onCartItemUpdated(cartItem, id, quantity, isOneOfPackageItem, offerId),
                    (offerItem, id, offerId) -> onCartItemChanged(offerItem, id, offerId),
                    (cartOfferItem, offerId) -> onOfferItemChanged(cartOfferItem, offerId));
            this.cartItems.add(cartItemViewModel);
        }
    }

    /**
     * cartCollapsed is set first, so later calls with showOnlyFirstTwo true also render all rows.
     */
    private void onExpandClicked(CartSummary cartSummary, View ignored) {
        cartCollapsed = false;
        renderCartItems(cartSummary, false);
    }

    /**
     * Package items send the reported id and quantity as a CartItemQuantity. Other items ignore id
     * and quantity and update by the item's own id. A null isOneOfPackageItem throws when unboxed.
     */
    private Unit onCartItemUpdated(CartSummary.CartItem item, Integer id, String quantity, Boolean isOneOfPackageItem, Integer offerId) {
        if (isOneOfPackageItem) {
            presenter.updateItemQuantity(getCurrentUserId(), new CartItemQuantity(id, quantity), offerId);
        } else {
            presenter.updateItemById(getCurrentUserId(), item.getId(), offerId);
        }
        return Unit.INSTANCE;
    }

    /**
     * The button shows "Updating..." until something calls setContinueEnabled(true), such as
     * showSummary, showError or the address openers. A null item only disables the button.
     */
    private Unit onCartItemChanged(CartSummary.CartItem ignoredCartItem, CartItemAction ignoredAction, Integer offerId) {
        setContinueEnabled(false);
        if (ignoredCartItem != null) {
            presenter.updateCartItem(ignoredCartItem, offerId);
        }
        return Unit.INSTANCE;
    }

    private Unit onOfferItemChanged(CartItemOffer cartItemOffer, Integer offerId) {
        presenter.updateOffer(getCurrentUserId(), cartItemOffer, offerId);
        return Unit.INSTANCE;
    }

    /**
     * Assumes SessionManager holds a user; a null user throws NullPointerException.
     */
    private int getCurrentUserId() {
        return SessionManager.getInstance().getUser().getId();
    }

    /**
     * The initial loadOffers(true) needs the presenter. Without one, the listeners are still set
     * but no offers are requested.
     */
    private void setupOfferListeners() {

        offerNotApplied.setOnClickListener(v -> openOffersFromNotApplied(v));
        offerApplied.setOnClickListener(v -> openOffersFromApplied(v));
        if (presenter != null)
            presenter.loadOffers(true);
    }

    /**
     * Both offer cards start OfferActivity with request code 11, which onActivityResult handles.
     * The launch is skipped when the activity is gone or finishing.
     */
    private void openOffersFromNotApplied(View v) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        startActivityForResult(new Intent(getActivity(), OfferActivity.class), 11);
    }

    private void openOffersFromApplied(View v) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        startActivityForResult(new Intent(getActivity(), OfferActivity.class), 11);
    }

    @Override
    public void updateOffers(List<Voucher> vouchers, boolean hasOffers, boolean invalidCount) {
        // The last applied voucher wins. With vouchers [A, B applied, C applied],
        // indexOfSelectedOffer ends at 2 and C is shown. offerCount ends equal to the list size.
        int cursor = 0, offerCount = 0, indexOfSelectedOffer = 0;
        boolean oneApplied = false;

        for (Voucher voucher : vouchers) {
            ++offerCount;
            if (voucher.getApplied()) {
                indexOfSelectedOffer = cursor;
                oneApplied = true;
            }
            ++cursor;
        }
        // Hidden first, so the apply text appears only when the applied voucher has a code.
        offerText.setVisibility(View.GONE);
        if (oneApplied && offerCount > 0) {
            final Voucher voucher = vouchers.get(indexOfSelectedOffer);
            offerNotApplied.setVisibility(View.GONE);
            offerApplied.setVisibility(View.VISIBLE);
            //setting applied coupon name/code
            if (voucher.getCode() != null) {
                couponCodeView.setText(voucher.getCode());
                appliedOfferText = voucher.getCode() + " will be applied on this monthly rent.";
                offerText.setText(voucher.getCode() + " will be applied on this monthly rent.");
                offerText.setVisibility(View.VISIBLE);
            }
            // The d8 divider follows the success text's visibility.
            if (voucher.getSuccessText() != null && !voucher.getSuccessText().isEmpty()) {
                offerDescription.setVisibility(View.VISIBLE);
                div8.setVisibility(View.VISIBLE);
                offerDescription.setText(voucher.getSuccessText());
            } else {
                offerDescription.setVisibility(View.GONE);
                div8.setVisibility(View.GONE);
            }
        } else {
            offerNotApplied.setVisibility(View.VISIBLE);
            offerApplied.setVisibility(View.GONE);
            // With zero vouchers the count view is hidden even though its text becomes "1 Offer";
            // two or more vouchers read "N Offers".
            if (offerCount == 0)
                totalOfferCount.setVisibility(View.GONE);
            else
                totalOfferCount.setVisibility(View.VISIBLE);
            totalOfferCount.setText(offerCount > 1 ? offerCount + " Offers" : "1 Offer");
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showStyledSnackbar(String message, String styleName) {
        // Styles other than "warn" and "success" keep the default snackbar look. A null styleName
        // makes the string switch throw; that exception, like a null context after detach, is
        // caught, and no snackbar is shown.
        try {
            final Snackbar snackbar = Snackbar.make(cartSnackBarLayout, message, Snackbar.LENGTH_LONG);
            final View snackbarView = snackbar.getView();
            final TextView tv = snackbarView.findViewById(R.id.snackbar_text);
            switch (styleName) {
                case "warn":
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.invalid_offer_info));
                    break;
                case "success":
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bright_green));
            }
            snackbar.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void showSafetyCarousel(SafetyCardDetails safetyCardDetails) {
        cartSafetyCarouselView.setVisibility(View.VISIBLE);
        cartSafetyCarouselView.setData(safetyCardDetails);
        cartSafetyCarouselView.setOnItemClick(this::openSafetyLink);
    }

    private Unit openSafetyLink(String uri) {
        DimensionUtils.openLink(uri, getActivity());
        return Unit.INSTANCE;
    }

    @Override
    public void showPinCode(PinCodeCard pinCodeCard) {
        // Other PinCodeCard kinds leave the visibility as it was. The click action is set in every
        // case.
        if (pinCodeCard instanceof PinCodeCard.PinCodeNotRequired)
            pcav.setVisibility(View.GONE);
        else if (pinCodeCard instanceof PinCodeCard.PinCodeRequired) {
            pcav.setVisibility(View.VISIBLE);
            pcav.bindZone(((PinCodeCard.PinCodeRequired) pinCodeCard).getZone(), false, ((PinCodeCard.PinCodeRequired) pinCodeCard).getZone().getPinCode());
        }
        pcav.setClickAction(this::openPinUpdateFromSafety);
    }

    /**
     * Opened from the pin-code card. The bottom pin bar and openPinUpdateIfActive start the same
     * dialog with the same flag.
     */
    private Unit openPinUpdateFromSafety() {
        Intent i = new Intent(getActivity(), UpdatePinDialog.class);
        i.putExtra("flag", "COMMON");
        startActivity(i);
        return Unit.INSTANCE;
    }

    /**
     * Pre-tax mode shows the pre-tax block with the deposit and benefit rows; otherwise only the
     * post-tax block is shown.
     */
    private void updatePaymentSummary(CartSummary cartSummary) {
        if (RemoteConfigService.isPreTaxEnabled()) {
            additionalInfoPostPreTax.setVisibility(View.GONE);
            additionalInfoPreTax.setVisibility(View.VISIBLE);
            refundableDeposit.setVisibility(View.VISIBLE);
            brabevexBenifit.setVisibility(View.VISIBLE);
        } else {
            additionalInfoPostPreTax.setVisibility(View.VISIBLE);
            additionalInfoPreTax.setVisibility(View.GONE);
            refundableDeposit.setVisibility(View.GONE);
            brabevexBenifit.setVisibility(View.GONE);
        }
        // Example: a count of 1 gives "1 package", and 3 gives "3 packages".
        numOfPackages.setText(cartSummary.getPackageCount() + (cartSummary.getPackageCount() > 1 ? " packages" : " package"));
        float totalDiscount = 0;
        float totalSecurityDeposit = 0;
        float discountedRent = 0;
        // Rent strings go through Float.parseFloat, so a null or non-numeric required string
        // throws and aborts the rest of showSummary. Non-custom example: rent "500", discounted
        // "400" and quantity 2 add 800 to the deposit and -200 to the discount. With no discounted
        // rent, the same item adds 1000 and no discount.
        for (CartSummary.CartItem cartItem : cartSummary.getItems()) {
            float baseRent;
            // CustomPackage example: base rent 900, current rent "1200", cart rent "1000" and
            // quantity 2 give discountedRent 900 + (200 * 2) = 1300, so the deposit gains 2600 and
            // the discount 800. A null current rent counts as 0 and makes discountedRent equal to
            // the base rent, which adds no discount. The cart rent is always parsed.
            if (cartItem.getPackageType().equals("CustomPackage")) {
                final float currentRent = cartItem.getCustomPricing().getCurrentRent() != null ? Float.parseFloat(cartItem.getCustomPricing().getCurrentRent()) : 0;
                final float currentCartRent = Float.parseFloat(cartItem.getCustomPricing().getCartRent());
                baseRent = cartItem.getBaseRent();
                if (currentRent != 0)
                    discountedRent = cartItem.getBaseRent() + ((currentRent - currentCartRent) * cartItem.getQuantity());
                else
                    discountedRent = cartItem.getBaseRent();
            } else {
                discountedRent = cartItem.getDiscountedRent() != null ? Float.parseFloat(cartItem.getDiscountedRent()) : 0;
                baseRent = Float.parseFloat(cartItem.getRent());
            }
            // A zero discounted rent means no discount: the base rent feeds the deposit and
            // nothing is added to totalDiscount.
            totalSecurityDeposit += discountedRent != 0 ? (discountedRent * cartItem.getQuantity()) : (baseRent * cartItem.getQuantity());
            if (discountedRent != 0)
                totalDiscount += ((discountedRent - baseRent) * cartItem.getQuantity());
        }

        if (totalDiscount != 0) {
            discountGroup.setVisibility(View.VISIBLE);
            // The size of totalDiscount is printed with "%.0f", so it is rounded to whole rupees
            // behind the "- " prefix.
            discountAmount.setText("- " + getContext().getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", Math.abs(totalDiscount))));
        } else {
            discountGroup.setVisibility(View.GONE);
        }
        // The pre-tax totals come from cartItemSource's flat items, not from cartSummary. tvTmr
        // and tvRsd both show the total payable, rounded with "%.0f".
        if (RemoteConfigService.isPreTaxEnabled()) {
            float totalBaseRent = 0;
            float totalGST = 0;
            for (FlatCartItem item : cartItemSource.getFlatCartItems()) {
                totalBaseRent += (item.getBaseRent() * item.getQuantity());
                totalGST += (item.getGst() * item.getQuantity());
            }
            final float tmr = cartSummary.getTotalPayable();
            Log.d("Cart Fragment", "updatePaymentSummary: totalBaseRent :" + totalBaseRent + " tgst" + totalGST);
            tvBmr.setText(getContext().getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", totalBaseRent)));
            tvGst.setText(getContext().getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", totalGST)));
            tvTmr.setText(getContext().getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", tmr)));
            tvRsd.setText(getContext().getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", tmr)));
        }
        securityAmount.setText(getContext().getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", totalSecurityDeposit)));
        // "%d" prints the total payable as a whole number directly, without the float rounding
        // used for the other totals.
        totalAmount.setText(getContext().getString(R.string.rs, String.format(Locale.ENGLISH, "%d", cartSummary.getTotalPayable())));
    }

    @Override
    public void openCheckoutLogin(final CartSummary cartSummary) {
        Analytics.trackCheckoutStarted();
        // The guest checkout screen replaces LoginActivity when remote config enables it. Either
        // one starts with request code 10, and a RESULT_OK then makes onActivityResult call
        // presenter.setRefreshing(true).
        final Intent login = RemoteConfigService.isNewGuestCheckout() ? new Intent(getActivity(), GuestCheckoutActivity.class) : new Intent(getActivity(), LoginActivity.class);
        login.putExtra("source", "Cart");
        login.putExtra("total_payable_amount", cartSummary.getTotalPayable());
        login.putExtra("info_msg", "That\u2019s okay! You can continue as a guest user.");
        login.putExtra("arg_cart", true);
        startActivityForResult(login, 10);
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(cartSnackBarLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void saveItemCount(Integer itemCount) {
        // showSummary passes the package count here, or 0 for an empty cart.
        SessionManager.getInstance().setItemCount(itemCount);
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.empty_continue)
    void emptyContinue() {
        // Inside HomeActivity the products page opens in place. Elsewhere, HomeActivity is started
        // with source "cart" and the current activity finishes.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).openProductsPage();
        } else {
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("source", "cart"));
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @OnClick(R.id.continue_btn)
    void continueFromCart() {
        // The presenter decides whether checkout may start; when it refuses, nothing on screen
        // changes.
        if (!presenter.canContinue())
            return;
        presenter.checkout();

    }


    @Override
    public void setTotalAmount(Integer amount) {
        // Needs the fragment attached, because getResources throws otherwise.
        mTotalAmount.setText(getResources().getString(R.string.rs, String.valueOf(amount)));
    }

    @Override
    public void setContinueEnabled(boolean flag) {
        // Also updates the updating flag and replaces the remote-config label set in
        // onViewCreated.
        mContinueButton.setEnabled(flag);
        if (flag) {
            mContinueButton.setAlpha(1f);
            mContinueButton.setText("Continue");
            updating = false;
        } else {
            mContinueButton.setAlpha(0.5f);
            mContinueButton.setText("Updating...");
            updating = true;
        }
    }

    public void updateCartItemCount(CartItemModel cartItem, int newQuantity) {
        // Example: changing quantity 2 to 3 calls changeQuantity. Changing 2 to 2, or any quantity
        // to 0, only logs.
        if (cartItem.getQuantity() != newQuantity && newQuantity != 0) {
            presenter.changeQuantity(cartItem, newQuantity);
            Log.d("Cart Fragment", "Number of cartItems changed");
        } else {
            Log.d("Cart Fragment", "Number of cartItems NOT changed");
        }
    }

    @Override
    public void showViewState(ViewState viewState) {
        // ERROR and EMPTY leave the empty view's visibility untouched; only DATA hides it.
        switch (viewState) {
            case DATA:
                mError.setVisibility(View.GONE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                break;
            case ERROR:
                mError.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.GONE);
                break;
            case EMPTY:
                mError.setVisibility(View.GONE);
                mRelativeLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showCartUpdatedDialog() {
        // The Ok handler is empty; the positive button still dismisses the dialog.
        new AlertDialog.Builder(getActivity()).setPositiveButton("Ok", (d, i) -> onAlertOk(d, i)).setTitle("Alert").setMessage("The items in your cart have been updated. Kindly review before proceeding to pay.").show();
    }

    private static void onAlertOk(DialogInterface d, int i) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10 comes from openCheckoutLogin and 11 from the offer cards. Other codes, or
        // results other than RESULT_OK, only reach super.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            presenter.setRefreshing(true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // Posted to the refresh layout's queue, so the spinner is turned on after the current
            // main-thread work finishes.
            pullToRefresh.post(this::showRefreshing);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showRefreshing() {
        pullToRefresh.setRefreshing(true);
    }

    @Override
    public void showCheckoutError(String message) {
        // The host must be a BrabevexBaseActivity, or the cast throws ClassCastException.
        if (getActivity() != null)
            ((BrabevexBaseActivity) getActivity())
                    .cannotCheckoutDialog(message, "Cannot Checkout");
    }

    @Override
    public void proceedToCheckout(final CartSummary cartSummary) {
        // With continueHandled set, continueListener must be non-null. Analytics runs in both
        // branches and needs a session user.
        if (continueHandled) {
            continueListener.onContinueButtonClicked(cartSummary);
        } else {
            Intent checkout = new Intent(getActivity(), AddressActivity.class);
            checkout.putExtra("total_payable_amount", cartSummary.getTotalPayable());
            startActivity(checkout);
        }
        Analytics.trackCheckout(cartSummary, SessionManager.getInstance().getUser().getName(), RemoteConfigService.isNewSearch());
    }

    @Override
    public void onDestroyView() {
        // clear disposes the quantity subscription but keeps the composite open for the next view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTotalAmount = null;
        disposables.dispose();
        // Assumes a presenter was set; without one, this call throws during destroy.
        presenter.detach();
    }

    @Override
    public void openAddress(CartSummary cartSummary) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        // AddressActivity gets the amount under "total_payable_amount", while
        // AddressDetailsActivity gets it under "TOTAL_PAY". Both openers re-enable the continue
        // button after the launch.
        intent.putExtra("total_payable_amount", cartSummary.getTotalPayable());
        startActivity(intent);
        setContinueEnabled(true);
    }

    @Override
    public void openAddressDetails(CartSummary cartSummary) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Intent intent = new Intent(getActivity(), AddressDetailsActivity.class);
        intent.putExtra("TOTAL_PAY", cartSummary.getTotalPayable());
        startActivity(intent);
        setContinueEnabled(true);
    }

    @Override
    public void showError() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Toast.makeText(getActivity(), "Something went wrong, Please Try again", Toast.LENGTH_LONG).show();
        // Re-enables continue so the user can try again.
        setContinueEnabled(true);
    }

    @Override
    public void showPinUpdate(Boolean visible) {
        if (visible) {
            bottomPinUpdateView.setVisibility(View.VISIBLE);
        } else {
            bottomPinUpdateView.setVisibility(View.GONE);
        }
        // The click handler is set whether or not the bar is visible.
        bottomPinUpdateView.setOnClick(this::openPinUpdateFromBottomSheet);
    }

    private Unit openPinUpdateFromBottomSheet() {
        Intent intent = new Intent(getActivity(), UpdatePinDialog.class);
        intent.putExtra("flag", "COMMON");
        startActivity(intent);
        return Unit.INSTANCE;
    }

    @Override
    public void openPinUpdateIfActive() {
        // Starts the same dialog as the pin card and the bottom bar, but only while the activity
        // exists and is not finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Intent intent = new Intent(getActivity(), UpdatePinDialog.class);
        intent.putExtra("flag", "COMMON");
        startActivity(intent);
    }

    @Override
    public void openPinMismatchDialog(final int code, final String text) {
        Intent intent = new Intent(getActivity(), UpdatePinDialog.class);
        intent.putExtra("flag", "PIN_MISMATCH");
        intent.putExtra("PIN", text);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs both the presenter and the host activity here. An empty or missing "source" extra
        // keeps sourceScreen at its default.
        presenter.setScreen("Cart");
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null
                && !TextUtils.isEmpty(getActivity().getIntent().getExtras().getString("source", ""))) {
            sourceScreen = getActivity().getIntent().getExtras().getString("source", "");
        }
    }

}
