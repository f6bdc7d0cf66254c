/*
 * Maps a list index to its item's key through the given function.
 */
package com.brabevex.android.renewals.fragment

class AutoPaySecondItemKey<T>(
    private val key: ((item: T?) -> Any?),
    private val items: List<T?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
