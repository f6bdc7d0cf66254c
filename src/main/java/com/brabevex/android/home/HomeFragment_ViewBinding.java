/*
 * Binds the views of the home fragment's layout onto the fragment's fields and routes taps on five
 * of them to the fragment's navigation and share methods. The constructor looks up each view in
 * source by resource id, checks its type and stores it on the target, so a missing id or a
 * mismatched class stops binding at that point with an exception. The five clickable views are
 * also kept in this object's own fields, so that unbind can detach their listeners later. unbind
 * clears the fragment's fields and those listeners, and it may run only once per binding.
 */
package com.brabevex.android.home;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;
import com.brabevex.android.ui.view.YoutubeView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null here is how a later unbind call knows the bindings
     * were already cleared.
     */
    private HomeFragment target;

    /**
     * Kept only so unbind can remove this view's click listener without finding the view again;
     * the other four View fields below serve the same purpose.
     */
    private View viewGreatDesignImage;

    private View viewSubscriptionCard;

    private View viewShareReferralCode;

    private View viewAddonCard;

    private View viewKidCard;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not a
        // RecyclerView; the quoted text names the field in that error message.
        target.mReviewListView = Utils.findRequiredViewAsType(source, R.id.lst_reviews, "field 'mReviewListView'", RecyclerView.class);
        // Lookup and cast are done in two steps because the same view object is needed for the
        // field, the saved reference and the click listener.
        view = Utils.findRequiredView(source, R.id.great_design_image, "field 'greatDesignImageView' and method 'showPackages'");
        target.greatDesignImageView = Utils.castView(view, R.id.great_design_image, "field 'greatDesignImageView'", ResizableImageView.class);
        viewGreatDesignImage = view;
        // The debouncing listener drops repeated taps that arrive before the next frame, so a
        // quick double tap does not call showPackages twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls through the captured fragment, which is why unbind must
                // detach it before the fragment is released.
                target.showPackages();
            }
        });
        target.deliveryImageView = Utils.findRequiredViewAsType(source, R.id.img_delivery, "field 'deliveryImageView'", ResizableImageView.class);
        target.stayMobileImageView = Utils.findRequiredViewAsType(source, R.id.img_stay_mobile, "field 'stayMobileImageView'", ResizableImageView.class);
        target.mHeroImage = Utils.findRequiredViewAsType(source, R.id.img_hero_main, "field 'mHeroImage'", AppCompatImageView.class);
        target.mRoomList = Utils.findRequiredViewAsType(source, R.id.list_rooms, "field 'mRoomList'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.scroll_home, "field 'container'", ScrollView.class);
        target.mRecentlyViewed = Utils.findRequiredViewAsType(source, R.id.lst_recently_viewed_package_groups, "field 'mRecentlyViewed'", RecyclerView.class);
        target.mTrendingPackages = Utils.findRequiredViewAsType(source, R.id.trending_recycler_view, "field 'mTrendingPackages'", RecyclerView.class);
        target.mStoresList = Utils.findRequiredViewAsType(source, R.id.lst_stores, "field 'mStoresList'", RecyclerView.class);
        target.mBlogPostList = Utils.findRequiredViewAsType(source, R.id.lst_blog, "field 'mBlogPostList'", RecyclerView.class);
        target.mBlogHeading = Utils.findRequiredViewAsType(source, R.id.blog_heading, "field 'mBlogHeading'", BrabevexTextView.class);
        // The subscription card follows the same pattern: it is a typed field, a saved view and a
        // tap handler that opens subscription.
        view = Utils.findRequiredView(source, R.id.subscription_card, "field 'mSubscriptionCard' and method 'navigateToSubscription'");
        target.mSubscriptionCard = Utils.castView(view, R.id.subscription_card, "field 'mSubscriptionCard'", RelativeLayout.class);
        viewSubscriptionCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateToSubscription();
            }
        });
        // The share button's handler calls share on the fragment; its field is typed
        // AppCompatButton, so a differently typed view under this id fails the cast.
        view = Utils.findRequiredView(source, R.id.btn_share_referral_code, "field 'mShareButton' and method 'share'");
        target.mShareButton = Utils.castView(view, R.id.btn_share_referral_code, "field 'mShareButton'", AppCompatButton.class);
        viewShareReferralCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        target.mInviteView = Utils.findRequiredViewAsType(source, R.id.view_invite, "field 'mInviteView'", CardView.class);
        target.mShareCta = Utils.findRequiredViewAsType(source, R.id.txt_ref_code_cta, "field 'mShareCta'", BrabevexTextView.class);
        target.mInvoiceDate = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'mInvoiceDate'", BrabevexTextView.class);
        // The field name is used exactly as the fragment declares it; renaming it here alone would
        // not compile.
        target.mInoiceAmout = Utils.findRequiredViewAsType(source, R.id.txt_payment_due, "field 'mInoiceAmout'", BrabevexTextView.class);
        target.mRecentlyViewedPackages = Utils.findRequiredViewAsType(source, R.id.recently_viewed_card, "field 'mRecentlyViewedPackages'", LinearLayout.class);
        // The addon card is bound as a LinearLayout, and a tap on it calls navigateToAddonScreen.
        view = Utils.findRequiredView(source, R.id.home_addon_card, "field 'mAddonCard' and method 'navigateToAddonScreen'");
        target.mAddonCard = Utils.castView(view, R.id.home_addon_card, "field 'mAddonCard'", LinearLayout.class);
        viewAddonCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateToAddonScreen();
            }
        });
        // The kids card is bound as a CardView, and a tap on it calls navigateToKidsScreen.
        view = Utils.findRequiredView(source, R.id.home_kid_card, "field 'mKidsCard' and method 'navigateToKidsScreen'");
        target.mKidsCard = Utils.castView(view, R.id.home_kid_card, "field 'mKidsCard'", CardView.class);
        viewKidCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateToKidsScreen();
            }
        });
        target.mKidsCardImage = Utils.findRequiredViewAsType(source, R.id.home_kid_card_image, "field 'mKidsCardImage'", ResizableImageView.class);
        target.mKidsCardTitle = Utils.findRequiredViewAsType(source, R.id.home_kid_card_title, "field 'mKidsCardTitle'", BrabevexTextView.class);
        target.mHomeVideoDelivery = Utils.findRequiredViewAsType(source, R.id.yt_thumb_view, "field 'mHomeVideoDelivery'", YoutubeView.class);
        target.mHomeVideoStayMobile = Utils.findRequiredViewAsType(source, R.id.yt_stay_mobile_view, "field 'mHomeVideoStayMobile'", YoutubeView.class);
        // This view uses findRequiredView with no type argument, so any View subclass under this
        // id is accepted.
        target.rootSpecialOffersView = Utils.findRequiredView(source, R.id.rootSpecialOffers, "field 'rootSpecialOffersView'");
        target.offerImage = Utils.findRequiredViewAsType(source, R.id.offerImage, "field 'offerImage'", ResizableImageView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind fails fast here instead of nulling fields on a fragment that may already
        // have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding counts as consumed even if a later step
        // throws.
        this.target = null;

        // Nulling every field drops the fragment's references to the views of the released layout;
        // fragment code that touches them after unbind sees null.
        target.mReviewListView = null;
        target.greatDesignImageView = null;
        target.deliveryImageView = null;
        target.stayMobileImageView = null;
        target.mHeroImage = null;
        target.mRoomList = null;
        target.container = null;
        target.mRecentlyViewed = null;
        target.mTrendingPackages = null;
        target.mStoresList = null;
        target.mBlogPostList = null;
        target.mBlogHeading = null;
        target.mSubscriptionCard = null;
        target.mShareButton = null;
        target.mInviteView = null;
        target.mShareCta = null;
        target.mInvoiceDate = null;
        target.mInoiceAmout = null;
        target.mRecentlyViewedPackages = null;
        target.mAddonCard = null;
        target.mKidsCard = null;
        target.mKidsCardImage = null;
        target.mKidsCardTitle = null;
        target.mHomeVideoDelivery = null;
        target.mHomeVideoStayMobile = null;
        target.rootSpecialOffersView = null;
        target.offerImage = null;

        // Each saved view has its listener removed, since the anonymous listener holds the
        // fragment; the saved reference is then dropped as well.
        viewGreatDesignImage.setOnClickListener(null);
        viewGreatDesignImage = null;
        viewSubscriptionCard.setOnClickListener(null);
        viewSubscriptionCard = null;
        viewShareReferralCode.setOnClickListener(null);
        viewShareReferralCode = null;
        viewAddonCard.setOnClickListener(null);
        viewAddonCard = null;
        viewKidCard.setOnClickListener(null);
        viewKidCard = null;
    }
}
