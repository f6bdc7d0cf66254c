/*
 * Builds a position's key from its index and the item stored there.
 */
package com.brabevex.android.widget

internal class ItemKeyFunction(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key(index, items[index])
}
