package com.brabevex.android.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.model.City
import com.brabevex.android.ui.activity.Setup
import com.brabevex.android.ui.fragment.CitySelectionFragment
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CitySelectionTest {

    @Test
    fun aPickedCityGetsItsDeviceSessionAndEndsTheSetup() {
        StandIn.server
        val app: AgoraApplication = ApplicationProvider.getApplicationContext()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val intent = Intent(app, Setup::class.java).putExtra("NO_LOOK_BACK", true)
        val activity = Robolectric.buildActivity(Setup::class.java, intent).setup().get()
        val fragment = CitySelectionFragment.newInstance(R.layout.onboarding_view_page_city_select)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.citySelectionList)
        StandIn.await { list.adapter?.takeIf { it.itemCount == 3 } }
        assertEquals(View.VISIBLE, list.visibility)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val mumbai = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.older_city_name).text.toString() == "Mumbai" }

        mumbai.performClick()

        StandIn.await { if (activity.isFinishing) true else null }
        assertEquals("Mumbai", SessionManager.getInstance().getCity()?.name)
        assertTrue(SessionManager.getInstance().getSession()!!.token.startsWith("ghost-"))
    }
}
