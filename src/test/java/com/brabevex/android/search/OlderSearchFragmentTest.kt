/*
 * Exercises the older package search fragment inside an empty BrabevexBaseActivity subclass. Every
 * test first prepares the cart fixture, turns the network on, logs in and chooses a city, in that
 * order. Results are read from the fragment's RecyclerView in three cases: a submitted query, a
 * query in the host's deep link, and a query cut short by destroying the host. The last test swaps
 * RxJava's io scheduler for a TestScheduler, so the search's background work runs only when the
 * test triggers it, after the host is gone.
 */
package com.brabevex.android.search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cart.CartFixture
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.BrabevexBaseActivity
import com.brabevex.android.util.SessionManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older package search (SearchFragment as its factory makes it) on the stand-in's packages. */
@RunWith(RobolectricTestRunner::class)
class OlderSearchFragmentTest {
    /**
     * An empty subclass gives the fragment a concrete BrabevexBaseActivity host with no screen of
     * its own.
     */
    class Host : BrabevexBaseActivity()

    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    /** A submitted query lists the packages whose names hold it, case aside. */
    @Test
    fun aSubmittedQueryListsTheMatchingPackages() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        CartFixture.login(app)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        /**
         * The theme is set on the built activity before setup() runs onCreate, so the fragment's
         * appcompat views inflate under AppTheme.
         */
        val host = Robolectric.buildActivity(Host::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = SearchFragment.newInstance("")
        /**
         * commitNow attaches the fragment synchronously, so requireView() works straight after.
         */
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView()
        /**
         * Passing true submits the query at once; the uppercase text still matches the mixed-case
         * names expected below.
         */
        root.findViewById<SearchView>(R.id.search_view).setQuery("OSLO", true)
        val list = root.findViewById<RecyclerView>(R.id.search_results)
        /**
         * The adapter stays null until results arrive, so waiting on it waits for the search to
         * finish.
         */
        StandIn.await { list.adapter }
        /**
         * Robolectric does no real layout pass, so the root is measured and laid out at 1080 by
         * 4000 pixels, tall enough for every row to be bound and found by position.
         */
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.package_name).text.toString()
        }
        /**
         * The list keeps one row per matching package, so a name shared by two packages appears
         * twice.
         */
        assertEquals(listOf("Oslo Queen Bed", "Oslo King Bed", "Oslo Queen Bed"), names)
        assertEquals(View.VISIBLE, list.visibility)
    }

    /** Opened by a deep link with a query: the search runs at once and lists the matches. */
    @Test
    fun aDeepLinkQueryListsTheMatchingPackages() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        CartFixture.login(app)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // The query arrives as the q parameter of the intent's data while the fragment is still
        // created with an empty string, so the three results come from the deep link.
        val intent = Intent(app, Host::class.java).setData(Uri.parse("brabevex://search?q=oslo"))
        val host = Robolectric.buildActivity(Host::class.java, intent).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = SearchFragment.newInstance("")
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.search_results)
        assertEquals(3, StandIn.await { list.adapter }.itemCount)
    }

    /** A search still running when the screen is destroyed is cancelled: its results never reach the dead screen. */
    @Test
    fun aSearchRunningWhenTheScreenIsDestroyedIsCancelled() {
        CartFixture.prepare(app)
        StandIn.network(app, online = true)
        CartFixture.login(app)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val host = Robolectric.buildActivity(Host::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val fragment = SearchFragment.newInstance("")
        host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.search_results)
        // The TestScheduler is installed before the query is submitted, so the search's io work is
        // queued rather than run.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            fragment.requireView().findViewById<SearchView>(R.id.search_view).setQuery("OSLO", true)
            // The host goes through pause, stop and destroy in lifecycle order while the search is
            // still queued.
            host.pause().stop().destroy()
            // Runs the queued search only after the screen is destroyed.
            io.triggerActions()
        } finally {
            // Resetting in finally keeps the replaced scheduler from leaking into later tests even
            // if a step throws.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // Idling the main looper delivers anything posted back to the main thread, so a null
        // adapter afterwards shows no results were applied.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(list.adapter)
    }
}
