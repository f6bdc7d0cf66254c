/*
 * Opens the older package-group list from home for the Living room with Bengaluru chosen, then
 * checks its tabs, the current tab and the site-wide offer banner.
 */
package com.brabevex.android.plp

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.PackageGroupsListActivityOld
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageGroupsListOldTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** Opened from home for a room: one tab per room, that room's tab current, and the site-wide offer shown. */
    @Test
    fun listsTheRoomsWithTheSiteWideOffer() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val intent = Intent(app, PackageGroupsListActivityOld::class.java)
            .putExtra("source", "Home").putExtra("package_group_type", "Living")

        val activity = Robolectric.buildActivity(PackageGroupsListActivityOld::class.java, intent).setup().get()

        val pager = activity.findViewById<ViewPager>(R.id.pager_pgs)
        // The tabs load asynchronously, so the adapter is awaited until it has pages.
        StandIn.await { pager.adapter?.takeIf { it.count > 0 } }
        // The check covers the order of all four room titles, not just their presence.
        assertEquals(listOf("Bedroom", "Living", "Appliances", "Study"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // The package_group_type "Living" selects the Living tab as the current one.
        assertEquals("Living", pager.adapter!!.getPageTitle(pager.currentItem).toString())
        // The offer view must be visible and show the site-wide offer text.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.plp_offer_view).visibility)
        assertEquals("10% off the monthly rent, up to ₹300", activity.findViewById<BrabevexTextView>(R.id.plp_offer_message).text.toString())
    }
}
