/*
 * Lazy-list key function that keys each widget only by its index.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.network.home.WidgetItemDto

private object WidgetItemKey : (Int, WidgetItemDto) -> Any {
    override fun invoke(index: Int, item: WidgetItemDto) = index
}
