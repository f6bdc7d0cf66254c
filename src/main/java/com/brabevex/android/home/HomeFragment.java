package com.brabevex.android.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.adapter.RecentlyViewedAdapter;
import com.brabevex.android.adapter.ReviewAdapter;
import com.brabevex.android.adapter.TrendingPackagesAdapter;
import com.brabevex.android.addon.AddonActivity;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.blog.BlogPostAdapter;
import com.brabevex.android.blog.model.BlogPost;
import com.brabevex.android.config.flags.FeatureFlags;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.invoice.data.InvoiceSummary;
import com.brabevex.android.kid.KidActivity;
import com.brabevex.android.kid.data.KidsCardData;
import com.brabevex.android.model.CI.CIFeaturedPackages;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CIPromotion;
import com.brabevex.android.model.Review;
import com.brabevex.android.model.SpecialOffer;
import com.brabevex.android.pdp.PackageGroupDetailsActivity;
import com.brabevex.android.ui.activity.PackageGroupsListActivity;
import com.brabevex.android.ui.activity.PackageGroupsListActivityOld;
import com.brabevex.android.ui.activity.PackagesListActivity;
import com.brabevex.android.ui.activity.ReferralActivity;
import com.brabevex.android.ui.activity.WebViewActivity;
import com.brabevex.android.ui.fragment.BrabevexFragment;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;
import com.brabevex.android.ui.view.YoutubeView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.PackageCache;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Home screen view for the presenter contract. It renders the sections the presenter supplies and
 * starts the package, store, blog, invoice, add-on and kids screens.
 */
public class HomeFragment extends BrabevexFragment implements
        TrendingPackagesAdapter.TrendingPackageListener, RecentlyViewedAdapter.RecentlyViewedListener,
        HomeContract.View {

    @BindView(R.id.root_special_offers)
    View rootSpecialOffersView;
    @BindView(R.id.special_offer_image)
    ResizableImageView offerImage;
    @BindView(R.id.home_image)
    AppCompatImageView mHeroImage;
    @BindView(R.id.rv_room_list)
    RecyclerView mRoomList;
    @BindView(R.id.tv_invoiceAmount)
    BrabevexTextView mInoiceAmout;
    @BindView(R.id.tv_due_date)
    BrabevexTextView mInvoiceDate;
    @BindView(R.id.review_list)
    RecyclerView mReviewListView;
    @BindView(R.id.rv_recently_viewed)
    RecyclerView mRecentlyViewed;
    @BindView(R.id.recently_viewed_holder)
    LinearLayout mRecentlyViewedPackages;
    @BindView(R.id.blog_posts_list)
    RecyclerView mBlogPostList;
    @BindView(R.id.blog_heading)
    BrabevexTextView mBlogHeading;

    @BindView(R.id.cv_refer_a_friend)
    CardView mInviteView;
    @BindView(R.id.tv_share_cta)
    BrabevexTextView mShareCta;
    @BindView(R.id.tv_home_video_delivery)
    YoutubeView mHomeVideoDelivery;

    @BindView(R.id.tv_home_video_stay_mobile)
    YoutubeView mHomeVideoStayMobile;


    @BindView(R.id.iv_stay_mobile)
    ResizableImageView stayMobileImageView;
    @BindView(R.id.iv_great_design)
    ResizableImageView greatDesignImageView;
    @BindView(R.id.iv_delivery)
    ResizableImageView deliveryImageView;
    @BindView(R.id.sl_container)
    ScrollView container;

    @BindView(R.id.rv_trending_packages)
    RecyclerView mTrendingPackages;

    @BindView(R.id.ll_addon_offer)
    LinearLayout mAddonCard;
    @BindView(R.id.rl_subscriptions)
    RelativeLayout mSubscriptionCard;

    @BindView(R.id.btn_share)
    AppCompatButton mShareButton;

    @BindView(R.id.rv_stores)
    RecyclerView mStoresList;

    @BindView(R.id.cv_kids_addontion_card)
    CardView mKidsCard;
    @BindView(R.id.cv_kids_image_view)
    ResizableImageView mKidsCardImage;
    @BindView(R.id.kids_card_title)
    BrabevexTextView mKidsCardTitle;

    /**
     * Set through setPresenter. onViewCreated and onResume tolerate null, but onStart, share,
     * refresh and the special-offer click call it directly, so it must be set before the fragment
     * starts.
     */
    private HomeContract.Presenter presenter;
    FeatureFlags flags = new FeatureFlags();

    /**
     * Inflates the home layout.
     * @param inflater - inflater of type LayoutInflater
     * @param container - container of type ViewGroup
     * @param savedInstanceState - savedInstanceState of type Bundle
     * @return the home fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);


    }

    /**
     * Binds the views, sets up the hero image, kids card and images, and asks the presenter to load content.
     * @param view -view instance of fragment
     * @param savedInstanceState - savedInstanceState of type Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every @BindView field stays null until this runs, and setupHero, setupKidsCard and
        // loadImages all use them, so binding must come first.
        ButterKnife.bind(this, view);
        setupHero();
        if (presenter != null && getActivity() != null) {
            // The application context outlives the activity, so the presenter holds no reference
            // to the activity.
            presenter.setContext(getActivity().getApplicationContext());
        }
        setupKidsCard();
        loadImages();
        if (presenter != null) {
            presenter.loadHomeSections();
        }
        if (presenter != null) {
            presenter.loadRooms();
        }
        if (presenter != null) {
            presenter.loadBlogPosts();
        }
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Refreshes presenter data and the recently viewed packages.
     */
    @Override
    public void onResume() {
        // Subscription and add-on offer are reloaded on every resume, not just when the view is
        // created.
        if (presenter != null) {
            presenter.loadSubscription();
            presenter.loadAddonOffer();
        }
        // Rebuilt on each resume from PackageCache.
        showRecentlyViewed();
        super.onResume();
    }

    @Override
    public void onStart() {
        presenter.start();
        super.onStart();
    }

    @OnClick(R.id.btn_view_all)
    void showPackages() {
        openPackages(null);
    }

    @OnClick(R.id.btn_share)
    void share() {
        presenter.shareReferral();
    }

    /**
     * Opens the referral screen.
     * @param referralPackage - referral value sent to analytics
     */
    @Override
    public void showReferralScreen(String referralPackage) {
        Intent share = new Intent(getActivity(), ReferralActivity.class);
        startActivity(share);
        try {
            Analytics.trackReferralClicked("Home", referralPackage);
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows the add-on card when requested and enabled in remote config, hides it otherwise.
     * @param isAddonCardVisible - isAddonCardVisible of type Boolean
     */
    @Override
    public void showAddonCard(Boolean isAddonCardVisible) {
        // The card appears only when the presenter's flag is true and the remote config "upsell"
        // string is exactly "true". Any other value hides it. A null flag throws when unboxed.
        if (isAddonCardVisible && FirebaseRemoteConfig.getInstance().getString("upsell").equals("true")) {
            mAddonCard.setVisibility(View.VISIBLE);
        } else {
            mAddonCard.setVisibility(View.GONE);

        }
    }

    /**
     * Sets adapter to room list
     * @param roomList - list of rooms
     */
    @Override
    public void showRooms(final List<RoomItem> roomList) {
        mRoomList.addItemDecoration(new GridDividerDecoration(1, 2, getResources().getColor(R.color.black)));
        // Rooms are laid out three per row.
        mRoomList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRoomList.setNestedScrollingEnabled(false);
        RoomAdapter roomAdapter = new RoomAdapter(roomList);
        roomAdapter.setSelectionListener(roomItem -> HomeFragment.this.openRoomGroup(roomItem));
        mRoomList.setAdapter(roomAdapter);
        // Scrolling the outer ScrollView drives the host's collapse and expand via onScrolled.
        container.getViewTreeObserver().addOnScrollChangedListener(this::onScrolled);
    }

    /**
     * opens package groups
     * @param roomItem - clicked room
     */
    private void openRoomGroup(RoomItem roomItem) {
        openPackageGroups(roomItem);
    }

    /**
     * Collapses or expands the listener's views depending on the scroll position
     */
    private void onScrolled() {
        // Beyond 400 pixels of vertical scroll the host collapses, and at 400 or less it expands.
        // listener is used without a null check, so setListener must run before the user can
        // scroll.
        if (container.getScrollY() > 400) {
            listener.collapse();
        } else {
            listener.expand();
        }
    }

    /**
     * Asks the presenter to reload the home content
     */
    public void refresh() {
        // Clearing first means the reload starts from an empty cache.
        presenter.clearCache();
        presenter.reload();
    }

    /**
     * Opens the packages list for a room, or all packages when no room is given
     * @param roomItem - room to open, may be null
     */
    void openPackages(RoomItem roomItem) {
        Intent listIntent = new Intent();
        listIntent.putExtra("source", "Home");
        if (roomItem != null) {
            if (roomItem.getName().toLowerCase().contains("kids")) {
                listIntent.setData(Uri.parse("brabevex://kids"));
            } else {
                listIntent.setData(Uri.parse("brabevex://packages" + "/" + roomItem.getName()));
            }
            try {
                Analytics.trackRoomClicked(roomItem.getName(), "Home");
            } catch (Exception ignored) {

            }
        } else {
            listIntent.setData(Uri.parse("brabevex://packages"));
        }

        startActivity(listIntent);
    }

    /**
     * opens package groups
     * @param roomItem - room to open, may be null
     */
    void openPackageGroups(RoomItem roomItem) {
        // The feature flag picks which package groups screen opens.
        Intent listIntent = new Intent(getActivity(), flags.isNewPackageGroupsEnabled() ? PackageGroupsListActivity.class :
                PackageGroupsListActivityOld.class);
        listIntent.putExtra("source", "Home");
        if (roomItem != null) {
            if (roomItem.getName().toLowerCase().contains("kids")) {
                // Kids rooms are sent with the fixed type "kids" instead of their own name.
                listIntent.putExtra("package_group_type", "kids");
            } else {
                listIntent.putExtra("package_group_type", roomItem.getName());
            }
            Analytics.trackRoomClicked(roomItem.getName(), "Home");
        }
        startActivity(listIntent);
    }

    /**
     * Sets reviews list
     * @param reviews - reviews list
     */
    @Override
    public void showReviews(List<Review> reviews) {
        mReviewListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mReviewListView.setNestedScrollingEnabled(false);
        ReviewAdapter reviewAdapter = new ReviewAdapter(reviews);
        mReviewListView.setAdapter(reviewAdapter);
    }

    /**
     * Shows recently viewed packages when there is more than one
     */
    public void showRecentlyViewed() {
        ArrayList<CIPackage> packageList = PackageCache.getPackages();
        // Reverses the order returned by PackageCache before it is displayed.
        Collections.reverse(packageList);
        // A single recently viewed package hides the section just as an empty list does.
        if (packageList.size() > 1) {
            mRecentlyViewedPackages.setVisibility(View.VISIBLE);
            populateRecentlyViewed(packageList);
        } else {
            mRecentlyViewedPackages.setVisibility(View.GONE);
        }
    }

    /**
     * Shows trending packages
     * @param trendingPackagesList featured packages list
     */
    @Override
    public void showTrendingPackages(CIFeaturedPackages trendingPackagesList) {

        TrendingPackagesAdapter trendingPackagesAdapter;
        trendingPackagesAdapter = new TrendingPackagesAdapter(getContext(), trendingPackagesList);
        trendingPackagesAdapter.setTrendingPackageListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mTrendingPackages.setLayoutManager(layoutManager);
        mTrendingPackages.setAdapter(trendingPackagesAdapter);
        trendingPackagesAdapter.notifyDataSetChanged();
    }

    /**
     * Show store promotions
     * @param promotion - promotion instance
     */
    @Override
    public void showStores(CIPromotion promotion) {
        mStoresList.setVisibility(View.VISIBLE);
        mStoresList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mStoresList.setLayoutManager(layoutManager);
        StoreAdapter adapter = new StoreAdapter(promotion);
        adapter.setListener(this::openPromotion);
        mStoresList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets an adapter to recently viewed packages
     * @param packageList packages list
     */
    public void populateRecentlyViewed(ArrayList<CIPackage> packageList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecentlyViewed.setLayoutManager(layoutManager);
        RecentlyViewedAdapter adapter = new RecentlyViewedAdapter(packageList);
        adapter.setRecentlyViewedListener(this);
        mRecentlyViewed.setAdapter(adapter);
    }

    /**
     * Shows the subscription card with amount and due date when an amount is due, hides it otherwise
     * @param invoiceSummary - invoice summary instance
     */
    @Override
    public void showSubscription(InvoiceSummary invoiceSummary) {
        // The presenter can answer after the fragment has left its activity. In that case the card
        // is left untouched.
        if (getActivity() != null) {
            if (invoiceSummary.getCurrentInvoice().getAmount() > 0.0) {
                mSubscriptionCard.setVisibility(View.VISIBLE);
                mInoiceAmout.setText(getResources().getString(R.string.rs,String.valueOf(invoiceSummary.getCurrentInvoice().getAmount()))+ "/-");
                // The due date is taken as milliseconds since the epoch.
                mInvoiceDate.setText("Due Date : " + DimensionUtils.format(new Date(invoiceSummary.getCurrentInvoice().getDueDate())));
            } else {
                mSubscriptionCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * on subscription card click, navigate to Invoice
     */
    @OnClick(R.id.rl_subscriptions)
    void navigateToSubscription() {
        InvoiceActivity.start(getActivity(), "subsctiption_card");
        Analytics.trackSubscriptionCardClicked();
    }

    /**
     * Navigates to addon screen on addon card click
     */
    @OnClick(R.id.ll_addon_offer)
    public void navigateToAddonScreen() {
        Intent addOnIntent = new Intent(getActivity(), AddonActivity.class);
        startActivity(addOnIntent);
        Analytics.trackAddonCardClicked();
    }

    /**
     * Navigates to kids screen on card click
     */
    @OnClick(R.id.cv_kids_addontion_card)
    public void navigateToKidsScreen() {
        Intent kidsIntent = new Intent(getActivity(), KidActivity.class);
        // Brings an existing KidActivity to the front instead of stacking a new one.
        kidsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(kidsIntent);
        Analytics.trackKidsCardClicked();
    }

    /**
     * Shows referral invite view with the referral bonus
     * @param referralPackageMsg -string of referral package message
     */
    @Override
    public void showReferralInvite(String referralPackageMsg) {
        // getString needs an attached fragment and throws IllegalStateException otherwise, so
        // nothing is shown until isAdded is true.
        if (isReady()) {
            mInviteView.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the formatting the same on every device locale. The bonus
            // amount comes from the remote config "referral_bonus" value.
            mShareCta.setText(String.format(Locale.ENGLISH, getString(R.string.save_upto),
                    FirebaseRemoteConfig.getInstance().getString("referral_bonus")));
        }
    }

    /**
     * shows special offer, or hides the view when there is none
     * @param specialOffer -special offer type object
     */
    @Override
    public void showSpecialOffer(SpecialOffer specialOffer) {

        if (specialOffer == null) {
            rootSpecialOffersView.setVisibility(View.GONE);
        } else {
            rootSpecialOffersView.setVisibility(View.VISIBLE);
            GlideApp.with(offerImage).load(specialOffer.getImgUrl()).into(offerImage);
        }

    }

    /**
     * sets home screen presenter
     * @param presenter - presenter of type HomeContract.Presenter
     */
    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates new instance of Home fragment
     * @return Home fragment
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        new HomePresenter(fragment);
        return fragment;
    }

    @Override
    public void onDataEmpty() {

    }
    public void loadImages(){
        loadImage(greatDesignImageView,R.drawable.img_great_design);
        loadImage(deliveryImageView,R.drawable.img_delivery_video);
        loadImage(stayMobileImageView,R.drawable.img_stay_mobile_video);
    }

    /**
     * load images
     * @param imageView - imageView of type AppCompatImageView
     * @param res - drawable resource id
     */
    private void loadImage(AppCompatImageView imageView,int res){
        GlideApp.with(getContext()).load(res).into(imageView);


    }

    /**
     * Open package details activity
     * @param cipPackages - instance of type CIPackage
     */
    @Override
    public void openPackageDetails(CIPackage cipPackages) {
        Intent openPackageDetails = new Intent(getActivity(), PackageGroupDetailsActivity.class);
        openPackageDetails.putExtra("source","Home");
        openPackageDetails.putExtra("package", cipPackages);
        startActivity(openPackageDetails);

    }


    /**
     * Opens Package details Activity on package clicked
     * @param cipPackage - instance of type CIPackage
     */
    @Override
    public void onPackageClicked(CIPackage cipPackage) {
        Intent productIntent = new Intent(getActivity(), PackageGroupDetailsActivity.class);
        productIntent.putExtra("package", cipPackage);
        productIntent.putExtra("source", "Home");
        startActivity(productIntent);
        try {
            // A null id becomes 0 and a null name or variant becomes "Null", so the tracking call
            // gets only non-null values.
            Analytics.trackPackageClicked(cipPackage.getId() == null ? 0 : cipPackage.getId(),
                    cipPackage.getName() == null ? "Null" : cipPackage.getName(),
                    cipPackage.getMonthlyRental(),
                    cipPackage.getVariant() == null ? "Null" : cipPackage.getVariant(),
                    "home"
            );
        } catch (Exception ignored) {

        }
    }

    /**
     * opens promotion
     * @param promotion - promotion instance
     * @param promotionIndex - promotion index - int type
     */
    @Override
    public void openPromotion(CIPromotion.Promotion promotion, int promotionIndex) {
        Intent openPackages = new Intent(getActivity(), PackagesListActivity.class);
        openPackages.putExtra("query", (promotion.getLink()));
        openPackages.putExtra("selection_name", (promotion.getTitle()));
        openPackages.putExtra("source", "Store");
        startActivityForResult(openPackages, 1234);
        try {
            Analytics.trackStoreClicked(promotion.getTitle(), promotionIndex, promotion.getTitle());
        } catch (Exception ignored) {

        }
    }


    /**
     * Opens the packages list for a tag query
     * @param query - tag query
     * @param description - selection name
     */
    @Override
    public void openTagSearch(String query, String description) {
        Intent packagesIntent = new Intent(getActivity(), PackagesListActivity.class);
        packagesIntent.putExtra("tag_query", query);
        packagesIntent.putExtra("selection_name", description);
        startActivity(packagesIntent);

    }

    /**
     * Sets blog post list
     * @param blogPosts - blog posts list
     */
    @Override
    public void showBlogPosts(List<BlogPost> blogPosts) {
        mBlogPostList.setVisibility(View.VISIBLE);

        // The heading text comes from the remote config "blog_title" value.
        mBlogHeading.setText(FirebaseRemoteConfig.getInstance().getString("blog_title"));
        mBlogPostList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mBlogPostList.setLayoutManager(layoutManager);
        SnapHelper snapHelper = new LinearSnapHelper();
        // attachToRecyclerView throws IllegalStateException if a fling listener is already set, so
        // the old one is cleared first. That lets this method run more than once.
        mBlogPostList.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(mBlogPostList);
        BlogPostAdapter blogPostAdapter = new BlogPostAdapter(blogPosts);
        blogPostAdapter.setOnPostClickListener(this::openBlogPost);
        mBlogPostList.setAdapter(blogPostAdapter);
        // A new adapter is attached on every call, replacing the previous list.
        blogPostAdapter.notifyDataSetChanged();

    }

    /**
     * opens a blog post in a web view
     * @param blogPost - BlogPost instance
     */
    private void openBlogPost(BlogPost blogPost) {
        WebViewActivity.start(getActivity(), blogPost.getUrl());
        Analytics.trackBlogPostClicked(blogPost.getTitle(), blogPost.getId());
    }

    /**
     * Hides blog post list and heading
     */
    @Override
    public void hideBlog() {
        mBlogPostList.setVisibility(View.GONE);
        mBlogHeading.setVisibility(View.GONE);

    }

    /**
     * Sets the video ids
     * @param deliveryId - delivery Id string
     * @param stayMobileId - stayMobileId string
     */
    @Override
    public void setVideoIds(String deliveryId, String stayMobileId) {
        // A failure while setting either video id is ignored, so the rest of the home screen still
        // loads.
        try {

            mHomeVideoDelivery.setmVideoId(deliveryId);
            mHomeVideoStayMobile.setmVideoId(stayMobileId);
        } catch (Exception e) {
        }

    }

    /**
     * Notifies the presenter that the special offer was clicked
     * @param view - clicked view
     */
    private void onSpecialOffersClicked(View view) {
        presenter.openSpecialOffer();
    }

    /**
     * Sets the special offer click listener and loads the hero image from remote config
     */
    public void setupHero() {
        rootSpecialOffersView.setOnClickListener(this::onSpecialOffersClicked);
        // An empty or missing "home_image" value loads nothing, and the hero keeps its layout
        // image.
        String heroImageUrl = FirebaseRemoteConfig.getInstance().getString("home_image");
        if (!TextUtils.isEmpty(heroImageUrl)) {
            GlideApp
                    .with(getContext())
                    .load(heroImageUrl)
                    .placeholder(R.drawable.brabevex_gray_holder)
                    .into(mHeroImage);
        }
    }

    /**
     * Shows the kids card from remote config, hides it when disabled or when its data can't be parsed
     */
    public void setupKidsCard() {
        // The card shows only when the "kids_card" flag is on and the "kids_page" JSON parses. A
        // parse failure hides it.
        boolean isKidsCardVisible = FirebaseRemoteConfig.getInstance().getBoolean("kids_card");
        String kidsjson = FirebaseRemoteConfig.getInstance().getString("kids_page");
        KidsCardData kidsCardData = null;
        try {
            Gson gSon = new Gson();
            kidsCardData = gSon.fromJson(kidsjson, KidsCardData.class);
        } catch (Exception e) {
            isKidsCardVisible = false;
        }

        // The title and image come from the parsed "kids_page" data.
        if (isKidsCardVisible && kidsCardData != null) {
            mKidsCard.setVisibility(View.VISIBLE);
            mKidsCardTitle.setText(kidsCardData.getTitle());
            if (!TextUtils.isEmpty(kidsCardData.getImageUrl())) {
                GlideApp.with(getContext()).load(kidsCardData.getImageUrl()).into(mKidsCardImage);
            }
        } else {
            mKidsCard.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the scroll listener
     * @param listener - listener to ScrollListener
     */
    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }


    /**
     * Supplied by the host through setListener and called on every scroll change.
     */
    ScrollListener listener;

    /**
     * Interface - to collapse or expand views on scroll
     */
    interface ScrollListener {
        public void collapse();

        public void expand();
    }

    /**
     * @return whether the fragment is added to its activity
     */
    @Override
    public boolean isReady() {
        // True only while the fragment is attached, which is what getString and getResources
        // require.
        return isAdded();
    }




}
