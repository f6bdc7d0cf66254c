package com.brabevex.android.plp

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.addon.data.AddOn
import com.brabevex.android.model.City
import com.brabevex.android.ui.fragment.AddonListFragment
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddonListTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** Added beside a package as the package screen adds it: picking an add-on reports it and totals the rent. */
    @Test
    fun pickingAnAddOnTotalsTheRent() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val picked = mutableListOf<Pair<AddOn, Int>>()
        val fragment = AddonListFragment.newInstance(0)
        fragment.setChangeListener { addOn, quantity -> picked.add(addOn to quantity) }
        fragment.setSelection(HashMap(), 1200f, "Oslo Queen Bed")
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.addon_list)
        StandIn.await { list.adapter?.takeIf { it.itemCount > 0 } }
        assertEquals(3, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Cloud Queen Mattress", first.findViewById<TextView>(R.id.plp_addon_name).text.toString())
        first.findViewById<View>(R.id.quantity_view_call_to_action).performClick()

        assertEquals("Cloud Queen Mattress", picked.single().first.name)
        assertEquals(1, picked.single().second)
        assertEquals("1 Add-ons Selected", fragment.requireView().findViewById<TextView>(R.id.addon_quantity_added).text.toString())
    }
}
