/*
 * Renders one indexed lazy-list entry as a layout widget whose horizontal item CTA clicks add to
 * cart, tagged with that widget's name.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brabevex.android.component.LayoutWidgetComponent
import com.brabevex.android.network.home.WidgetItemDto

class ItemsIndexedItem(
    private val items: List<Any>,
    private val addToCartFromAddOns: (String, Any?, String?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry must be a WidgetItemDto, or this cast throws.
        val widget = items[index] as WidgetItemDto
        LayoutWidgetComponent(
            widget,
            onHorizontalItemCtaClick = AddOnCartHandler(addToCartFromAddOns, widget)
        )
    }
}
