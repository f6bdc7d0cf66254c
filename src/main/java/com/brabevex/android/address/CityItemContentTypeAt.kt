package com.brabevex.android.address

// Maps a list index to the content type of the item at that index.
internal class CityItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside `items` throws instead of returning null.
     */
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
