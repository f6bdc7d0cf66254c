/*
 * Shows the detail screen for a rentable package and the group it belongs to. The screen reads a
 * permalink, slug or parceled package from the host activity's intent, asks the presenter to load
 * the group, and renders the chosen package: images, room tabs with furniture lists, variant rows,
 * price, offers, themes and add-ons. The presenter answers through the PdpContract view callbacks.
 * Every selection path leads into showPackage: the first load, a tapped variant row, the
 * other-variant card and a reloaded theme. selectedPackage, packageGroup, selectedVariantIndex,
 * the permalink and the add-on quantity map are shared between these paths, and they feed the
 * totals, cart, share and analytics calls. A loyalty package switches the screen to points-based
 * redemption.
 */
package com.brabevex.android.pdp;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.brabevex.android.AgoraApplication;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.adapter.FurnitureAdapter;
import com.brabevex.android.adapter.ImagePagerAdapter;
import com.brabevex.android.adapter.OtherVariantAdapter;
import com.brabevex.android.adapter.PromiseAdapter;
import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.callbacks.PdpCallbacks;
import com.brabevex.android.cart.CartActivity;
import com.brabevex.android.cart.CartDialogFragment;
import com.brabevex.android.config.flags.FeatureFlags;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.invoice.data.InvoiceSummary;
import com.brabevex.android.login.userlogin.LoginActivity;
import com.brabevex.android.loyalty.LoyaltyActivity;
import com.brabevex.android.loyalty.LoyaltyPackageConfirmationActivity;
import com.brabevex.android.loyalty.data.LoyaltyConfig;
import com.brabevex.android.loyalty.data.LoyaltyStatus;
import com.brabevex.android.model.CI.CIImages;
import com.brabevex.android.model.CI.CIItem;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CIPackageGroup;
import com.brabevex.android.model.CI.CISource;
import com.brabevex.android.model.CI.CIThemeVariant;
import com.brabevex.android.model.Promise;
import com.brabevex.android.model.User;
import com.brabevex.android.repository.LeadRepository;
import com.brabevex.android.repository.PackageApi;
import com.brabevex.android.ui.activity.FullScreenImageActivity;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.activity.GalleryImageActivity_V2;
import com.brabevex.android.ui.fragment.AddonListFragment;
import com.brabevex.android.ui.fragment.BrabevexFragment;
import com.brabevex.android.ui.fragment.ShareDialog;
import com.brabevex.android.ui.view.CirclePageIndicator;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ShareWidget;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.ImageUrlHelper;
import com.brabevex.android.util.PackageCache;
import com.brabevex.android.util.PackageUtils;
import com.brabevex.android.util.UserSession;
import com.brabevex.android.util.WishlistStore;
import com.brabevex.android.wishlist.WishlistActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import zendesk.support.UiConfig;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;

/**
 * Serves as the PdpContract view and as the listener for variant rows, theme chips, item images,
 * add-on changes and toolbar items, so all of these callbacks work on the same instance fields.
 */
public class PDPFragment extends BrabevexFragment implements Toolbar.OnMenuItemClickListener,
        OtherVariantAdapter.OnVariantClickListener, PdpCallbacks, PackageThemeRecyclerAdapter.ThemeSelectionListener,
        PdpContract.PdpView, AddonListFragment.AddOnChangeListener {

    /**
     * Badge reading "N items Selected", filled by updateAddonQuantity; showPackage also makes it
     * visible for loyalty packages.
     */
    @BindView(R.id.addon_quantity)
    public BrabevexTextView mAddonQuantity;

    /**
     * Banner shown by onLoyaltyLoaded and showDefaulterState when the user's loyalty status is not
     * clear.
     */
    @BindView(R.id.defaulter_view)
    LinearLayout mDefaulterView;

    @BindView(R.id.defaulter_message)
    BrabevexTextView mDefaulterMessage;

    @BindView(R.id.pay_bill_button)
    BrabevexButton mPayNowButton;

    /**
     * Cached totals over addOnQuantities, recomputed in full by onQuantityChanged and read by
     * updateTotalPrice, addToCart and the cart dialog.
     */
    private int addonCount;
    private float addonTotal;
    /**
     * Holds only the add-ons with a non-zero quantity, because onQuantityChanged removes a key
     * when its quantity hits zero. Keys match through AddOn equality. showAddonFragment hands this
     * same map to each new AddonListFragment, so a rebuilt list can show the earlier selection.
     */
    private Map<AddOn, Integer> addOnQuantities = new HashMap<>();


    @BindView(R.id.package_group_container)
    public RelativeLayout mContainerLayout;

    @BindView(R.id.img_package_main)
    AppCompatImageView mPackageImage;
    @BindView(R.id.gallery_indicator)
    CirclePageIndicator mPagerIndicator;
    @BindView(R.id.pgd_furniture_items_list)
    public RecyclerView mFurnitureList;
    @BindView(R.id.pgd_room_sol_tabs)
    public TabLayout mTabRooms;
    @BindView(R.id.pdp_detail_toolbar)
    public Toolbar mToolBar;
    @BindView(R.id.progress_view)
    public BrabevexProgressView mProgress;
    @BindView(R.id.btn_add_to_cart)
    public AppCompatButton mBuyButton;
    @BindView(R.id.btn_notify)
    public AppCompatButton mNotifyButton;

    @BindView(R.id.fullscreen_image_pager)
    public ViewPager mViewPager;
    @BindView(R.id.error_view)
    public BrabevexErrorView mError;
    @BindView(R.id.txt_delivery_estimate)
    public LoaderTextView mDeliveryEstimate;
    @BindView(R.id.pdp_content_container)
    public LinearLayout mDetailsContainer;
    @BindView(R.id.bottom_rent_now_view)
    LinearLayoutCompat mBottomRentNowView;
    @BindView(R.id.package_content_container)
    public LinearLayout mVariantLinearLayout;




    /**
     * Set only when the intent carried a parceled package, and 0 otherwise; onPackageGroupLoaded
     * uses it to pick that package out of the loaded group.
     */
    private int packageId;
    private int userId;
    /**
     * Group being shown. It starts from the intent, is replaced by onThemeSelected, and is stamped
     * on the cached package and used in the share text and share links.
     */
    private String packageGroupPermalink;
    /**
     * Set to "package" only in the parceled-package branch and left null otherwise; it is sent as
     * share-link metadata.
     */
    private String sourceType;
    /**
     * Set from the intent before any load starts, so every later callback sees loyalty mode
     * consistently.
     */
    private boolean isLoyaltyPackage;

    /**
     * Injected through setPresenter. It must be present before onViewCreated, because
     * loadPackageFromIntent calls it right away.
     */
    private PdpContract.Presenter presenter;
    /**
     * Position of selectedPackage in packageGroup.getPackages(), refreshed by showPackage,
     * onPackageSelected and variant taps; indexOf yields -1 when the package is not in the list.
     */
    private int selectedVariantIndex = 0;
    @BindView(R.id.btn_select_addons)
    public LinearLayout mSelectAddon;

    @BindView(R.id.select_addon_label)
    public BrabevexTextView mSelectAddonLabel;

    private CIPackageGroup packageGroup;
    /**
     * One-shot flag. bindPackageDetails sets it after animating the parcel's price, the next
     * showPackage skips a second count-up, and then showPackage clears it.
     */
    private boolean monthlyRentalShown = false;

    // holds the current package
    private CIPackage selectedPackage;

    /**
     * Source of the highlighted package ids and the highlight switch used when building the
     * variant rows.
     */
    FeatureFlags variantSelection = new FeatureFlags();





    /**
     * The user id read here is passed to every package load, offer fetch and stock notification;
     * the session profile has to exist before the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = UserSession.getInstance().getProfile().getId();

    }

    /**
     * Picks the load path from the activity extras. A permalink or slug loads the group directly.
     * A parceled package is shown at once and then its group is fetched.
     */
    private void loadPackageFromIntent() {
        try {


            // The flag only depends on the key being present; the value stored under
            // "loyalty_package" is not read.
            if (this.getActivity().getIntent().getExtras().containsKey("loyalty_package")) {
                isLoyaltyPackage = true;
            }

            // When both keys exist the permalink key takes precedence over slug.
            if (this.getActivity().getIntent().getExtras().containsKey("permalink") || this.getActivity().getIntent().getExtras().containsKey("slug")) {
                packageGroupPermalink = this.getActivity().getIntent().getExtras().containsKey("permalink") ? this.getActivity().getIntent().getExtras().getString("permalink") :
                        this.getActivity().getIntent().getExtras().containsKey("slug") ? this.getActivity().getIntent().getExtras().getString("slug")
                                : "";
                presenter.loadPackage(packageGroupPermalink,userId,getContext());
            } else if (this.getActivity().getIntent().getExtras().containsKey("package")) {
                // This branch paints the header from the parcel before the network answers, and
                // records packageId so onPackageGroupLoaded can select that same package inside
                // the group.
                sourceType = "package";
                CIPackage pkg = (CIPackage) this.getActivity().getIntent().getExtras().get("package");
                packageGroupPermalink = pkg.getPackageGroupPermalink();

                bindPackageDetails(pkg);
                packageId = pkg.getId();
                presenter.loadPackage(pkg.getPackageGroupPermalink(),userId,getContext());
            }
        }
        catch (NullPointerException e)
        {
            // Missing extras surface here as a NullPointerException, and the screen closes instead
            // of rendering empty.
            this.getActivity().finish();
            Log.d("PDP","Something went wrong!");
        }


    }

    /**
     * The toolbar menu is inflated before loading begins, because refreshToolbar, reached through
     * showPackage, looks up its cart and wishlist items.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.inflateMenu(R.menu.package_details);
        mToolBar.setOnMenuItemClickListener(this);
        mToolBar.setNavigationOnClickListener(this::navigateBack);

        loadPackageFromIntent();
        setupPromises();

        mTabRooms.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each tab's tag is the Map.Entry of room id to label that showPackage created, so the key
        // is the room id used to filter furniture.
        mTabRooms.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadFurnitureList(((Map.Entry<String,String>) tab.getTag()).getKey(), selectedPackage);
                Analytics.logTabSelected(((Map.Entry<String,String>) tab.getTag()).getKey());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Toolbar back arrow; it defers to the activity's own back handling.
     */
    private void navigateBack(View view) {

        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding must run before any @BindView field is touched; onViewCreated and
        // everything after it rely on these fields.
        View v = inflater.inflate(R.layout.fragment_pdp, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * The arguments bundle stays empty; everything the screen needs comes from the host activity's
     * intent.
     */
    public static PDPFragment newInstance() {
        PDPFragment fragment = new PDPFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the header from a parceled package before the group loads. Each field is written only
     * when present, so missing values leave the layout defaults in place.
     */
    public void bindPackageDetails(CIPackage pkg) {
        if (pkg.getThumbnails() != null && pkg.getThumbnails().size() != 0) {
            // Uses the first source of the first thumbnail, resized to 480, with a half-size
            // thumbnail pass while loading.
            GlideApp.with(mPackageImage.getContext())
                    .load(ImageUrlHelper.resize(pkg.getThumbnails().get(0).getSources().get(0).getUrl(), 480.0f))
                    .placeholder(R.drawable.brabevex_gray_holder)
                    .thumbnail(0.5f)
                    .into(mPackageImage);

        }


        if (!TextUtils.isEmpty(pkg.getTagline())) {
            ((LoaderTextView) getView().findViewById(R.id.package_selected__description)).setText(pkg.getTagline());
        }
        if (pkg.getTotalItems() != null)
            ((TextView) getView().findViewById(R.id.product_count))
                    .setText(String.format(getResources().getString(R.string.no_of_item_included), pkg.getTotalItems()));

        if (!TextUtils.isEmpty(pkg.getPackageGroupName())) {
            ((LoaderTextView) getView().findViewById(R.id.pdp_package_group_title)).setText(pkg.getPackageGroupName());
            ((TextView) getView().findViewById(R.id.title)).setText(pkg.getPackageGroupName());
        }
        // Animating the price here sets monthlyRentalShown, so the showPackage that follows the
        // group load does not restart the count-up.
        if (pkg.getMonthlyRental() != null) {
            updatePriceDisplay(pkg);
            getView().findViewById(R.id.label_permonth).setVisibility(View.VISIBLE);
            monthlyRentalShown = true;
        }
    }

    /**
     * Item thumbnails open the gallery with the selected package's name. Any other view opens the
     * full-screen viewer. Both receive the package images and the tapped URL. selectedPackage must
     * already be set, since its name is read here.
     */
    public void openImageViewer(String imageUrl, View view, CIPackage cIPackage,CIItem item) {
        Intent i;
        if (view.getId() == R.id.item_image) {
            i = new Intent(getActivity(), GalleryImageActivity_V2.class);
            i.putParcelableArrayListExtra("imagelist", PackageUtils.getImages(cIPackage, true));
            i.putExtra("imageurl", imageUrl);
            i.putExtra("SELECTED_NAME", selectedPackage.getName());
            Analytics.logImageClicked(cIPackage !=null ? cIPackage.getName() : "");
        } else {
            i = new Intent(getActivity(), FullScreenImageActivity.class);
            i.putParcelableArrayListExtra("imagelist", PackageUtils.getImages(cIPackage, false));
            i.putExtra("imageurl", imageUrl);
            Analytics.logImageViewer(cIPackage !=null ? cIPackage.getName() : "",item!=null?item.getName():"na");

        }
        i.putExtra("source","PDP");
        startActivity(i);
    }

    /**
     * Builds one tappable row per variant. When the group has a single package, the fragment is
     * detached, or this is a loyalty package, it only clears the rows of an earlier group.
     */
    public void showVariants(CIPackageGroup packageGroup, CIPackage selectedPackage, int selectedVariantIndex) {

        // One row per package. If the group has one package, the fragment is detached, or the
        // package is a loyalty package, the rows from an earlier group are cleared instead.
        if (packageGroup.getPackages().size() > 1 && isAdded() && !isLoyaltyPackage) {
            int index = 0;
            boolean newProductTemp = false;

            // Keeps the inflated rows by position so the price pass below can reach them after the
            // first loop.
            View[] views = new View[packageGroup.getPackages().size()];
            mVariantLinearLayout.removeAllViews();


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            for (CIPackage p : packageGroup.getPackages()) {
                View pkgVariantContainer = View.inflate(getContext(),R.layout.variant_selection_view, null);
                views[index] = pkgVariantContainer;

                ((TextView) pkgVariantContainer.findViewById(R.id.variant_package_variant_name)).setText(p.getVariant());
                final CIPackage packageCapture = p;
                pkgVariantContainer.findViewById(R.id.bestSeller).setVisibility(View.GONE);
                // Compares each package id, parsed to int, with the highlighted ids. A match logs
                // the variant, shows the best-seller tag when highlighting is on, and marks that
                // the group holds a highlighted package.
                if(variantSelection.getHighlightedPackageIds()!=null)
                {
                    for(int i=0;i<variantSelection.getHighlightedPackageIds().size();i++) {

                        if (Integer.parseInt(p.getId().toString()) == variantSelection.getHighlightedPackageIds().get(i)) {
                            Analytics.logVariantSelected(p.getId().toString());
                            if (variantSelection.isHighlightEnabled()) {
                                pkgVariantContainer.findViewById(R.id.bestSeller).setVisibility(View.VISIBLE);
                            }
                            newProductTemp = true;
                            break;
                        }
                    }
                }
                pkgVariantContainer.setLayoutParams(params);
                // The indicator follows the field set by showPackage, not the parameter.
                pkgVariantContainer.findViewById(R.id.indicator).setVisibility(index == this.selectedVariantIndex ? View.VISIBLE : View.INVISIBLE);
                // The row position stored here is read back by onVariantSelected to update
                // selectedVariantIndex.
                pkgVariantContainer.setTag(index);
                pkgVariantContainer.setOnClickListener(v -> this.onVariantSelected(packageCapture, v));
                mVariantLinearLayout.addView(pkgVariantContainer);
                index++;
            }

            // The rental appears on every row only when highlighting is enabled and at least one
            // package matched. Example: three packages with one highlighted id and the flag on
            // gives three "₹<rental>" labels; otherwise all three price labels are hidden.
            if(variantSelection.isHighlightEnabled() && newProductTemp) {
                index = 0;
                for (CIPackage p : packageGroup.getPackages()) {


                    ((TextView) views[index].findViewById(R.id.num_items_variant)).setText(String.format("₹%s", String.valueOf(p.getMonthlyRental())));
                    index++;
                }
            }
            else
            {
                index = 0;
                for (CIPackage p : packageGroup.getPackages()) {

                    views[index].findViewById(R.id.num_items_variant).setVisibility(View.GONE);
                    index++;
                }
            }

        } else {
            mVariantLinearLayout.removeAllViews();
        }
    }

    /**
     * The index is taken from the row's tag before showPackage runs; showPackage then recomputes
     * it from the group list and redraws the indicators.
     */
    private void onVariantSelected(CIPackage variant, View caller) {
        selectedVariantIndex = (int) caller.getTag();
        showPackage(variant);
        updateVariantIndicators();
        Analytics.logVariantChanged(variant.getVariant(),variant.getVariant());
    }

    /**
     * Relies on child order in mVariantLinearLayout matching package order in the group, which
     * showVariants keeps by adding rows in list order.
     */
    private void updateVariantIndicators() {
        for (int i = 0; i < mVariantLinearLayout.getChildCount(); i++) {
            mVariantLinearLayout.getChildAt(i).findViewById(R.id.indicator).setVisibility(i == selectedVariantIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @Override
    public void showNotifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("You will be notified once the product is in stock")
                .setPositiveButton("Ok", (dialog, which) ->onDialogDismiss(dialog, which))
                .create();
        builder.show();
    }

    /**
     * AlertDialog closes itself on a positive click, so nothing further is needed here.
     */
    private static void onDialogDismiss(DialogInterface dialog, int which) {

    }

    @Override
    public void showNetworkError() {
        // The dialog appears only when the host's checkConnectivity returns true; the cast
        // requires the host to be a BrabevexBaseActivity.
        if (getActivity() != null && ((BrabevexBaseActivity) getActivity()).checkConnectivity()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Error")
                    .setMessage("A network error has occurred")
                    .setPositiveButton("Ok", (dialog, which) -> this.goBack(dialog, which))
                    .create();
            builder.show();
        }
    }

    /**
     * Closing the error dialog leaves the screen through the activity's back handling.
     */
    private void goBack(DialogInterface dialog, int which) {
        getActivity().onBackPressed();
    }

    @Override
    public void onLoyaltyLoaded(LoyaltyStatus loyaltyStatus) {
        if (getView() != null) {

            if (!loyaltyStatus.isClear() && loyaltyStatus.getTenureDays() <= 180) {
                showDefaulterState(loyaltyStatus, true, null, false);
            } else if (selectedPackage.getLoyaltyConfigs() != null && loyaltyStatus.getFcashBalance() < selectedPackage.getLoyaltyConfigs().get(0).getLoyaltyPoints()) {
                getView().findViewById(R.id.loyalty_message_view).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.earn_fcash_now)
                        .setOnClickListener(this::openLoyaltyActivity);
            } else if (!loyaltyStatus.isClear() && loyaltyStatus.isBlocked()) {
                presenter.onLoyaltyBlocked();
            } else if (!loyaltyStatus.isClear()) {
                mDefaulterView.setVisibility(View.VISIBLE);
                mPayNowButton.setVisibility(View.GONE);
                mDefaulterMessage.setText(loyaltyStatus.getDefaulterMessage());
            } else {
                mBuyButton.setEnabled(true);
            }
        }
    }

    /**
     * Opens the loyalty screen from the earn-fcash link and logs it with the package name.
     */
    private void openLoyaltyActivity(View v) {
        startActivity(new Intent(getContext(), LoyaltyActivity.class));
        Analytics.logLoyaltyOpened("pdp",selectedPackage.getName());
    }

    @Override
    public void showDefaulterState(LoyaltyStatus loyaltyStatus, boolean isUnlockDatePending, InvoiceSummary invoiceSummary, boolean isFeatureDisabled) {
        if (isUnlockDatePending) {
            mDefaulterView.setVisibility(View.VISIBLE);
            mPayNowButton.setVisibility(View.GONE);
            mDefaulterMessage.setText(String.format(Locale.ENGLISH, "Your Rewards will unlock on %s, till then have a sneak peek at the awesomeness that awaits you.", DimensionUtils.formatDate(loyaltyStatus.getUnlockDate())));
        } else {
            mDefaulterView.setVisibility(View.VISIBLE);
            // %f prints six decimals, so a due amount of 1250.5 appears as 1250.500000.
            mDefaulterMessage.setText(String.format(Locale.ENGLISH, "Your Outstanding amount of ₹%f is due. Please pay to enjoy these benefits.", invoiceSummary.getPayment().getDueAmount()));
            mPayNowButton.setOnClickListener(v -> this.openInvoice(invoiceSummary, v));
        }
    }

    private void openInvoice(InvoiceSummary invoiceSummary, View v) {
        startActivity(new Intent(getActivity(), InvoiceActivity.class));
        Analytics.logInvoiceOpened("PDP",invoiceSummary.getPayment().getDueAmount());
    }

    /**
     * Sends the stock-notification request for the current package with the session user and the
     * cached user id.
     */
    @OnClick(R.id.btn_notify)
    public void notifyMeClicked() {
        presenter.notifyStock(selectedPackage.getId(), UserSession.getInstance().getUser(), userId);
    }

    /**
     * Central renderer for a package. It sets selectedPackage and the variant index, then redraws
     * the offer, CTA, price, rooms, furniture, images, stock state, add-ons, themes and toolbar.
     * It is also where the package is cached.
     */
    public void showPackage(CIPackage pkg) {
        // A package-level offer is shown directly; otherwise the presenter fetches offers for the
        // user and calls showAutoOffer. Loyalty packages skip offers entirely.
        if(!isLoyaltyPackage) {
            if (pkg.getPackageOffer() != null && pkg.getPackageOffer().getPdpText() != null) {
                showAutoOffer(pkg.getPackageOffer().getPdpText(), pkg.getPackageOffer().getCode());
            } else {
                presenter.fetchOffers(userId);

            }
        }
        // Set before the helpers below, because updateTotalPrice, updateTagline and
        // showOtherVariants read the field, not the parameter.
        selectedPackage = pkg;
        if(packageGroup != null)
            selectedVariantIndex = packageGroup.getPackages().indexOf(selectedPackage);

        mBuyButton.setEnabled(true);
        if (!isLoyaltyPackage) {
            // CTA text comes from the remote-config key "pdp_cta".
            mBuyButton.setText(FirebaseRemoteConfig.getInstance().getString("pdp_cta"));
        } else {
            mBuyButton.setText("REDEEM NOW");
            // Redeem stays disabled until onLoyaltyLoaded decides the user may redeem.
            mBuyButton.setEnabled(false);
        }
        // Scrolls the page back to the top over one second, so a variant switch starts at the
        // header.
        ObjectAnimator animation = ObjectAnimator.ofInt(((NestedScrollView) getView().findViewById(R.id.scroll_container)), "scrollY", 0);
        animation.setDuration(1000);
        animation.start();

        updateTotalPrice();
        updateTagline();
        showOtherVariants();

        if (isLoyaltyPackage && pkg.getLoyaltyConfigs() != null) {
            getView().findViewById(R.id.loyalty_description).setVisibility(View.VISIBLE);
            ((BrabevexTextView) getView().findViewById(R.id.loyalty_description)).setText(buildLoyaltyDescription(pkg));
        }

        mTabRooms.removeAllTabs();
        Map<String,String> rooms = PackageUtils.getRooms(pkg);
        // A package without rooms cannot be browsed, so the screen closes with a toast and the
        // rest of the render is skipped.
        if (rooms.size() == 0) {
            if (null != getActivity()) {
                Toast.makeText(getActivity(), "Package has no rooms! Can't open", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                return;
            }
        } else for (Map.Entry<String,String> room : rooms.entrySet()) {
            TabLayout.Tab tab = mTabRooms.newTab().setText(room.getValue());
            tab.setTag(room);
            mTabRooms.addTab(tab);
        }

        // A single room needs no tab strip; its furniture still loads below.
        if(rooms.size() == 1){
            mTabRooms.setVisibility(View.GONE);
        } else {
            mTabRooms.setVisibility(View.VISIBLE);
        }
        // Loads furniture for whichever tab is selected after the tabs were rebuilt.
        loadFurnitureList(((Map.Entry<String,String>) mTabRooms.getTabAt(mTabRooms.getSelectedTabPosition()).getTag()).getKey(), pkg);
        // Skips the count-up once when bindPackageDetails already animated this price, then clears
        // the flag so later variant switches animate.
        if (!monthlyRentalShown) {
            updatePriceDisplay(pkg);
        }
        monthlyRentalShown = false;

        getView().findViewById(R.id.label_permonth).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.product_count))
                .setText(String.format(getResources().getString(R.string.no_of_item_included), selectedPackage.getTotalItems()));
        ((TextView) getView().findViewById(R.id.title))
                .setText(packageGroup != null ? packageGroup.getPackageGroupName() : selectedPackage.getName());
        ((LoaderTextView) getView().findViewById(R.id.pdp_package_group_title))
                .setText(packageGroup != null ? packageGroup.getPackageGroupName() : selectedPackage.getName());
        mDeliveryEstimate.setText(pkg.getDeliveryEstimate());

        // A stock count of zero or less swaps the buy and add-on controls for the notify button
        // and replaces the delivery estimate with the out-of-stock text.
        boolean isOutOfStock = pkg.getStockCount() <= 0;

        // The adapter calls back into this fragment for image taps, and the page indicator follows
        // the new pager.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(PackageUtils.getImages(pkg, true), false, isOutOfStock);
        pagerAdapter.setCallbacks(this);
        mViewPager.setAdapter(pagerAdapter);
        mPagerIndicator.setViewPager(mViewPager);

        if (isOutOfStock) {
            mBuyButton.setVisibility(View.GONE);
            mSelectAddon.setVisibility(View.GONE);
            mNotifyButton.setVisibility(View.VISIBLE);
            mDeliveryEstimate.setText(R.string.out_of_stock);
        } else {
            mBuyButton.setVisibility(View.VISIBLE);
            mSelectAddon.setVisibility(View.VISIBLE);
            mNotifyButton.setVisibility(View.GONE);
        }

        // In loyalty mode the add-on bar shows the package's point cost and is not clickable, and
        // the add-on list is hidden.
        if (isLoyaltyPackage) {
            mSelectAddonLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_f_cash_icon_vector), null, null, null);
            if (pkg.getLoyaltyConfigs() != null) {
                mSelectAddonLabel.setText(String.valueOf(pkg.getLoyaltyConfigs().get(0).getLoyaltyPoints()));
            } else {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Loyalty config list is null!");
            }
            mAddonQuantity.setVisibility(View.VISIBLE);
            mSelectAddon.setClickable(false);
            getView().findViewById(R.id.addon_container).setVisibility(View.GONE);
        }

        mBottomRentNowView.setVisibility(View.VISIBLE);
        Animation slideUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);
        mBottomRentNowView.startAnimation(slideUpAnim);

        // Replaces the add-on list on every render so it reflects the current package's rental and
        // name.
        showAddonFragment();

        // Stamped before caching so the cached package carries the permalink of the group shown
        // (the one opened, or the chosen theme's), including when the parcel lacked it.
        selectedPackage.setPackageGroupPermalink(packageGroupPermalink);
        PackageCache.put(selectedPackage);

        // Theme chips are built only for non-loyalty packages that have theme variants; tapping
        // one calls onThemeSelected.
        if (pkg.getThemeVariants().size() != 0 && !isLoyaltyPackage) {
            RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.theme_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            PackageThemeRecyclerAdapter themeAdapter = new PackageThemeRecyclerAdapter();
            themeAdapter.setThemes(pkg.getThemeVariants(), pkg.getThemeCode());
            themeAdapter.setListener(this);
            recyclerView.setAdapter(themeAdapter);
            getView().findViewById(R.id.theme_title).setVisibility(View.VISIBLE);
        }
        // Fetches every theme variant's group in the background whenever themes exist, loyalty or
        // not.
        if (pkg.getThemeVariants().size() > 0)
            loadThemeVariants(pkg.getThemeVariants());
        refreshToolbar();
        ((ShareWidget) getView().findViewById(R.id.widget_share))
                .setShareText("Found this cool product that will look good in your house #getRentals \n http://www.rentals.example/package-groups/" + packageGroupPermalink);
    }

    /**
     * Formats the free-tenure months and monthly rental from the first loyalty config into a
     * styled block.
     */
    SpannableString buildLoyaltyDescription(CIPackage pkg) {
        String desc = String.format(Locale.ENGLISH,
                "%d Months \nFree Tenure \n\nAfter your FREE tenure ends, you can extend it further with fCash or pay the monthly subscription ₹%d for this package",
                pkg.getLoyaltyConfigs().get(0).getTenureInMonths(), pkg.getMonthlyRental());
        SpannableString spannableString = new SpannableString(desc);
        // The size and bold spans sit at fixed character positions in the formatted text, so edits
        // to the template wording must keep those positions in step.
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, 8, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 35, 40, 0);
        // Bolds the five characters that start at the rupee sign.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), desc.indexOf("₹"), desc.indexOf("₹") + 5, 0);
        return spannableString;
    }

    /**
     * Issues one group request per theme variant on the IO scheduler and handles the results on
     * the computation scheduler. Each result is only logged, and the subscription is not kept.
     */
    public void loadThemeVariants(List<CIThemeVariant> variants) {
        Observable<CIThemeVariant> observable = Observable.fromIterable(variants);

        observable.subscribeOn(Schedulers.io())
                .flatMap(this::fetchPackageGroup)
                .observeOn(Schedulers.computation())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<CIPackageGroup>() {
                    @Override
                    public void onNext(CIPackageGroup value) {
                        logSuccess((CIPackageGroup) value);
                    }

                    public void logSuccess(CIPackageGroup value) {

                        Log.d("CI Package Group", "Success");
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("CI Package Group", "Success");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds the group request for one theme through the package repository, passing the cached
     * user id.
     */
    private Observable<CIPackageGroup> fetchPackageGroup(CIThemeVariant themeVariant) {
        return PackageApi.PackageRepositoryProvider.provide(getContext()).getPackageGroup(themeVariant.getPermalink(), userId);
    }

    /**
     * The other-variant card appears only for non-loyalty groups with more than one package; a tap
     * there returns through onPackageSelected.
     */
    public void showOtherVariants() {
        if (packageGroup != null && packageGroup.getPackages().size() > 1 && !isLoyaltyPackage) {
            getView().findViewById(R.id.other_variant_card).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.other_variant_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            OtherVariantAdapter otherVariantAdapter = new OtherVariantAdapter(getActivity(), packageGroup, selectedPackage);
            otherVariantAdapter.setOnVariantClickListener(this);
            recyclerView.setAdapter(otherVariantAdapter);
        } else {
            getView().findViewById(R.id.other_variant_card).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPackageGroupLoaded(CIPackageGroup packageGroup) {

        // In loyalty mode the presenter also loads loyalty details, which later arrive through
        // onLoyaltyLoaded or showDefaulterState.
        if (isLoyaltyPackage) {
            presenter.loadLoyaltyPackageDetails();
        }
        this.packageGroup = packageGroup;
        // An empty group or a detached view leaves the screen as it was, although the group is
        // still stored.
        if (packageGroup.getPackages().size() > 0 && getView() != null) {

            CIPackage selectedPackageVar = null;
            // The package from the intent wins. Otherwise the first package flagged visible on the
            // listing page wins. If none is flagged, the first package in the group is shown.
            for (CIPackage pack : packageGroup.getPackages()) {
                if (Integer.valueOf(packageId).equals(pack.getId())) {
                    selectedPackageVar = pack;
                    break;
                }
            }
            for (CIPackage pack : packageGroup.getPackages()) {
                if (selectedPackageVar == null && pack.getVisibleOnPlp() != null && pack.getVisibleOnPlp()) {
                    selectedPackageVar = pack;
                    break;
                }
            }

            if(selectedPackageVar == null)
                selectedPackageVar = packageGroup.getPackages().get(0);

            // showPackage runs first so selectedVariantIndex is current when showVariants marks
            // the active row.
            showPackage(selectedPackageVar);
            showVariants(packageGroup, selectedPackage, selectedVariantIndex);
        }
    }

    @Override
    public void openLogin() {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        i.putExtra("skippable", false);
        i.putExtra("source","PDP");
        startActivity(i);
    }

    @Override
    public void openHome() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }

    @Override
    public void showAutoOffer(String text, String code) {
        BrabevexTextView offerText = (BrabevexTextView) getView().findViewById(R.id.auto_offer);
        BrabevexTextView offerCode = (BrabevexTextView) getView().findViewById(R.id.auto_offer_code);
        BrabevexTextView offerCopy = (BrabevexTextView) getView().findViewById(R.id.auto_offer_copy);

        offerText.animate().alpha(1).setDuration(800);

        offerText.setVisibility(View.VISIBLE);
        offerCode.setVisibility(View.VISIBLE);
        offerCopy.setVisibility(View.VISIBLE);

        offerText.setText(text);
        offerCode.setText(code);

        offerText.setOnClickListener(v -> this.onOfferTextClicked(code, v));
        offerCode.setOnClickListener(v -> this.onOfferCodeClicked(code, v));
        offerCopy.setOnClickListener(v -> this.onCopyClicked(code, v));
    }

    private void onOfferTextClicked(String code, View v) {
        copyToClipboard(code);

    }

    private void onOfferCodeClicked(String code, View v) {
        copyToClipboard(code);
    }

    private void onCopyClicked(String code, View v) {
        copyToClipboard(code);
    }


    /**
     * Puts the code on the clipboard under the label "code" and confirms with a short toast.
     */
    public void copyToClipboard(String code) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("code", code);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), code + " copied to clipboard", Toast.LENGTH_SHORT).show();
    }


    /**
     * Lists four fixed promise cards built from string and drawable resources; nothing here
     * depends on the package.
     */
    public void setupPromises() {
        RecyclerView promise = (RecyclerView) getView().findViewById(R.id.promise_recycler);
        promise.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the list scrolls with the page instead of on its own.
        promise.setNestedScrollingEnabled(false);
        PromiseAdapter promiseAdapter;
        List<Promise> promiseList = new ArrayList<>();
        Promise promise1 = new Promise(getResources().getString(R.string.promise_swap_title), getResources().getString(R.string.promise_swap_content), R.drawable.ic_swap);
        promiseList.add(promise1);
        Promise promise2 = new Promise(getResources().getString(R.string.promise_damage_title), getResources().getString(R.string.promise_damage_content), R.drawable.ic_damage_waiver);
        promiseList.add(promise2);
        Promise promise3 = new Promise(getResources().getString(R.string.promise_relocation_title), getResources().getString(R.string.promise_relocation_content), R.drawable.ic_relocation);
        promiseList.add(promise3);
        Promise promise4 = new Promise(getResources().getString(R.string.promise_cleaning_title), getResources().getString(R.string.promise_cleaning_content), R.drawable.ic_deep_cleaning);
        promiseList.add(promise4);
        promiseAdapter = new PromiseAdapter(promiseList, getContext());
        promise.setAdapter(promiseAdapter);
    }

    /**
     * Builds a Branch object and short link for the current package. The canonical id is permalink
     * plus package id, so "sofa-set" with id 42 becomes "sofa-set/42". The first hero image must
     * exist. Each platform's link target is built from the same permalink.
     */
    public void sharePackage(CIPackageGroup packageGroup, CIPackage pkg) {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier(packageGroupPermalink + "/" + pkg.getId().toString())
                .setTitle(pkg.getName())
                .setContentDescription(pkg.getTagline())
                .setContentImageUrl(pkg.getHeroImages().get(0).getSources().get(0).getUrl())
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("package_id", pkg.getId().toString())
                .addContentMetadata("package_key", sourceType)
                .addContentMetadata("permalink", packageGroupPermalink);
        LinkProperties linkProperties = new LinkProperties()
                .setFeature("sharing")
                .addControlParameter("$desktop_url", "http://rentals.example/package-groups/" + packageGroupPermalink)
                .addControlParameter("$ios_url", "rentals://package-groups/" + packageGroupPermalink)
                .addControlParameter("$android_url", "rentals://package-groups/" + packageGroupPermalink);
        buo.generateShortUrl(getActivity(), linkProperties,
                (url, error) -> this.onShareLinkCreated(pkg, url, error));
    }

    /**
     * The share dialog opens and analytics are logged only when link generation succeeded; on an
     * error nothing is shown.
     */
    private void onShareLinkCreated(CIPackage pkg, String url, BranchError error) {
        if (error == null) {
            ShareDialog.newInstance(pkg, url).show(getActivity().getSupportFragmentManager(), "share");
            Analytics.logShare(pkg.getName()==null?"Awesome Furniture":pkg.getName());
        }
    }

    @Override
    public void showWishlistSnackbar(String msg) {
        Snackbar.make(mContainerLayout, msg, Snackbar.LENGTH_LONG)
                .setAction("View Wishlist", this::openWishlist)
                .show();
    }

    private void openWishlist(View v) {
        startActivity(new Intent(getActivity(), WishlistActivity.class));
    }

    @Override
    public void setPresenter(PdpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Wishlist and share act only once a package is selected. Every item reports the click as
     * handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.action_add_to_wishlist:
                if (selectedPackage != null) {
                    presenter.addToWishlist(selectedPackage);
                }
                break;
            case R.id.action_share:
                if (selectedPackage != null) {
                    sharePackage(packageGroup, selectedPackage);
                }
                break;
            case R.id.action_cart:
                startActivity(new Intent(getActivity(), CartActivity.class));
                Analytics.logCartOpened();
                break;
        }
        return true;
    }

    /**
     * Rewrites the add-on summary and the combined total. It needs selectedPackage set and the
     * view attached.
     */
    public void updateTotalPrice() {

        BrabevexTextView addOnSummary = ((BrabevexTextView) getView().findViewById(R.id.pdp_addon_summary));
        BrabevexTextView totalPrice = ((BrabevexTextView) getView().findViewById(R.id.pdp_total_price));

        addOnSummary.setText("You added " + String.valueOf(addonCount) + " add ons to your cart.");
        // R.string.rs serves as a format with one argument. Example: addonTotal 250.0 plus a
        // rental of 1200 passes the float 1450.0.
        totalPrice.setText(String.format(String.valueOf("Total Rental \n" + getResources().getString(R.string.rs)) ,addonTotal + selectedPackage.getMonthlyRental()));

    }

    /**
     * Shows the tagline of selectedPackage, replacing the parcel's tagline that bindPackageDetails
     * may have set.
     */
    public void updateTagline() {
        ((LoaderTextView) getView().findViewById(R.id.package_selected__description)).setText(selectedPackage.getTagline());
    }

    /**
     * Loyalty packages with a config show static points and tenure and return early. All others
     * count up to the monthly rental.
     */
    void updatePriceDisplay(CIPackage pkg) {
        int targetPrice;
        LoaderTextView priceDisplay = (LoaderTextView) getView().findViewById(R.id.pgd_price);
        if (isLoyaltyPackage) {
            if (pkg.getLoyaltyConfigs() != null && pkg.getLoyaltyConfigs().size() > 0) {
                priceDisplay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_f_cash_icon_vector), null, null, null);
                priceDisplay.setText(pkg.getLoyaltyConfigs().get(0).getLoyaltyPoints() + "");
                ((LoaderTextView) getView().findViewById(R.id.label_permonth)).setText(String.format(Locale.ENGLISH, "for %d months", pkg.getLoyaltyConfigs().get(0).getTenureInMonths()));
                return;
            }
        }

        targetPrice = pkg.getMonthlyRental();

        int currentPrice;
        try {
            // Integer.valueOf accepts plain digits only, so a display holding a currency sign or
            // placeholder text throws, and the fallback start applies. Example: a target of 1499
            // then counts from 1299.
            currentPrice = Integer.valueOf(priceDisplay.getText().toString());
        } catch (Exception e) {
            // start the count-up slightly below the target price
            currentPrice = targetPrice - 200;
        }

        try {
            // Counts over 800 ms, writing each intermediate value through updateAnimatedPrice.
            ValueAnimator animator = ValueAnimator.ofInt(currentPrice, targetPrice);
            animator.setDuration(800);
            animator.addUpdateListener((anim) ->
                    updateAnimatedPrice(priceDisplay, (ValueAnimator) anim)
            );
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The pop runs only while the fragment is still attached, since the animation
                    // can end after the user has left.
                    if (isAdded()) {
                        Animation pop = AnimationUtils.loadAnimation(getContext(), R.anim.pop);
                        priceDisplay.startAnimation(pop);
                        getView().findViewById(R.id.label_permonth).startAnimation(pop);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } catch (Exception ignored) {
            // If building or starting the animator fails, the final price is written at once.
            priceDisplay.setText(getString(R.string.rs, String.valueOf(targetPrice)));
        }
    }

    /**
     * Writes the animated value with a rupee prefix.
     */
    private static void updateAnimatedPrice(LoaderTextView text, ValueAnimator animation) {
        text.setText(String.format("₹%s", String.valueOf(animation.getAnimatedValue())));
    }

    /**
     * Lists the package's items for one room id. When the room has no items the list keeps
     * whatever adapter it had.
     */
    private void loadFurnitureList(String roomId, CIPackage selectedPackage) {
        List<CIItem> filteredItems = PackageUtils.getItemsForRoom(selectedPackage, roomId);
        if (filteredItems.size() != 0) {
            FurnitureAdapter adapter = new FurnitureAdapter(filteredItems);
        adapter.setOnItemImageClickListener(this);
        mFurnitureList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFurnitureList.setNestedScrollingEnabled(false);
        mFurnitureList.setAdapter(adapter);
        }

    }

    @Override
    public void onItemImageClicked(String imageUrl, View caller, CIItem item) {
        openImageViewer(imageUrl, caller, selectedPackage,item);
    }

    @Override
    public void onNoAction() {

    }

    /**
     * Entry from the other-variant card. It sets the selection and index, re-renders and moves the
     * row indicator; analytics errors are swallowed.
     */
    @Override
    public void onPackageSelected(CIPackage pkg) {
        selectedPackage = pkg;
        if(packageGroup != null)
            selectedVariantIndex = packageGroup.getPackages().indexOf(pkg);

        showPackage(pkg);
        updateVariantIndicators();
        try {
            Analytics.logVariantChanged(pkg.getVariant(), selectedPackage.getVariant());
        }
        catch (Exception E){

        }
    }

    @Override
    public void onQuantityChanged(AddOn addOn, int quantity) {
        if (quantity == 0)
            addOnQuantities.remove(addOn);
        else
            addOnQuantities.put(addOn, quantity);

        int totalCount = 0;
        float totalPrice = 0;
        for (AddOn key : addOnQuantities.keySet()) {
            totalCount += addOnQuantities.get(key);
            totalPrice += key.getPrice() * addOnQuantities.get(key);
        }

        addonCount = totalCount;
        addonTotal = totalPrice;
        updateTotalPrice();
        updateAddonQuantity(totalCount);
    }

    /**
     * Swaps in a fresh add-on list wired back to this fragment. An IllegalStateException from the
     * transaction is logged and the old list stays.
     */
    private void showAddonFragment() {
        try {
            AddonListFragment addonListFragment = AddonListFragment.newInstance(0);
            addonListFragment.setChangeListener(this);
            // Passes the live quantity map plus the current package's rental and name.
            addonListFragment.setSelection(addOnQuantities, selectedPackage.getMonthlyRental(), selectedPackage.getName());

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_addon_fragment, addonListFragment);
            ft.commit();
        }
        catch (IllegalStateException e)
        {
            Log.d("Package Group Activity",e.getMessage());
        }
    }

    public void updateAddonQuantity(int quantity) {
        mAddonQuantity.setVisibility(View.VISIBLE);
        mAddonQuantity.setText(quantity + " items Selected");
    }

    /**
     * Logs the add, shows the cart dialog with the add-on count and total, and then raises the
     * session cart count by one so the toolbar badge updates without a reload. Any failure is
     * printed and the rest of the step is skipped.
     */
    public void addToCartDialog(CIPackage selectedPackage, int addonCount, float addonTotal) {
        try {
            Analytics.logCartAdd(selectedPackage.getId().toString());
            FragmentManager fm = getActivity().getSupportFragmentManager();
            CartDialogFragment fragment = CartDialogFragment.newInstance(selectedPackage, addonCount, addonTotal);
            fragment.show(fm, "cart");
            // The count is updated locally, so the badge rises before any cart data is reloaded.
            UserSession.getInstance().setCartCount(UserSession.getInstance().getCartCount() + 1);
            refreshToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * FAQ button: opens the help center, then logs with the package name; failures are swallowed.
     */
    @OnClick(R.id.pdp_faq_button)
    void showFAQs() {
        try {
            openHelpCenter();
            Analytics.logFaqOpened(selectedPackage.getName());
        }
        catch (Exception E){

        }
    }


    @OnClick(R.id.btn_add_to_cart)
    void addToCart() {
        if (!isLoyaltyPackage) {
            addToCartDialog(selectedPackage, addonCount, addonTotal);
            presenter.onAddToCart(selectedPackage, addOnQuantities);
            try {

                // Creates a sales lead for the session user on the IO scheduler and logs the
                // outcome on the main thread; errors are only logged.
                Observable.just(UserSession.getInstance().getUser())
                    .flatMap(this::createLead)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Optional>) PDPFragment::logLeadSuccess,
                            (Consumer<Throwable>) PDPFragment::logLeadError);

            }
            catch (Exception E)
            {

            }
            try
            {

                // The total sent is addonTotal plus the rental. Both customer flags read the
                // application's customer object, and a null anywhere in these arguments is caught
                // so the cart flow itself is unaffected.
                Analytics.logAddToCart(selectedPackage.getId(), selectedPackage.getName(),
                        selectedPackage.getHeroImages().get(0).getSources().get(0).getUrl(),
                        packageGroupPermalink,
                        UserSession.getInstance().getProfile().getName(),
                        selectedPackage.getVariant(),
                        selectedPackage.getMonthlyRental(),
                        addOnQuantities,
                        (addonTotal + selectedPackage.getMonthlyRental())
                        ,
                        ((AgoraApplication)getActivity().getApplication()).getCustomer()!=null && ((AgoraApplication)getActivity().getApplication()).getCustomer().isCustomer(),
                        ((AgoraApplication)getActivity().getApplication()).getCustomer()!=null
                );
            }catch(NullPointerException E)
            {

            }
        } else {
            // The package travels as a parcelable inside a nested bundle under "bundle", with
            // "loyalty_package" as the inner key.
            Intent addToCartIntent = new Intent(getContext(), LoyaltyPackageConfirmationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("loyalty_package", selectedPackage);
            addToCartIntent.putExtra("bundle", bundle);
            startActivity(addToCartIntent);
            // The point cost of the first loyalty config is converted to a double through its
            // string form.
            Analytics.logLoyaltyAddToCart("PDP","furniture",Double.parseDouble(selectedPackage.getLoyaltyConfigs().get(0).getLoyaltyPoints().toString()),selectedPackage.getName());
        }
    }

    /**
     * The lead carries the user with the current package's id as a string and its name.
     */
    private Observable<Optional<?>> createLead(User user) {
        return LeadRepository.LeadServiceFactory.create(user, selectedPackage.getId().toString(), selectedPackage.getName());
    }

    private static void logLeadSuccess(Optional userOptional) {
        Log.e("LEADSERVICE", userOptional.toString());
    }

    private static void logLeadError(Throwable throwable) {
        Log.e("LEADSERVICE", throwable.toString());
    }

    @OnClick(R.id.btn_select_addons)
    public void showAddonView() {
        getView().findViewById(R.id.frame_addon_fragment).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.frame_addon_fragment).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_anim));
        try {
            Analytics.logAddonOpened();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Cart action-view tap, wired in refreshToolbar.
     */
    private void openCart(View v) {

        startActivity(new Intent(getActivity(), CartActivity.class));

    }


    @Override
    public void refreshToolbar() {
        (mToolBar.getMenu().findItem(R.id.action_cart)).getActionView().setOnClickListener(this::openCart);
        // The badge is updated only for a non-zero session cart count.
        if (UserSession.getInstance().getCartCount() != 0) {
            RelativeLayout cartView = (RelativeLayout) mToolBar.getMenu().findItem(R.id.action_cart).getActionView();
            ((BrabevexTextView) cartView.findViewById(R.id.cart_count)).setVisibility(View.VISIBLE);
            ((BrabevexTextView) cartView.findViewById(R.id.cart_count)).setText(String.format(Locale.ENGLISH, "%d", UserSession.getInstance().getCartCount()));
        }
        // The heart reflects wishlist membership only when a package is selected and a user is
        // signed in.
        if (selectedPackage != null && UserSession.getInstance().getUser() != null) {
            if (WishlistStore.contains(selectedPackage.getId())) {
                mToolBar.getMenu().findItem(R.id.action_add_to_wishlist)
                        .setIcon(R.drawable.ic_heart_white_filled);
            } else {
                mToolBar.getMenu().findItem(R.id.action_add_to_wishlist)
                        .setIcon(R.drawable.ic_heart_white_empty);
            }
        }
    }

    @Override
    public void onThemeSelected(CIThemeVariant themeVariant) {
        packageGroupPermalink = themeVariant.getPermalink();
        presenter.loadPackage(packageGroupPermalink,userId,getContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        this.refreshToolbar();
    }

    /**
     * Signed-in users get the full help center. Guests get it with contact-us and the
     * conversations menu hidden, and with an article config that also hides contact-us.
     */
    void openHelpCenter() {

        if (UserSession.getInstance().getUser() != null)
        HelpCenterActivity.builder()
                .show(getActivity());
        else
        {
            ViewArticleActivity.Builder articlebuilder = ViewArticleActivity.builder()
                    .withContactUsButtonVisible(false);
            UiConfig config = articlebuilder.config();
            HelpCenterActivity.builder()
                    .withContactUsButtonVisible(false)
                    .withShowConversationsMenuButton(false)
                    .show(getActivity(), config);

        }
    }


}
