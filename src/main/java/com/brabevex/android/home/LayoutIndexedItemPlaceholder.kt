package com.brabevex.android.home

internal class LayoutIndexedItemPlaceholder(
    private val items: List<Any?>
): (Int) -> Any? {
    // The item is read but no content type is given for it.
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        // Always null; the read above still throws for an index outside items.
        return null
    }
}
