/*
 * Builds each list key by passing an index and its item to the supplied key function.
 */
package com.brabevex.android.pdp.fragment

class IndexedItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
