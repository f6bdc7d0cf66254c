package com.brabevex.android.widget

internal class ItemTypeFunction(
    private val items: List<Any?>
) : (Int) -> Any? {
    // No content type is assigned; the item is still looked up by index
    override fun invoke(index: Int): Any? {
        // The lookup still throws IndexOutOfBoundsException for an out-of-range index.
        items[index]
        return null
    }
}
