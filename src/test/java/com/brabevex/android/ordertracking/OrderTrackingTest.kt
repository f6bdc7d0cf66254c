/*
 * Opens order tracking as a deep link for a customer whom PostOrderFixture seeds with one order,
 * and checks the status and title of the first activity row.
 */
package com.brabevex.android.ordertracking

import android.content.Intent
import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.PostOrderFixture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun anOrderIsShownWithItsStatus() {
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        PostOrderFixture.userWithOrder(app, 101, tenure = 3) // delivered in 3 days
        val intent = Intent(app, OrderTrackingActivity::class.java).putExtra("is_deep_link_flag", true)
        val activity = Robolectric.buildActivity(OrderTrackingActivity::class.java, intent).setup().get()
        // The list is measured with spec 0, which is UNSPECIFIED with no size, and then laid out
        // at 1080 by 1920 so that the RecyclerView binds its first row. The wait repeats until the
        // list exists and row 0 has a view holder.
        val row = StandIn.await {
            activity.findViewById<RecyclerView>(R.id.orderActivitiesList)?.let { list ->
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(0)?.itemView
            }
        }
        assertEquals("Scheduled", row.findViewById<TextView>(R.id.activityStatus).text.toString())
        assertEquals("Delivery: Oslo Queen Bed", row.findViewById<TextView>(R.id.activityTitle).text.toString())
    }
}
