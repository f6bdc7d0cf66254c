/*
 * Hosts the two grid package-list fragments in a bare activity and checks their cells, a cell tap
 * and the heart. The older grid takes a list of packages that Gson parses from JSON. The newer
 * grid takes a sorted category whose sub-categories point to package groups by pg_ids. host adds
 * the fragment with commitNow and lays out its list so view holders exist. tearDown logs out and
 * removes package 101 from WishlistStore.
 */
package com.brabevex.android.plp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cart.CartFixture
import com.brabevex.android.login.userlogin.LoginActivity
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.CI.SortedCategory
import com.brabevex.android.model.City
import com.brabevex.android.pdp.PackageGroupDetailsActivity
import com.brabevex.android.pgl.GridPGLFragment
import com.brabevex.android.pgl.GridPGLFragmentOld
import com.brabevex.android.util.SessionManager
import com.brabevex.android.util.WishlistStore
import com.brabevex.android.wishlist.WishlistApi
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The grid package lists: the packages as cells; the heart of a user's cell reaches the wishlist, a guest's asks to log in. */
@RunWith(RobolectricTestRunner::class)
class PglGridTest {
    /**
     * JUnit makes a new instance for each test, so this is read once per test.
     */
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        app.appState.updateUser(null)
        WishlistStore.remove(101)
    }

    private fun host(fragment: androidx.fragment.app.Fragment): Pair<AppCompatActivity, RecyclerView> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.package_groups_list)
        // Measuring with 0, 0 gives unspecified specs; laying out at fixed bounds of 1000 by 4000
        // lets the list bind its cells.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return host to list
    }

    @Test
    fun theOlderGridShowsThePackagesAndAUsersHeartReachesTheWishlist() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        // CartFixture logs a user in, so the heart acts for a user rather than a guest.
        CartFixture.login(app)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val packages = Gson().fromJson("""[{"id": 101, "name": "Bed", "monthly_rental": 900, "categories": ["bedroom"]},
            {"id": 102, "name": "Desk", "monthly_rental": 400, "categories": ["study"]}]""", Array<CIPackage>::class.java)
        // Gson turns the JSON into two packages, Bed at 900 and Desk at 400, each in one category.
        val (_, list) = host(GridPGLFragmentOld.newInstance(ArrayList(packages.toList())))

        assertEquals(2, list.adapter!!.itemCount)
        val cell = StandIn.await { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Bed", cell.findViewById<android.widget.TextView>(R.id.pglPackageName).text.toString())
        cell.findViewById<android.view.View>(R.id.pglWishlist).performClick()
        // The local store changes as soon as the heart is tapped; the server copy is only awaited
        // afterwards.
        assertTrue(WishlistStore.contains(101))
        StandIn.await { WishlistApi.WishlistApiHolder.getInstance().getWishlist().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst().map { it.id }.takeIf { 101 in it } }
    }

    /** A room with no packages: the older grid shows no cells. */
    @Test
    fun theOlderGridWithNoPackagesShowsNoCells() {
        val (_, list) = host(GridPGLFragmentOld.newInstance(ArrayList()))
        // An empty package list yields an adapter with zero items rather than a missing adapter.
        assertEquals(0, list.adapter!!.itemCount)
    }

    /** Back from the back stack, its view made again: the older grid still shows each package once. */
    @Test
    fun theOlderGridShowsEachPackageOnceWhenItsViewIsMadeAgain() {
        val packages = Gson().fromJson("""[{"id": 101, "name": "Bed", "monthly_rental": 900, "categories": ["bedroom"]},
            {"id": 102, "name": "Desk", "monthly_rental": 400, "categories": ["study"]}]""", Array<CIPackage>::class.java)
        val fragment = GridPGLFragmentOld.newInstance(ArrayList(packages.toList()))
        val (host, _) = host(fragment)
        // Detaching and attaching destroy and recreate the view while keeping the same fragment.
        // The list built again must still hold 2 items, not the packages added twice.
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.package_groups_list)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun theGridShowsEachSubCategorysGroupsAndAGuestsHeartAsksToLogIn() {
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // Two sub-categories, Beds and Wardrobes, each point by pg_ids to one package group in
        // packagesInCategory.
        val category = Gson().fromJson("""{"name": "bedroom", "label": "Bedroom",
            "subCategories": [{"name": "beds", "label": "Beds", "pg_ids": [1]}, {"name": "wardrobes", "label": "Wardrobes", "pg_ids": [2]}],
            "packagesInCategory": [{"id": 1, "name": "Bed", "packages": [{"name": "Bed", "monthly_rental": 900, "url": "https://abc.com/bed-queen?x=1"}]},
                {"id": 2, "name": "Wardrobe", "packages": [{"name": "Wardrobe", "monthly_rental": 700, "url": "https://abc.com/wardrobe-2"}]}]}""",
            SortedCategory::class.java)
        val (host, list) = host(GridPGLFragment.newInstance(category))

        // a header and a cell for each sub-category
        assertEquals(4, list.adapter!!.itemCount)
        // The sub-category list lives in the host activity, with one entry per sub-category.
        val subCategories = host.findViewById<RecyclerView>(R.id.sub_categories_list)
        assertEquals(2, subCategories.adapter!!.itemCount)
        // Position 1 is the first cell, right after the Beds header.
        val cell = StandIn.await { list.findViewHolderForAdapterPosition(1)?.itemView }
        cell.performClick()
        val details = shadowOf(host).nextStartedActivity
        assertEquals(PackageGroupDetailsActivity::class.java.name, details.component?.className)
        // The permalink is the url's last path segment without its query, so /bed-queen?x=1 gives
        // bed-queen.
        assertEquals("bed-queen", details.getStringExtra("permalink"))
        // No user is logged in here, so the heart starts the login activity.
        cell.findViewById<android.view.View>(R.id.pglWishlist).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
