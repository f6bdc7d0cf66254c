/*
 * Builds the key for the item at an index by passing the index and that item to the supplied key
 * function.
 */
package com.brabevex.android.home.fragment

@Suppress("unused")
class IndexedItemKey(
    private val key: Function2<Int, Any?, Any>,
    private val
    items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
