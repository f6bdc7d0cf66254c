/*
 * Handles a tap on a category tile. It logs the tile's collection type and name as a widget click
 * event, then starts PlpActivity with whichever of those two values are non-empty as extras.
 */
package com.brabevex.android.home.fragment

import android.content.Intent
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.PlpActivity
import com.brabevex.android.network.CategoryTileDataDto
import com.brabevex.android.network.home.WidgetItemDto

internal class BuyHomeCategoryTileClickHandler(
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto
) : (CategoryTileDataDto) -> Unit {
    override fun invoke(it: CategoryTileDataDto) {
        val screenName = "Buy Home Page"
        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            screenName = screenName,
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf(
                "collection_type" to it.collectionType,
                "name" to it.name
            )
        )
        val intent =
            Intent(fragment.activity?.baseContext, PlpActivity::class.java)
        // Null or empty values get no extra key at all. For example, name "" with collectionType
        // "x" sends only plp-collection-type.
        if (!it.name.isNullOrEmpty()) {
            intent.putExtra("plp-category", it.name)
        }
        if (!it.collectionType.isNullOrEmpty()) {
            intent.putExtra("plp-collection-type", it.collectionType)
        }

        fragment.startActivity(intent)
    }
}
