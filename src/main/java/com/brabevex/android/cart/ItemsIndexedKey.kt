/*
 * Builds a lazy-list key for an index by passing that index and its widget to key.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.home.WidgetItemDto

class ItemsIndexedKey(
    private val key: (Int, WidgetItemDto) -> Any,
    private val items: List<WidgetItemDto>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
