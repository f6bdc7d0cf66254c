/*
 * Content-type lookup for indexed lazy items that returns null for every index.
 */
package com.brabevex.android.cart

class ItemsIndexedContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
