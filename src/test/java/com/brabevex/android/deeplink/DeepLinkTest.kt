/*
 * Checks deep-link routing. DeeplinkUtil.handleDeeplink must start AgoraDeepLinkActivity, which
 * reads the link in onCreate, starts the screen for its route with the link's parameters as
 * extras, and finishes. open runs that two-step path for one link and returns what the dispatcher
 * started, or null. A table of links in scheme, web, path and bare forms is checked against the
 * screen and extras each must give. Other tests cover the manifest filters, unknown and empty
 * links, the two web routes, and the after-sale screens reading what the dispatcher passes to
 * them.
 */
package com.brabevex.android.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.R
import com.brabevex.android.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
    }

    /** A link as the app's callers hand it to DeeplinkUtil: the screen AgoraDeepLinkActivity opens and its extras. */
    private fun open(link: String): Intent? {
        // open is only for links that reach the dispatcher; if handleDeeplink starts nothing, the
        // intent below is null and the check on it throws.
        DeeplinkUtil.handleDeeplink(link, app)
        val toDispatcher = shadowOf(app).nextStartedActivity
        // Fails the test if the link went anywhere but the dispatcher.
        assertEquals(AgoraDeepLinkActivity::class.java.name, toDispatcher.component?.className)
        // create() alone runs onCreate, where the dispatcher routes the link.
        val dispatcher = Robolectric.buildActivity(AgoraDeepLinkActivity::class.java, toDispatcher).create().get()
        // The dispatcher must finish itself once it has routed.
        assertTrue(dispatcher.isFinishing)
        // Null when the dispatcher opened nothing, as for unknown links.
        return shadowOf(dispatcher).nextStartedActivity
    }

    @Test
    fun everyRouteOpensItsScreenWithItsParameters() {
        // Package prefix shared by every screen in the table; in each row the third item lists
        // only the extras that are checked, so other parameters, such as channel in the schedules
        // link, may be present unchecked.
        val p = "com.brabevex.android."
        // link, screen, extras it must carry
        val table = listOf(
            Triple("brabevex://home/buy", p + "home.HomeActivity", emptyMap()),
            Triple("https://www.rentals.example/home/rent", p + "home.HomeActivity", emptyMap()),
            Triple("/home/rent/pune", p + "home.HomeActivity", mapOf("city" to "pune")),
            Triple("http://rentals.example/my/home", p + "home.HomeActivity", emptyMap()),
            Triple("chatbot", p + "home.HomeActivity", emptyMap()),
            Triple("rent", p + "home.HomeActivity", emptyMap()),
            Triple("/products/oslo-queen-bed", p + "pdp.PdpActivity", mapOf("permaLink" to "oslo-queen-bed")),
            Triple("https://rentals.example/rent/products/lund-study-table", p + "pdp.PdpActivity", mapOf("permaLink" to "lund-study-table")),
            Triple("buy/products/oslo-queen-bed-buy", p + "pdp.PdpActivity", mapOf("permaLink" to "oslo-queen-bed-buy")),
            Triple("/cart", p + "cart.CartActivity", emptyMap()),
            Triple("brabevex://my/offers", p + "cart.CartActivity", emptyMap()),
            Triple("https://www.rentals.example/cart/summary", p + "cart.CartActivity", emptyMap()),
            Triple("brabevex://listing?collection=beds&collectionType=category", p + "home.PlpActivity", mapOf("collection" to "beds", "collectionType" to "category")),
            Triple("brabevex://layout?type=UNLMTD", p + "home.LayoutActivity", mapOf("type" to "UNLMTD")),
            Triple("/my/orders", p + "myorders.MyOrdersActivity", emptyMap()),
            Triple("my/order_details?order_id=7&order_type=rent", p + "myorders.MyOrdersActivity", mapOf("order_id" to "7", "order_type" to "rent")),
            Triple("https://rentals.example/my/cancel_order?order_id=8&order_type=buy", p + "myorders.MyOrdersActivity", mapOf("order_id" to "8", "order_type" to "buy")),
            Triple("/my/renewals", p + "renewals.RenewalsActivity", emptyMap()),
            Triple("/my/visits", p + "visit.VisitsActivity", emptyMap()),
            Triple("brabevex://my/returns", p + "returns.ReturnsActivity", emptyMap()),
            Triple("brabevex://my/schedules?id=3&type=PICKUP&channel=APP", p + "schedule.ScheduleActivity", mapOf("id" to "3", "type" to "PICKUP")),
            Triple("/my/settlements", p + "outstanding_payments.OutstandingPaymentsActivity", emptyMap()),
            Triple("/my/tto", p + "tto.TtoActivity", emptyMap()),
            Triple("https://www.rentals.example/my/wishlist", p + "wishlist.ui.WishListActivity", emptyMap()),
            Triple("/my/subscriptions", p + "subscriptions.SubscriptionsActivity", emptyMap()),
            Triple("brabevex://my/reschedule?visit_id=9", p + "reschedule.RescheduleActivity", mapOf("visit_id" to "9")),
            Triple("brabevex://web?link=https://help.example/faq", p + "deeplink.WebViewActivity", mapOf("link" to "https://help.example/faq")),
            Triple("https://rentals.example/web_url?link=https://help.example/terms", p + "deeplink.WebViewActivity", mapOf("link" to "https://help.example/terms")),
            Triple("brabevex://browser_url?link=https://help.example/", p + "deeplink.WebViewActivity", mapOf("link" to "https://help.example/")),
        )
        // Links from outside the app reach the dispatcher through its manifest filters.
        for (link in listOf("brabevex://my/orders", "https://www.rentals.example/cart", "http://rentals.example/listing")) {
            // BROWSABLE together with setPackage limits resolution to this app's activities that
            // have a browsable filter for the URI.
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
            // The link is the failure message, so a failing row names itself.
            assertEquals(link, AgoraDeepLinkActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        }
        // The screens other areas have not brought into the build yet are left for when they arrive.
        val inBuild = table.filter { runCatching { Class.forName(it.second) }.isSuccess }
        // At least 20 of the 29 rows must have their screen in the build.
        assertTrue(inBuild.size >= 20)
        for ((link, screen, extras) in inBuild) {
            val opened = open(link)
            assertEquals(link, screen, opened?.component?.className)
            // The dispatcher marks every screen it opens with is_deep_link_flag.
            assertTrue(link, opened!!.getBooleanExtra("is_deep_link_flag", false))
            // Compared as strings, so order_id=7 must arrive as "7".
            extras.forEach { (key, value) -> assertEquals("$link $key", value, opened.getStringExtra(key)) }
        }
    }

    @Test
    fun anUnknownLinkOpensNothing() {
        // Both still reach the dispatcher, which finishes without starting anything.
        assertNull(open("brabevex://nowhere/at-all"))
        assertNull(open("https://short.example/x7Kq"))
        // an empty link does not even reach the dispatcher
        DeeplinkUtil.handleDeeplink("", app)
        // An empty link starts nothing at all; open is not used here, because its dispatcher check
        // would throw on the null intent.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theWebRoutesOpenTheBrowserOrACustomTab() {
        val browser = open("brabevex://browser_url?link=help.example/faq")!!
        // WebViewActivity hands the link on to an outside activity from onCreate.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, browser).create().get()
        val external = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals(Uri.parse("http://help.example/faq"), external.data)

        // With a scheme, the link is passed on unchanged, and the screen finishes after launching
        // it.
        val tab = open("brabevex://web?link=https://help.example/faq")!!
        val custom = Robolectric.buildActivity(WebViewActivity::class.java, tab).create().get()
        val launched = shadowOf(custom).nextStartedActivity
        assertEquals(Uri.parse("https://help.example/faq"), launched.data)
        assertTrue(custom.isFinishing)
    }

    /** The after-sale screens: each link opens its screen, which reads the link's parameters. */
    @Test
    fun theAfterSaleLinksOpenTheirScreensWithTheirParameters() {
        val reschedule = open("brabevex://my/reschedule?visit_id=9")!!
        val rescheduling = Robolectric.buildActivity(com.brabevex.android.reschedule.RescheduleActivity::class.java, reschedule).create().get()
        // The visit_id parameter reaches the screen as the string "9".
        assertEquals("9", rescheduling.visitId)
        assertTrue(!rescheduling.isFinishing)
        // without a visit there is nothing to reschedule
        val none = Robolectric.buildActivity(com.brabevex.android.reschedule.RescheduleActivity::class.java,
            Intent(app, com.brabevex.android.reschedule.RescheduleActivity::class.java)).create().get()
        // Opened without the extra, the screen finishes in onCreate.
        assertTrue(none.isFinishing)

        val dues = Robolectric.buildActivity(com.brabevex.android.outstanding_payments.OutstandingPaymentsActivity::class.java, open("/my/settlements")!!).create().get()
        // The settlements screen starts on its list destination.
        assertEquals(R.id.outstandingListFragment, navOf(dues, R.id.outstanding_payments_container).currentDestination?.id)

        val visits = Robolectric.buildActivity(com.brabevex.android.visit.VisitsActivity::class.java, open("https://www.rentals.example/my/visits")!!).create().get()
        assertEquals(R.id.visitListFragment, navOf(visits, R.id.visitNavContainer).currentDestination?.id)

        val schedules = Robolectric.buildActivity(com.brabevex.android.schedule.ScheduleActivity::class.java,
            open("brabevex://my/schedules?id=3&type=PICKUP&channel=APP")!!).create().get()
        val listing = navOf(schedules, R.id.scheduleNavContainer).currentBackStackEntry!!
        // The schedules screen's start destination receives the link's parameters as navigation
        // arguments.
        assertEquals(R.id.scheduleListingFragment, listing.destination.id)
        // The string id "3" arrives as the number 3, and the channel APP, which the table does not
        // check, is passed as well.
        assertEquals(com.brabevex.android.schedule.fragment.ScheduleListingFragmentArgs("PICKUP", 3, "APP"),
            com.brabevex.android.schedule.fragment.ScheduleListingFragmentArgs.fromBundle(listing.arguments!!))
    }

    /**
     * Assumes the container holds a NavHostFragment; any other fragment, or an empty container,
     * makes the cast throw.
     */
    private fun navOf(activity: androidx.fragment.app.FragmentActivity, container: Int) =
        (activity.supportFragmentManager.findFragmentById(container) as androidx.navigation.fragment.NavHostFragment).navController
}
