/*
 * Robolectric tests of the wishlist screen. Each test picks a city, logs in a user through the app
 * state and adds item 101 through WishlistApi before building WishlistActivity. The first test
 * lays the list out and reads its first row. The second holds the io work on a TestScheduler until
 * after the screen is destroyed. Preferences are cleared before each test.
 */
package com.brabevex.android.wishlist

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.model.City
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

@RunWith(RobolectricTestRunner::class)
class WishlistTest {

    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    init {
        // Reading the property runs its initialization when the test class is constructed, before
        // any test method.
        StandIn.server
    }

    /** The app's preferences outlive a test (Preferences keeps the first file it opened): start with none. */
    @org.junit.Before
    fun clearPreferences() {
        com.brabevex.android.util.Preferences.sharedPreferences?.edit()?.clear()?.commit()
    }

    @Test
    fun theOlderWishlistShowsTheServersWishlist() {
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // blockingFirst waits for the add to emit, so item 101 is stored before the screen loads
        // its wishlist.
        WishlistApi.WishlistApiHolder.getInstance().addToWishlist(101).blockingFirst()

        val activity = Robolectric.buildActivity(WishlistActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.wishlist_list)
        val name = StandIn.await {
            // Without a measure and layout pass the RecyclerView creates no child views, so
            // getChildAt(0) stays null.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.getChildAt(0)?.findViewById<TextView>(R.id.wishlist_item_name)?.text?.toString()
        }
        assertEquals("Oslo Queen Bed", name)
        assertEquals(1, list.adapter?.itemCount)
    }

    /** A load still running when the screen is destroyed is cancelled: the wishlist never reaches the dead screen. */
    @Test
    fun aLoadRunningWhenTheScreenIsDestroyedIsCancelled() {
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        WishlistApi.WishlistApiHolder.getInstance().addToWishlist(101).blockingFirst()
        val io = TestScheduler()
        // Work scheduled on Schedulers.io() now waits in the TestScheduler until triggerActions
        // runs it.
        RxJavaPlugins.setIoSchedulerHandler { io }
        val list = try {
            val screen = Robolectric.buildActivity(WishlistActivity::class.java).setup()
            screen.get().findViewById<RecyclerView>(R.id.wishlist_list).also {
                // Destroying the screen before triggerActions makes the load finish only after the
                // screen is gone.
                screen.pause().stop().destroy()
                io.triggerActions()
            }
        } finally {
            // Runs even if building the screen throws, so later tests get the default io scheduler
            // back.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // Runs any tasks queued on the main looper, so a result posted there would reach the list
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(list.adapter)
    }
}
