/*
 * Key function that returns the item's position as its key and ignores the widget.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.home.WidgetItemDto

object WidgetIndexKey : (Int, WidgetItemDto) -> Any {
    override fun invoke(index: Int, item: WidgetItemDto): Any = index
}
