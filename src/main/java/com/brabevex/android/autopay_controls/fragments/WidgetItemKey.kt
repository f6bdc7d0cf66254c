package com.brabevex.android.autopay_controls.fragments

import com.brabevex.android.network.home.WidgetItemDto

// Keys lazy list widget items by their index.
object WidgetItemKey : (Int, WidgetItemDto) -> Any {
    /**
     * Index keys stay unique even for equal items, but item state follows position.
     */
    override fun invoke(index: Int, item: WidgetItemDto): Any {
        return index
    }
}
