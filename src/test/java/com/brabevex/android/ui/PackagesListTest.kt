/*
 * Checks the package list that a store deep link opens. The store's packages load from the server
 * and a row shows its name and monthly price, and the row's heart button adds the package to the
 * wishlist and then removes it. A second test detaches and reattaches the hosting fragment to
 * check the list is shown again from loaded data, with the spinner hidden.
 */
package com.brabevex.android.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.adapter.PackageGroupsRecyclerAdapter
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.PackagesListActivity
import com.brabevex.android.util.SessionManager
import com.brabevex.android.wishlist.WishlistApi
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackagesListTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Clears the user set during the test from the application's state.
        app.appState.updateUser(null)
    }

    /** A store deep link (store/{store_query}) lists that store's packages from the server; a row's heart tapped twice wishlists and removes it. */
    @Test
    fun aStoreQueryListsItsPackagesAndAHeartTappedTwiceLeavesTheWishlistEmpty() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // The "bedroom" store query and the "DeepLink" source are the only extras; the same intent
        // is built in both tests.
        val intent = Intent(app, PackagesListActivity::class.java).putExtra("store_query", "bedroom").putExtra("source", "DeepLink")

        val activity = Robolectric.buildActivity(PackagesListActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.packages_list)
        // Waits for the adapter and casts it to the package groups adapter whose row view holder
        // is used below.
        val adapter = StandIn.await { list.adapter as PackageGroupsRecyclerAdapter? }
        assertEquals(3, adapter.itemCount)
        // Builds and binds row 0 by hand, so no layout is needed to inspect it.
        val holder = adapter.onCreateViewHolder(list, 0) as PackageGroupsRecyclerAdapter.ViewHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Oslo Queen Bed", holder.itemView.findViewById<android.widget.TextView>(R.id.package_name).text.toString())
        // The price is shown as a rupee amount per month.
        assertEquals("₹899/m", holder.itemView.findViewById<android.widget.TextView>(R.id.package_price).text.toString())

        val heart = holder.itemView.findViewById<android.view.View>(R.id.fav_btn)
        // Reads the wishlist on the io scheduler and blocks the test thread until the first
        // emission, so each poll sees the server's current list.
        val wishlist = { WishlistApi.WishlistApiHolder.getInstance().getWishlist().subscribeOn(Schedulers.io()).blockingFirst() }
        // The block's taps and waits run inside StandIn.rxErrors, which returns a list of
        // Throwables.
        val errors = StandIn.rxErrors {
            heart.performClick()
            // The first tap must add an entry before the second tap is made.
            StandIn.await { wishlist().takeIf { it.isNotEmpty() } }
            heart.performClick()
            StandIn.await { wishlist().takeIf { it.isEmpty() } }
        }
        // No Rx errors are expected from either tap.
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** Back on the list (its view made again, the packages already loaded), the packages show again, not the spinner. */
    @Test
    fun theListShowsItsPackagesAgainWhenItsViewIsMadeAgain() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        val intent = Intent(app, PackagesListActivity::class.java).putExtra("store_query", "bedroom").putExtra("source", "DeepLink")
        val activity = Robolectric.buildActivity(PackagesListActivity::class.java, intent).setup().get()
        // The adapter appearing marks the first load as done.
        StandIn.await { activity.findViewById<RecyclerView>(R.id.packages_list).adapter }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_package_container)!!

        // Detaching destroys the fragment's view and attaching creates a new one, while the
        // fragment instance keeps its loaded packages.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()

        // The view is looked up again because the old one was destroyed by the detach.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.packages_list)
        assertEquals(android.view.View.VISIBLE, list.visibility)
        // The spinner must stay hidden when the data is already loaded.
        assertEquals(android.view.View.GONE, fragment.requireView().findViewById<android.view.View>(R.id.progress_view).visibility)
        assertEquals(3, list.adapter!!.itemCount)
    }
}
