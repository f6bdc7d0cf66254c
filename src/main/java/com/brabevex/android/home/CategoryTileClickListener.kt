/*
 * Handles a tap on a subcollection category tile. It logs a widget click with the tile's
 * collection type and name, then opens PlpActivity with those values as extras. An extra is added
 * only when its value is present.
 */
package com.brabevex.android.home

import android.content.Intent
import com.brabevex.android.network.CategoryTileDataDto
import com.brabevex.android.network.home.WidgetItemDto

internal class CategoryTileClickListener(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto
) : (CategoryTileDataDto) -> Unit {
    override fun invoke(p1: CategoryTileDataDto) {
        activity.sendWidgetClickEvent(
            screenName = "Custom Layout Page",
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf(
                "collection_type" to p1.collectionType,
                "name" to p1.name
            )
        )

        val intent = Intent(activity.application, PlpActivity::class.java)
        // A null or empty name leaves the "plp-category" extra absent rather than set to an empty
        // string. "plp-collection-type" below follows the same rule.
        if (!p1.name.isNullOrEmpty()) {
            intent.putExtra("plp-category", p1.name)
        }

        if (!p1.collectionType.isNullOrEmpty()) {
            intent.putExtra("plp-collection-type", p1.collectionType)
        }

        activity.startActivity(intent)
    }
}
