/*
 * Robolectric tests for the older HomeFragment, each hosting it through newInstance in a themed
 * AppCompatActivity and committing it synchronously. The first test seeds payment fixtures, a
 * customer user, a session and two cached packages before the fragment exists. It then waits with
 * StandIn.await for the asynchronously filled lists and the subscription card, lays the view out
 * and checks counts, texts and the activities that taps start. The second test sets one remote
 * config pair and clears it in a finally block.
 */
package com.brabevex.android.home

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.Session
import com.brabevex.android.model.User
import com.brabevex.android.payment.OlderPayFixture
import com.brabevex.android.pdp.PackageGroupDetailsActivity
import com.brabevex.android.util.PackageCache
import com.brabevex.android.util.SessionManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OlderHomeFragmentTest {

    /**
     * Builds a CIPackage from JSON holding only id, name and monthly_rental, so every other field
     * keeps Gson's default; pkg(2, "Cloud Sofa") has id 2.
     */
    private fun pkg(id: Int, name: String) = Gson().fromJson("""{"id":$id,"name":"$name","monthly_rental":999}""", CIPackage::class.java)

    /**
     * RecyclerViews create view holders only during layout, so the later
     * findViewHolderForAdapterPosition calls need this pass to return a holder.
     */
    private fun layOut(root: View) {
        // Exact specs fix the size at 1080 by 4000, tall enough for the first rows of each list to
        // be bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }

    /**
     * The older home, made by its factory, draws the server's sections through its presenter (and, for a customer
     * with rent due, the subscription card and the referral invite), recently viewed newest first, and a package tap
     * opens the package.
     */
    @Test
    fun drawsSectionsAndOpensAPackage() {
        OlderPayFixture.start(ApplicationProvider.getApplicationContext())
        OlderPayFixture.upfrontPayment()
        // User, session and cache are stored before newInstance, so they are already in place when
        // the fragment's view is built.
        SessionManager.getInstance().saveUser(User().apply { id = 7; setCustomer(true) })
        SessionManager.getInstance().saveSession(Session().apply { setPanemToken("panem-7-asha") })
        PackageCache.put(pkg(1, "Oslo Bed"))
        PackageCache.put(pkg(2, "Cloud Sofa"))
        val fragment = HomeFragment.newInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow makes requireView usable on the next line.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        fun count(id: Int) = root.findViewById<RecyclerView>(id).adapter?.itemCount
        // takeIf { it } turns false into null, so the block yields null until all five adapters
        // are attached.
        StandIn.await { listOf(R.id.trending_recycler_view, R.id.lst_reviews, R.id.lst_stores, R.id.list_rooms, R.id.lst_blog).all { count(it) != null }.takeIf { it } }
        StandIn.await { root.findViewById<View>(R.id.subscription_card).takeIf { it.visibility == View.VISIBLE } }
        layOut(root)

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.recently_viewed_card).visibility)
        // Two rows, one for each package cached above.
        assertEquals(2, count(R.id.lst_recently_viewed_package_groups))
        assertEquals("\u20b91499.0/-", root.findViewById<TextView>(R.id.txt_payment_due).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.view_invite).visibility)
        assertEquals(listOf(1, 2, 6, 4, 2), listOf(R.id.trending_recycler_view, R.id.lst_reviews, R.id.lst_stores, R.id.list_rooms, R.id.lst_blog).map { count(it) })
        root.findViewById<RecyclerView>(R.id.trending_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = StandIn.nextActivity(activity)
        assertEquals(PackageGroupDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(101, opened.getParcelableExtra<CIPackage>("package")!!.id)
        root.findViewById<RecyclerView>(R.id.lst_recently_viewed_package_groups).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Cloud Sofa, cached last, is at position 0, giving id 2, which is the newest-first order.
        assertEquals(2, StandIn.nextActivity(activity).getParcelableExtra<CIPackage>("package")!!.id)
    }

    /** With the kids card switched on but no kids page in remote config, the older home draws without the card. */
    @Test
    fun kidsCardSwitchedOnWithoutAKidsPageStaysHidden() {
        StandIn.remoteConfig("kids_card" to "true")
        try {
            val fragment = HomeFragment.newInstance()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.home_kid_card).visibility)
        } finally {
            // Called with no pairs in finally, so the kids_card value is cleared even when the
            // assertion fails.
            StandIn.remoteConfig()
        }
    }
}
