/*
 * Maps a lazy-list index to the key of the plan at that position.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.pdp.component.TenureCardData

internal class TenureItemsKey(
    private val key: (TenureCardData) -> Any,
    private val items: List<TenureCardData>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
