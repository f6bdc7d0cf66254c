/*
 * Hosts AddonListFragment alone in a plain themed activity, with the StandIn server ready and
 * Bengaluru chosen. It checks that picking add-ons reports each change and updates the totals.
 * Every test repeats the same setup: set the theme before setup, register a listener that records
 * each add-on with its quantity, and pass an empty selection, a base rent of 1200 and a product
 * name. commitNow is then used so the view exists at once. The list is measured and laid out, so
 * view holders exist before any row is tapped.
 */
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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddonListTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** Added beside a package as the package screen adds it: every add-on shown can be picked, and the rent is totalled. */
    @Test
    fun pickingAnAddOnTotalsTheRent() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is applied before setup so it is in place when the views inflate.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val picked = mutableListOf<Pair<AddOn, Int>>()
        val fragment = AddonListFragment.newInstance(0)
        fragment.setChangeListener { addOn, quantity -> picked.add(addOn to quantity) }
        // An empty pick map, a base monthly rent of 1200 that the total line adds to, and the name
        // of the product the add-ons sit beside.
        fragment.setSelection(HashMap(), 1200f, "Oslo Queen Bed")
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.addon_list)
        // The add-ons load asynchronously; the wait returns the adapter once it has items.
        StandIn.await { list.adapter?.takeIf { it.itemCount > 0 } }
        assertEquals(2, list.adapter!!.itemCount)
        // Without a measure and layout pass the RecyclerView binds no view holders, so
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals("Cloud Queen Mattress", rows[0].findViewById<TextView>(R.id.plp_addon_name).text.toString())
        // each one picked, the last one twice
        rows.forEach { it.findViewById<View>(R.id.quantity_view_call_to_action).performClick() }
        // The increase on the last row raises it to two, so the listener sees three calls, with
        // quantities 1, 1 and 2.
        rows.last().findViewById<View>(R.id.quantity_view_increase).performClick()

        // The first reported pick is the first row's add-on.
        assertEquals("Cloud Queen Mattress", picked.first().first.name)
        assertEquals(listOf(1, 1, 2), picked.map { it.second })
        // The count is of units, not of add-ons: 1 + 2 gives 3.
        assertEquals("3 Add-ons Selected", fragment.requireView().findViewById<TextView>(R.id.addon_quantity_added).text.toString())
        // Parses each row's rent back to a number by dropping the rupee sign and the /month
        // suffix, so the checks follow whatever rents the server gives.
        val rents = rows.map { it.findViewById<TextView>(R.id.plp_addon_rent).text.toString().removePrefix("₹").removeSuffix("/month").toInt() }
        // For example, with rents of 100 and 150 the extra is 100 + 2 × 150 = 400, and the total
        // line reads ₹1600.
        val extra = rents[0] + 2 * rents[1]
        assertEquals("₹$extra extra per month", fragment.requireView().findViewById<TextView>(R.id.addon_total_price).text.toString().trim())
        assertEquals("Your total rent is now ₹${1200 + extra} per month", fragment.requireView().findViewById<TextView>(R.id.total_monthly_rental_with_addon).text.toString())
    }

    /** Add to cart in an add-on's details picks it in the list, as its own Add does. */
    @Test
    fun addToCartInTheDetailsPicksTheAddOn() {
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        // The info button opens the details dialog tagged "addon". Pending transactions are run so
        // the dialog and its view can be found at once.
        row.findViewById<View>(R.id.plp_addon_info).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val details = activity.supportFragmentManager.findFragmentByTag("addon") as androidx.fragment.app.DialogFragment
        details.requireView().findViewById<View>(R.id.addon_add_to_cart).performClick()

        // The details' add reports a single unit to the same listener, and the row's quantity
        // shows 1.
        assertEquals(listOf("Cloud Queen Mattress" to 1), picked.map { it.first.name to it.second })
        assertEquals("1", row.findViewById<TextView>(R.id.quantity_view_qunatity).text.toString())
    }

    /** Leaving the add-ons (the fragment removed) detaches it cleanly. */
    @Test
    fun leavingTheAddOnsDetachesThem() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = AddonListFragment.newInstance(0)
        fragment.setSelection(HashMap(), 1200f, "Oslo Queen Bed")
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.addon_list)
        StandIn.await { list.adapter?.takeIf { it.itemCount > 0 } }

        // Removing with commitNow runs the fragment's teardown at once. The test passes if nothing
        // throws and the fragment ends up no longer added.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        assertFalse(fragment.isAdded)
    }
}
