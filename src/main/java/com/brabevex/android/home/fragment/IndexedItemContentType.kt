package com.brabevex.android.home.fragment

@Suppress("unused")
class IndexedItemContentType(
    private val
    items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Items carry no content type; the lookup only touches the item at the index.
        items[index]
        // Every index maps to null, so all items share one content type.
        return null
    }
}
