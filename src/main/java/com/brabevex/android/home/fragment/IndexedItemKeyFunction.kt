package com.brabevex.android.home.fragment

/** Key provider for indexed lazy-list items: applies [key] to the index and its item. */
class IndexedItemKeyFunction(
    private val key: Function2<Int, Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index must lie within items, or the lookup throws.
        return key(index, items[index])
    }
}
