package com.brabevex.android.pgl

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.PackageGroupsListActivity
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The package-group tabs: one tab per group of the city, the requested room's tab preselected. */
@RunWith(RobolectricTestRunner::class)
class PackageGroupsListActivityTest {

    init {
        StandIn.server
    }

    @Test
    fun showsTheCitysGroupsAndSelectsTheRequestedRoom() {
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // as the kids' screen and the search start it
        val intent = Intent(ApplicationProvider.getApplicationContext(), PackageGroupsListActivity::class.java)
            .putExtra("source", "Search").putExtra("package_group_type", "STUDY")
        val activity = Robolectric.buildActivity(PackageGroupsListActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager_pgs)
        StandIn.await { pager.adapter?.count?.takeIf { it > 0 } }

        val titles = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("BEDROOM", "LIVING", "STUDY")))
        assertEquals("STUDY", pager.adapter!!.getPageTitle(pager.currentItem).toString())
    }
}
