/*
 * Tests the package-group detail screen and the full-screen image viewer it opens, using
 * Robolectric and the StandIn server. The first two tests bring the network online, choose a city,
 * and set a logged-in user in the app state. They also save that user's profile, fetched from the
 * account API, in SessionManager. They then open PackageGroupDetailsActivity by permalink and wait
 * for its variant rows before asserting. tearDown clears the app-state user so that no later test
 * starts logged in.
 */
package com.brabevex.android.pdp

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.model.City
import com.brabevex.android.model.CI.CIThemeVariant
import com.brabevex.android.model.MediaItem
import com.brabevex.android.network.AccountApiClient
import com.brabevex.android.ui.activity.FullScreenImageActivity
import com.brabevex.android.util.PackageCache
import com.brabevex.android.util.SessionManager
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageGroupDetailsTest {

    /**
     * A getter, so the application context is read again on each access.
     */
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // The user set on appState by the tests below would otherwise carry over into the next
        // test run in the same process.
        app.appState.updateUser(null)
    }

    /** Opened by permalink, as the package lists open it: the group's package and its variants, from the server. */
    @Test
    fun showsThePackageGroupFromTheServer() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // The app-state user supplies the session token, which the getUser call on the next line
        // presumably relies on.
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // execute() makes the profile call synchronously; !! fails the test at once if the body is
        // null.
        SessionManager.getInstance().saveUser(AccountApiClient.AuthApi.getPanemApi().getUser().execute().body()!!)
        val intent = Intent(app, PackageGroupDetailsActivity::class.java)
            .putExtra("permalink", "oslo-queen-bed-walnut").putExtra("source", "PackageList")

        val activity = Robolectric.buildActivity(PackageGroupDetailsActivity::class.java, intent).setup().get()

        val variants = activity.findViewById<LinearLayout>(R.id.package_content_container)
        // The variant rows are added once the server's answer arrives; takeIf keeps await polling
        // while the count is 0.
        StandIn.await { variants.childCount.takeIf { it > 0 } }
        assertEquals("Oslo Queen Bed", activity.findViewById<TextView>(R.id.pdp_package_group_title).text.toString())
        // The count text is asserted exactly as the screen formats it, including "1 items".
        assertEquals("1 items included", activity.findViewById<TextView>(R.id.product_count).text.toString())
        // Three variant rows for this group.
        assertEquals(3, variants.childCount)
    }

    /** A chosen theme loads another package group: its package is kept with that group's permalink, not the first one's. */
    @Test
    fun aThemesPackageKeepsItsOwnGroupsPermalink() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        SessionManager.getInstance().saveUser(AccountApiClient.AuthApi.getPanemApi().getUser().execute().body()!!)
        val intent = Intent(app, PackageGroupDetailsActivity::class.java).putExtra("permalink", "oslo-queen-bed-walnut")
        val activity = Robolectric.buildActivity(PackageGroupDetailsActivity::class.java, intent).setup().get()
        StandIn.await { activity.findViewById<LinearLayout>(R.id.package_content_container).childCount.takeIf { it > 0 } }
        val pdp = activity.supportFragmentManager.findFragmentById(R.id.pdp_fragment_container) as PDPFragment

        // Only permalink_slug is filled in the theme variant; selecting it makes the fragment load
        // that other group.
        pdp.onThemeSelected(Gson().fromJson("""{"permalink_slug": "frost-double-door-fridge"}""", CIThemeVariant::class.java))

        // Waits until the title switches to the new group, which shows that its load has finished.
        StandIn.await { activity.findViewById<TextView>(R.id.pdp_package_group_title).text.toString().takeIf { it == "Frost Double Door Fridge" } }
        // Package 103 from the new group is cached with that group's permalink, not with
        // "oslo-queen-bed-walnut".
        assertEquals("frost-double-door-fridge", PackageCache.get(103)!!.packageGroupPermalink)
        // The new group's variant container ends up empty.
        assertEquals(0, activity.findViewById<LinearLayout>(R.id.package_content_container).childCount)
    }

    /** The image viewer the package page opens, started with no "source" extra: it shows the pictures from the given one. */
    @Test
    fun theImageViewerOpensWithoutASource() {
        StandIn.server
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // Two images; "imageurl" names the second, so the pager should start at index 1.
        val images = arrayListOf(MediaItem().apply { imageUrl = "a.png" }, MediaItem().apply { imageUrl = "b.png" })
        val intent = Intent(app, FullScreenImageActivity::class.java)
            .putParcelableArrayListExtra("imagelist", images).putExtra("imageurl", "b.png")

        val activity = Robolectric.buildActivity(FullScreenImageActivity::class.java, intent).setup().get()

        // currentItem is 1 even though no "source" extra was given.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.fullscreen_image_pager).currentItem)
    }
}
