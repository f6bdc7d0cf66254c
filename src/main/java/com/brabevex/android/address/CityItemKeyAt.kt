/*
 * Turns a per-item key function into a key lookup by list index.
 */
package com.brabevex.android.address

internal class CityItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * An out-of-range index fails in the list lookup.
     */
    override fun invoke(index: Int) = key.invoke(items[index])
}
