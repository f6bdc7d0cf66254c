/*
 * Turns an (index, item) key function into an index-only lookup over a fixed list; items[index]
 * throws when out of range.
 */
package com.brabevex.android.home.fragment

import com.brabevex.android.home.model.MenuData

internal class ProfileMenuIndexedKey(
    private val
    key:
    (Int, MenuData) -> Any,
    private val items:
    List<MenuData>
) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(index, items[index])
}
