package com.brabevex.android.pdp.fragment

// No content type is set for these items, so every index maps to null.
class IndexedItemContentType(private val items: List<Any>) :  (Int) -> String? {
    override fun invoke(index: Int): String? {
        // Reading the item makes an out-of-range index throw, as the key lookup does.
        items[index]
        return null
    }
}
