/*
 * Checks the package-group tab screen. Each test builds the activity from an intent that carries a
 * source and a package_group_type. The tests read the ViewPager tabs, build a page and one row by
 * hand, and check which activity a row tap or a missing city starts. The city and user are set on
 * shared singletons before each build. tearDown logs the user out and removes package 108 from
 * WishlistStore, so later tests start without them.
 */
package com.brabevex.android.pgl

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.adapter.PackageGroupsRecyclerAdapter
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.City
import com.brabevex.android.model.Session
import com.brabevex.android.pdp.PackageGroupDetailsActivity
import com.brabevex.android.ui.activity.PackageGroupsListActivity
import com.brabevex.android.ui.activity.SplashActivity
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import com.brabevex.android.util.WishlistStore
import com.brabevex.android.wishlist.WishlistApi
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The package-group tabs: one tab per group of the city, the requested room's tab preselected. */
@RunWith(RobolectricTestRunner::class)
class PackageGroupsListActivityTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    init {
        // StandIn.server is read only for its side effect, once per test instance, before any test
        // builds the activity.
        StandIn.server
    }

    @After
    fun tearDown() {
        // Clears the logged-in user and the wishlisted package 108, which the heart test leaves in
        // shared state.
        app.appState.updateUser(null)
        WishlistStore.remove(108)
    }

    @Test
    fun showsTheCitysGroupsAndSelectsTheRequestedRoom() {
        // The city is set first; with no city chosen the screen closes for the splash, as the last
        // test shows.
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // as the kids' screen and the search start it
        val intent = Intent(ApplicationProvider.getApplicationContext(), PackageGroupsListActivity::class.java)
            .putExtra("source", "Search").putExtra("package_group_type", "STUDY")
        // The intent's source and package_group_type are the only inputs the screen gets here.
        val activity = Robolectric.buildActivity(PackageGroupsListActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager_pgs)
        // The tabs come from an asynchronous load, so the pager's count is awaited until it is
        // above zero.
        StandIn.await { pager.adapter?.count?.takeIf { it > 0 } }

        val titles = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        // Uses containsAll rather than equality, since the city may have more groups than these
        // three. The titles themselves serve as the failure message.
        assertTrue(titles.toString(), titles.containsAll(listOf("BEDROOM", "LIVING", "STUDY")))
        // The STUDY package_group_type selects the STUDY tab as the current one.
        assertEquals("STUDY", pager.adapter!!.getPageTitle(pager.currentItem).toString())
    }

    /**
     * Opened as the home opens it (showPLP): a row shows its package, a tap opens that package's page, a user's heart
     * wishlists it on the server and a second tap removes it.
     */
    @Test
    fun aRowOpensItsPackageAndItsHeartWishlistsAndRemovesIt() {
        // The network is reported online and a logged-in user is set, so the heart goes to the
        // server rather than to login.
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        val intent = Intent(app, PackageGroupsListActivity::class.java).putExtra("source", "Home").putExtra("package_group_type", "STUDY")
        val activity = Robolectric.buildActivity(PackageGroupsListActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager_pgs)
        StandIn.await { pager.adapter?.count?.takeIf { it > 0 } }
        // a measure pass makes the pager build its current page (the STUDY tab)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // instantiateItem returns the fragment the measure pass already made for the current
        // position.
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment
        // The page's view and its list are created asynchronously, so the list is awaited.
        val list = StandIn.await { page.view?.findViewById<RecyclerView>(R.id.package_groups_list) }
        val adapter = list.adapter as PackageGroupsRecyclerAdapter
        // The first row is created and bound by hand rather than laid out, which is enough to
        // click it and read its views.
        val row = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) }.itemView
        assertEquals("Lund Study Table", row.findViewById<TextView>(R.id.package_name).text.toString())

        row.performClick()
        // The tap must start the package details with the row's package parcelled under "package",
        // carrying id 108 and its permalink.
        val opened = StandIn.nextActivity(activity)
        assertEquals(PackageGroupDetailsActivity::class.java.name, opened.component?.className)
        @Suppress("DEPRECATION")
        val pkg = opened.getParcelableExtra<CIPackage>("package")!!
        assertEquals(108, pkg.id)
        assertEquals("lund-study-table-rent", pkg.packageGroupPermalink)

        val heart = row.findViewById<View>(R.id.fav_btn)
        assertEquals(View.VISIBLE, heart.visibility)
        // Reads the server's wishlist ids by blocking on a subscription made on the io scheduler.
        val wishlist = { WishlistApi.WishlistApiHolder.getInstance().getWishlist().subscribeOn(Schedulers.io()).blockingFirst().map { it.id } }
        // Rx errors raised inside the block are collected and must be empty. The first tap adds
        // 108; the second must leave the list empty.
        val errors = StandIn.rxErrors {
            heart.performClick()
            StandIn.await { wishlist().takeIf { 108 in it } }
            heart.performClick()
            StandIn.await { wishlist().takeIf { it.isEmpty() } }
        }
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** Opened before any city is chosen: it starts the splash and closes. */
    @Test
    fun withNoCityChosenItClosesForTheSplash() {
        // Clears stored preferences so no city is chosen, then saves a session that carries only
        // an app version and a token.
        Preferences.sharedPreferences?.edit()?.clear()?.commit()
        SessionManager.getInstance().saveSession(Session().apply { deviceAppVersion = "7.06"; token = "ghost-1" })
        val intent = Intent(app, PackageGroupsListActivity::class.java).putExtra("source", "Home")
        // Only create runs, because the checks below need nothing after onCreate.
        val activity = Robolectric.buildActivity(PackageGroupsListActivity::class.java, intent).create().get()

        // Without a city the activity must already be finishing, with the splash as the next
        // activity it started.
        assertTrue(activity.isFinishing)
        assertEquals(SplashActivity::class.java.name, StandIn.nextActivity(activity).component?.className)
    }
}
