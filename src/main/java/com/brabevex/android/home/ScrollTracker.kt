/*
 * Sends a scroll analytics event for the product list. It chooses a buy-specific event or a
 * generic one by collection type, and sends nothing while a search query is present.
 */
package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import com.brabevex.android.events.Events
import com.brabevex.android.util.Const

class ScrollTracker(
    private val searchQuery: String?,
    private val collectionType: String?,
    private val activity: PlpActivity,
    private val userSelectedLineOfProducts: MutableState<String>,
    private val selectedCategoryName: MutableState<String>
) : () -> Unit{
    override fun invoke() {
        // Search results are not tracked, because any non-empty query returns before an event is
        // sent.
        if (!searchQuery.isNullOrEmpty()) {
            return
        }
        if (!collectionType.isNullOrEmpty() && collectionType.uppercase() == CollectionType.CategoryBuy.type) {
            // Any product-line value other than the two known buy groups, including an empty one,
            // is reported as ALL.
            val selectedBuyType = when (userSelectedLineOfProducts.value) {
                Const.ProductGroup.BUY_NEW.value -> Const.ProductGroup.BUY_NEW.value
                Const.ProductGroup.BUY_REFURBISHED.value -> Const.ProductGroup.BUY_REFURBISHED.value
                else -> "ALL"
            }
            Events.sendEvent(
                context = activity,
                screenName = "PLP",
                eventName = "Buy PLP Scrolled",
                attributes = hashMapOf<String, Any?>(
                    "collection" to selectedCategoryName.value,
                    "buy_type" to selectedBuyType
                )
            )
            // Returning here makes the buy event replace the generic event rather than precede it.
            return
        }
        Events.sendEvent(
            context = activity,
            screenName = "PLP",
            eventName = "PLP Scrolled",
            attributes = hashMapOf<String, Any?>("collection" to selectedCategoryName.value)
        )
    }
}
