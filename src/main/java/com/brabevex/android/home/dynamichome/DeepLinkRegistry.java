/*
 * Holds the fixed table that maps each supported deep-link URI template to its target. A CLASS
 * entry names the activity to start, and a METHOD entry names a method that is called by
 * reflection on the current activity with a Bundle. CustomDynamicLinksHandler.handle and
 * DynamicHomeUtil.validateHandler both walk this list in order and stop at the first entry whose
 * matches() accepts the link, so the first of any overlapping templates wins. Several templates
 * point to the same target and act as aliases, such as rate, rateus and rating for RatingActivity.
 * A {name} segment in a template becomes a parameter in the dispatched Bundle.
 */
package com.brabevex.android.home.dynamichome;

import androidx.annotation.NonNull;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.loyalty.LoyaltyActivity;
import com.brabevex.android.onboarding.onboardinghome.OnBoardingHomeActivity;
import com.brabevex.android.ordertracking.OrderTrackingActivity;
import com.brabevex.android.paymentsetting.PaymentSettingsActivity;
import com.brabevex.android.pdp.PackageGroupDetailsActivity;
import com.brabevex.android.rating.RatingActivity;
import com.brabevex.android.search.SearchActivity;
import com.brabevex.android.subscription.SubscriptionActivity;
import com.brabevex.android.ui.activity.NotificationActivity;
import com.brabevex.android.ui.activity.PackagesListActivity;
import com.brabevex.android.ui.activity.PromotionActivity;
import com.brabevex.android.ui.activity.ReferralActivity;
import com.brabevex.android.wishlist.WishlistActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A class holding the map of all the possible deeplinks available.
 * This is where the URI's are associated with an Activity or Dispatcher method.
 */
public final class DeepLinkRegistry {

    /**
     * Sole instance, built eagerly during class initialisation. getREGISTRY is an instance method,
     * so every caller reaches the table through this field, as both CustomDynamicLinksHandler and
     * DynamicHomeUtil do.
     */
    public static final DeepLinkRegistry INSTANCE = new DeepLinkRegistry();

    /**
     * Should maintain the following format for every entry.
     */
    private static final List<DeepLinkEntry> REGISTRY =
            Collections.unmodifiableList(Arrays.asList(
                    new DeepLinkEntry("brabevex://brabevex-first", DeepLinkEntry.Type.METHOD, null, "showLoyaltyBottomSheetIntent"),
                    new DeepLinkEntry("brabevex://invite", DeepLinkEntry.Type.CLASS, ReferralActivity.class, null),
                    new DeepLinkEntry("brabevex://upfrontpayment", DeepLinkEntry.Type.METHOD, null, "showUpfrontPaymentOffers"),
                    new DeepLinkEntry("brabevex://invoice", DeepLinkEntry.Type.CLASS, InvoiceActivity.class, null),
                    new DeepLinkEntry("brabevex://invoices", DeepLinkEntry.Type.CLASS, InvoiceActivity.class, null),
                    new DeepLinkEntry("brabevex://loyalty", DeepLinkEntry.Type.CLASS, LoyaltyActivity.class, null),
                    new DeepLinkEntry("brabevex://myreferral", DeepLinkEntry.Type.CLASS, ReferralActivity.class, null),
                    new DeepLinkEntry("brabevex://myrequests", DeepLinkEntry.Type.CLASS, SubscriptionActivity.class, null),
                    new DeepLinkEntry("brabevex://mysubscription", DeepLinkEntry.Type.CLASS, SubscriptionActivity.class, null),
                    new DeepLinkEntry("brabevex://mywishlist", DeepLinkEntry.Type.CLASS, WishlistActivity.class, null),
                    new DeepLinkEntry("brabevex://notifications", DeepLinkEntry.Type.CLASS, NotificationActivity.class, null),
                    new DeepLinkEntry("brabevex://offers", DeepLinkEntry.Type.CLASS, PromotionActivity.class, null),
                    new DeepLinkEntry("brabevex://orders", DeepLinkEntry.Type.CLASS, OrderTrackingActivity.class, null),
                    new DeepLinkEntry("brabevex://payment-settings", DeepLinkEntry.Type.CLASS, PaymentSettingsActivity.class, null),
                    new DeepLinkEntry("brabevex://payment", DeepLinkEntry.Type.CLASS, InvoiceActivity.class, null),
                    new DeepLinkEntry("brabevex://paymentsetting", DeepLinkEntry.Type.CLASS, PaymentSettingsActivity.class, null),
                    new DeepLinkEntry("brabevex://payments", DeepLinkEntry.Type.CLASS, InvoiceActivity.class, null),
                    new DeepLinkEntry("brabevex://pay", DeepLinkEntry.Type.CLASS, InvoiceActivity.class, null),
                    new DeepLinkEntry("brabevex://rate", DeepLinkEntry.Type.CLASS, RatingActivity.class, null),
                    new DeepLinkEntry("brabevex://rateus", DeepLinkEntry.Type.CLASS, RatingActivity.class, null),
                    new DeepLinkEntry("brabevex://rating", DeepLinkEntry.Type.CLASS, RatingActivity.class, null),
                    new DeepLinkEntry("brabevex://refer", DeepLinkEntry.Type.CLASS, ReferralActivity.class, null),
                    new DeepLinkEntry("brabevex://referral", DeepLinkEntry.Type.CLASS, ReferralActivity.class, null),
                    new DeepLinkEntry("brabevex://registration", DeepLinkEntry.Type.CLASS, OnBoardingHomeActivity.class, null),
                    new DeepLinkEntry("brabevex://requests", DeepLinkEntry.Type.CLASS, SubscriptionActivity.class, null),
                    new DeepLinkEntry("brabevex://search", DeepLinkEntry.Type.CLASS, SearchActivity.class, null),
                    new DeepLinkEntry("brabevex://subscription", DeepLinkEntry.Type.CLASS, SubscriptionActivity.class, null),
                    new DeepLinkEntry("brabevex://wishlist", DeepLinkEntry.Type.CLASS, WishlistActivity.class, null),
                    new DeepLinkEntry("brabevex://package-groups/{slug}", DeepLinkEntry.Type.CLASS, PackageGroupDetailsActivity.class, null),
                    new DeepLinkEntry("brabevex://packages/{package_group_type}", DeepLinkEntry.Type.METHOD, null, "showPLPIntent"),
                    new DeepLinkEntry("brabevex://packages", DeepLinkEntry.Type.METHOD, null, "showPLPIntent"),
                    new DeepLinkEntry("brabevex://categories", DeepLinkEntry.Type.METHOD, null, "showPLPIntent"),
                    new DeepLinkEntry("brabevex://collection", DeepLinkEntry.Type.METHOD, null, "showCollectionIntent"),
                    new DeepLinkEntry("brabevex://collection/{collection_group_type}", DeepLinkEntry.Type.METHOD, null, "showCollectionIntent"),
                    new DeepLinkEntry("brabevex://cart", DeepLinkEntry.Type.METHOD, null, "showCartIntent"),
                    new DeepLinkEntry("brabevex://rate/{question}", DeepLinkEntry.Type.CLASS, RatingActivity.class, null),
                    new DeepLinkEntry("brabevex://rateus/{question}", DeepLinkEntry.Type.CLASS, RatingActivity.class, null),
                    new DeepLinkEntry("brabevex://store/{store_query}", DeepLinkEntry.Type.CLASS, PackagesListActivity.class, null),
                    new DeepLinkEntry("brabevex://support", DeepLinkEntry.Type.METHOD, null, "showHelpBottomSheetIntent"),
                    new DeepLinkEntry("brabevex://logout", DeepLinkEntry.Type.CLASS, null, null),
                    new DeepLinkEntry("brabevex://myprofile", DeepLinkEntry.Type.METHOD, null, "onProfileViewClick"),
                    new DeepLinkEntry("brabevex://pause", DeepLinkEntry.Type.CLASS, SubscriptionActivity.class, null),
                    new DeepLinkEntry("brabevex://swap", DeepLinkEntry.Type.CLASS, SubscriptionActivity.class, null),
                    new DeepLinkEntry("brabevex://terminate", DeepLinkEntry.Type.CLASS, SubscriptionActivity.class, null),
                    new DeepLinkEntry("brabevex://web/{url_link}", DeepLinkEntry.Type.METHOD, null, "showWebIntent"),
                    new DeepLinkEntry("brabevex://help-dialog/{query}", DeepLinkEntry.Type.METHOD, null, "showHelpDialog"),
                    new DeepLinkEntry("brabevex://toast/{query}", DeepLinkEntry.Type.METHOD, null, "showToastIntent"),
                    new DeepLinkEntry("brabevex://rewards_landing", DeepLinkEntry.Type.METHOD, null, "navigateToRewardsHome"),
                    new DeepLinkEntry("brabevex://rewards_store", DeepLinkEntry.Type.METHOD, null, "navigateToRewardsStore"),
                    new DeepLinkEntry("brabevex://rewards_passbook", DeepLinkEntry.Type.METHOD, null, "navigateToPassbook")
            ));

    /**
     * Private so that INSTANCE stays the only instance. The constructor must not read REGISTRY,
     * because static fields initialise in textual order: INSTANCE is constructed while REGISTRY is
     * still null, and a read here would see null.
     */
    private DeepLinkRegistry() {
    }

    @NonNull
    public List<DeepLinkEntry> getREGISTRY() {
        return REGISTRY;
    }
}
