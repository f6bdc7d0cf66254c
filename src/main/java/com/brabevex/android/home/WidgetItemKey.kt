/*
 * Supplies the lazy list key for each widget: its list index.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.WidgetItemDto

internal object WidgetItemKey : (Int, WidgetItemDto) -> Any {
    override fun invoke(index: Int, widget: WidgetItemDto): Any {
        return index
    }
}
