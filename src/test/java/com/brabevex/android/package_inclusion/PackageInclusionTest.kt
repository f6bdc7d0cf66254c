/*
 * Opens the package inclusion screen with an item id and the package's item list in the intent.
 * Checks the chosen item's name, its unit count summed over repeated entries, the list beneath it,
 * and how a long description is cut.
 */
package com.brabevex.android.package_inclusion

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.model.CI.CIItem
import com.brabevex.android.model.City
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageInclusionTest {

    /** The chosen item of a package, its repeated entries counted together, and the other items listed. */
    @Test
    fun showsTheChosenItemWithItsUnitsAndTheOtherItems() {
        val app = ApplicationProvider.getApplicationContext<AgoraApplication>()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // Every item shares the same size and material text, and only the id, name and quantity
        // vary.
        fun item(id: Int, name: String, quantity: Int) = CIItem(id, name, "$name, solid wood", "160 x 200 cm", "Sheesham", quantity, null, null, null, null)
        // Two entries share id 402, so the chosen item counts both of them: 2 + 1 gives the 3
        // units expected below.
        val items = arrayListOf(item(101, "Oslo Queen Bed", 1), item(402, "Feather Pillow", 2), item(402, "Feather Pillow", 1))
        val intent = Intent(app, PackageInclusionActivity::class.java).putExtra("item_id", 402).putParcelableArrayListExtra("itemList", items)

        val activity = Robolectric.buildActivity(PackageInclusionActivity::class.java, intent).setup().get()

        assertEquals("Feather Pillow", activity.findViewById<TextView>(R.id.nameTextView).text.toString())
        assertEquals("3 units", activity.findViewById<TextView>(R.id.unitTextView).text.toString())
        // the measurements and the other items in the package
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.packageInclusionRecycler).adapter!!.itemCount)
    }

    /** A description of more than three lines whose first three are short opens shortened, ending in "Know more". */
    @Test
    fun shortLinedDescriptionIsCutWithKnowMore() {
        val app = ApplicationProvider.getApplicationContext<AgoraApplication>()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // The description has four lines, the third of them empty, so it runs past three lines
        // while the first three stay short.
        val bed = CIItem(101, "Oslo Queen Bed", "Bed\nOak\n\nA solid wood frame with a headboard.", "160 x 200 cm", "Sheesham", 1, null, null, null, null)
        val intent = Intent(app, PackageInclusionActivity::class.java).putExtra("item_id", 101).putParcelableArrayListExtra("itemList", arrayListOf(bed))

        val activity = Robolectric.buildActivity(PackageInclusionActivity::class.java, intent).setup().get()

        // Only the ending is checked, so the exact cut point inside the text is left free.
        assertTrue(activity.findViewById<TextView>(R.id.itemDescription).text.endsWith("... Know more"))
    }
}
