/*
 * Gives Java callers static entry points, through @JvmStatic, for named analytics events. Each
 * method packs its arguments into string-keyed pairs and hands them to send, which takes only an
 * event name, or to sendOn, which takes a screen name ahead of the event name. A few methods
 * forward to CommonAnalytics or call Events directly instead. The object holds no fields, so its
 * methods can be called in any order.
 */
package com.brabevex.android.analytics

import com.brabevex.android.common.Analytics.attrs
import com.brabevex.android.common.Analytics.send
import com.brabevex.android.common.Analytics.sendOn
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.common.Analytics as CommonAnalytics

/** The other older analytics name: sends through [Events] the way [CommonAnalytics] does. */
object Analytics {
    /**
     * The screen and event name are fixed here, unlike the sendOn calls below that take the screen
     * from the caller. Arguments go out unchanged under snake_case keys, for example
     * groupPermalink as package_group_permalink.
     */
    @JvmStatic fun logAddToCart(id: Any?, name: Any?, imageUrl: Any?, groupPermalink: Any?, userName: Any?, variant: Any?, monthlyRental: Any?, addOnQuantities: Any?, total: Any?, isCustomer: Any?, hasCustomer: Any?) = sendOn("Product Details Page", "Product Added to Cart", "product_id" to id, "name" to name, "image_url" to imageUrl, "package_group_permalink" to groupPermalink, "user_name" to userName, "variant" to variant, "monthly_rental" to monthlyRental, "add_on_quantities" to addOnQuantities, "total" to total, "is_customer" to isCustomer, "has_customer" to hasCustomer)
    @JvmStatic fun logAddonOpened() = send("Addon Opened")
    /**
     * Calls Events.sendAddToCartEvent directly instead of send, passing Furlink.application, the
     * attrs built from the single item_id pair, and null.
     */
    @JvmStatic fun logCartAdd(id: String?) = Events.sendAddToCartEvent(Furlink.application, attrs("item_id" to id), null)
    @JvmStatic fun logCartOpened() = send("Cart Opened")
    @JvmStatic fun logFaqOpened(name: Any?) = send("Faq Opened", "name" to name)
    @JvmStatic fun logImageClicked(packageName: Any?) = send("Image Clicked", "package_name" to packageName)
    @JvmStatic fun logImageViewer(packageName: Any?, item: Any?) = send("Image Viewer", "package_name" to packageName, "item" to item)
    /**
     * Methods that take a screen report through sendOn; the rest use send with no screen.
     */
    @JvmStatic fun logInvoiceOpened(screen: String?, totalDue: Any?) = sendOn(screen, "Invoice Opened", "total_due" to totalDue)
    @JvmStatic fun logLoyaltyAddToCart(screen: String?, category: Any?, amount: Any?, name: Any?) = sendOn(screen, "Loyalty Add To Cart", "category" to category, "amount" to amount, "name" to name)
    @JvmStatic fun logLoyaltyOpened(screen: String?, name: Any?) = sendOn(screen, "Loyalty Opened", "name" to name)
    @JvmStatic fun logPaymentDueNotification() = send("Payment Due Notification")
    @JvmStatic fun logShare(name: Any?) = send("Share", "name" to name)
    /**
     * Sends the same "Tab Selected" event name as trackTabSelected, which differs only by also
     * passing a screen.
     */
    @JvmStatic fun logTabSelected(tab: Any?) = send("Tab Selected", "tab" to tab)
    @JvmStatic fun logVariantChanged(from: Any?, to: Any?) = send("Variant Changed", "from" to from, "to" to to)
    @JvmStatic fun logVariantSelected(id: Any?) = send("Variant Selected", "id" to id)
    @JvmStatic fun track(paymentMethodId: Any?, flag: Any?) = send("Track", "payment_method_id" to paymentMethodId, "flag" to flag)
    @JvmStatic fun trackAddonCardClicked() = send("Addon Card Clicked")
    @JvmStatic fun trackAddonsDone() = send("Addons Done")
    @JvmStatic fun trackBlogPostClicked(title: Any?, id: Any?) = send("Blog Post Clicked", "title" to title, "id" to id)
    @JvmStatic fun trackCartDialogAction(action: Any?) = send("Cart Dialog Action", "action" to action)
    /**
     * Fixed to the "Cart Page" screen and the "Product Deleted" event, with the removed item's
     * position among its attributes.
     */
    @JvmStatic fun trackCartItemRemoved(id: Any?, name: Any?, monthlyRental: Any?, quantity: Any?, position: Any?) = sendOn("Cart Page", "Product Deleted", "product_id" to id, "name" to name, "monthly_rental" to monthlyRental, "quantity" to quantity, "position" to position)
    @JvmStatic fun trackCheckoutAmount(amount: Any?) = send("Checkout Amount", "amount" to amount)
    @JvmStatic fun trackCheckoutVersion(version: Any?) = send("Checkout Version", "version" to version)
    @JvmStatic fun trackCitySelected(city: Any?, source: Any?) = send("City Selected", "city" to city, "source" to source)
    @JvmStatic fun trackCouponApplied(code: Any?, applied: Any?) = send("Coupon Applied", "code" to code, "applied" to applied)
    @JvmStatic fun trackCouponLearnMore() = send("Coupon Learn More")
    @JvmStatic fun trackCouponSubmitted(code: Any?, source: Any?) = send("Coupon Submitted", "code" to code, "source" to source)
    @JvmStatic fun trackCvvEntered(entered: Any?) = send("Cvv Entered", "entered" to entered)
    @JvmStatic fun trackKidsCardClicked() = send("Kids Card Clicked")
    @JvmStatic fun trackOfferClicked(code: Any?) = send("Offer Clicked", "code" to code)
    @JvmStatic fun trackOfferTermsViewed(code: Any?) = send("Offer Terms Viewed", "code" to code)
    /**
     * trackPackageClick, trackPackageClicked and trackProductClick all forward the same five
     * arguments to CommonAnalytics.logPackageClick, so product and package clicks are reported
     * identically.
     */
    @JvmStatic fun trackPackageClick(id: Any?, name: Any?, monthlyRental: Any?, variant: Any?, source: Any?) = CommonAnalytics.logPackageClick(id, name, monthlyRental, variant, source)
    @JvmStatic fun trackPackageClicked(id: Any?, name: Any?, monthlyRental: Any?, variant: Any?, source: Any?) = CommonAnalytics.logPackageClick(id, name, monthlyRental, variant, source)
    /**
     * Views, unlike clicks, keep separate "Package View" and "Product View" event names with the
     * same five keys.
     */
    @JvmStatic fun trackPackageView(id: Any?, name: Any?, monthlyRental: Any?, variant: Any?, source: Any?) = send("Package View", "id" to id, "name" to name, "monthly_rental" to monthlyRental, "variant" to variant, "source" to source)
    /**
     * Takes no data and forwards to the CommonAnalytics method of the same name.
     */
    @JvmStatic fun trackPhoneHintSelected() = CommonAnalytics.trackPhoneHintSelected()
    @JvmStatic fun trackProductClick(id: Any?, name: Any?, monthlyRental: Any?, variant: Any?, source: Any?) = CommonAnalytics.logPackageClick(id, name, monthlyRental, variant, source)
    @JvmStatic fun trackProductView(id: Any?, name: Any?, monthlyRental: Any?, variant: Any?, source: Any?) = send("Product View", "id" to id, "name" to name, "monthly_rental" to monthlyRental, "variant" to variant, "source" to source)
    @JvmStatic fun trackReferralClicked(screen: String?, referralPackage: Any?) = sendOn(screen, "Referral Clicked", "referral_package" to referralPackage)
    /**
     * Screen comes last in the parameter list here and in trackTabSelected but first in the sendOn
     * call, so Java callers must pass room before screen.
     */
    @JvmStatic fun trackRoomClicked(room: Any?, screen: String?) = sendOn(screen, "Room Clicked", "room" to room)
    @JvmStatic fun trackScreen(screen: String?, source: Any?) = sendOn(screen, "Screen", "source" to source)
    @JvmStatic fun trackScreenSource(screen: String?, source: Any?) = sendOn(screen, "Screen Source", "source" to source)
    @JvmStatic fun trackStoreClicked(title: Any?, position: Any?, store: Any?) = send("Store Clicked", "title" to title, "position" to position, "store" to store)
    @JvmStatic fun trackSubCategoryView(subCategory: Any?) = send("Sub Category View", "sub_category" to subCategory)
    @JvmStatic fun trackSubscriptionCardClicked() = send("Subscription Card Clicked")
    @JvmStatic fun trackTabSelected(tab: Any?, screen: String?) = sendOn(screen, "Tab Selected", "tab" to tab)
    /**
     * Adding sends "Product Wishlisted" and removing sends "Wishlist Removed", both with the same
     * four keys, so reports must match both names.
     */
    @JvmStatic fun trackWishlistAdded(id: Any?, name: Any?, groupName: Any?, source: Any?) = send("Product Wishlisted", "product_id" to id, "name" to name, "package_group_name" to groupName, "source" to source)
    @JvmStatic fun trackWishlistRemoved(id: Any?, name: Any?, groupName: Any?, source: Any?) = send("Wishlist Removed", "product_id" to id, "name" to name, "package_group_name" to groupName, "source" to source)
}
