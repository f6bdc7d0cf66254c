package com.brabevex.android.renewals.fragment

// Maps a list index to the content type of the item at that index.
class AutoPaySecondItemContentType<T>(
    private val contentType: ((item: T?) -> Any?),
    private val items: List<T?>,
) : (Int) -> Any? {
    /**
     * index must be within items. Null entries reach contentType unchanged.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
