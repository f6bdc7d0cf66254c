package com.brabevex.android.pdp.fragment

import com.brabevex.android.pdp.component.TenureCardData

/**
 * A type that takes [Int] index and return it's [Any] type for [LazyColumn] items block. This will be
 * used in the block to index the items list to get the item based on the index.
 */
internal class TenureItemsContentType(
    private val contentType: (TenureCardData) -> Any?,
    private val items: List<TenureCardData>
) : (Int) -> Any? {
    /**
     * Index must lie within items, or List.get throws IndexOutOfBoundsException; the item's
     * content type is then whatever contentType returns.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
