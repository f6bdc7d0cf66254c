package com.brabevex.android.home.fragment

/** Content-type provider for indexed lazy-list items; always yields null. */
class IndexedItemNoKeyFunction(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The value is discarded, but an out-of-range index still throws.
        items[index]
        return null
    }
}
