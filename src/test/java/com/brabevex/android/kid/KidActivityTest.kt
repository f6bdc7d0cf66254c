/*
 * Checks KidActivity's category list and its two ways out. Each test sets a city, builds the
 * activity from an intent and idles the main looper so that queued loading finishes. One test lays
 * out the category list, reads the first row's title and taps it; this must start
 * PackageGroupsListActivity with a category extra. The other test taps explore and checks that
 * exactly one intent, carrying the kid packages link, is started.
 */
package com.brabevex.android.kid

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.PackageGroupsListActivity
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class KidActivityTest {

    /**
     * JUnit builds a new instance for each test, so this touch of StandIn.server runs before every
     * test.
     */
    init {
        // the base screen opens a session with the stand-in server for the chosen city
        StandIn.server
    }

    @Test
    fun listsKidPackagesAndOpensTheTappedCategory() {
        val app: Application = ApplicationProvider.getApplicationContext()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // started as the package-group grid starts it
        val intent = Intent(app, KidActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val activity = Robolectric.buildActivity(KidActivity::class.java, intent).setup().get()
        // Runs the tasks queued on the main looper during setup, so the adapter has its data
        // before the list is read.
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(R.id.kids_category_list)
        // Without measure and layout no view holders exist; the 2000 by 1000 box leaves room for
        // position 0 to be bound.
        list.measure(0, 0); list.layout(0, 0, 2000, 1000)
        assertEquals(3, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("COMBO PACKAGES", first.findViewById<TextView>(R.id.kids_category_title).text.toString())

        first.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PackageGroupsListActivity::class.java.name, next.component!!.className)
        assertEquals("kids-category:fullroom", next.getStringExtra("arg_kids_category"))
    }

    @Test
    fun exploreOpensTheKidPackagesOnce() {
        val app: Application = ApplicationProvider.getApplicationContext()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val activity = Robolectric.buildActivity(KidActivity::class.java, Intent(app, KidActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()

        activity.findViewById<android.view.View>(R.id.explore_kids_packages).performClick()
        assertEquals("brabevex://packages/kid", shadowOf(activity).nextStartedActivity.dataString)
        // nextStartedActivity removes the intent it returns, so a null on the second read proves
        // the tap started only one activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
