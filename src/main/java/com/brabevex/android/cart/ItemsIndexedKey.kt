package com.brabevex.android.cart

class ItemsIndexedKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Index must be within items, or IndexOutOfBoundsException is thrown before the key function
     * runs.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
