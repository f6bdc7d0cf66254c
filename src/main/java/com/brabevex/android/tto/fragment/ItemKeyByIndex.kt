/*
 * Turns a per-item key function into a per-index one: index i gives key(items[i]).
 */
package com.brabevex.android.tto.fragment

internal class ItemKeyByIndex(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
