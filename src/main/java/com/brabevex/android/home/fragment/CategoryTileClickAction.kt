/*
 * Handles a tap on a category tile of the rent home screen: it logs the click with the tile's
 * collection type and name, then opens PlpActivity, passing only the non-empty values of those two
 * fields as extras.
 */
package com.brabevex.android.home.fragment

import android.content.Intent
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.PlpActivity
import com.brabevex.android.network.CategoryTileDataDto
import com.brabevex.android.network.home.WidgetItemDto

class CategoryTileClickAction(private val fragment: RentHomeFragment, private val widget: WidgetItemDto) :
    (CategoryTileDataDto) -> Unit {
    override fun invoke(tile: CategoryTileDataDto) {
        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = "Rent Home Page",
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf("collection_type" to tile.collectionType, "name" to tile.name)
        )
        val intent = Intent(fragment.activity?.baseContext, PlpActivity::class.java)
        // A null or empty name adds no extra, so PlpActivity receives only the keys that carry a
        // value.
        tile.name?.let {
            if(it.isNotEmpty()) {
                intent.putExtra("plp-category", it)

            }
        }
        tile.collectionType?.let {
            if(it.isNotEmpty()) {
                intent.putExtra("plp-collection-type", it)
            }
        }
        fragment.startActivity(intent)
    }
}
