package com.brabevex.android.renewals.fragment

import com.brabevex.android.network.cart.BenefitsItemDto

// Maps a list index to the key of the benefit item at that index.
class AutoPayBenefitsItemKey(
    private val key: ((item: BenefitsItemDto?) -> Any?),
    private val items: List<BenefitsItemDto?>,
) : (Int) -> Any? {
    /**
     * Throws if index is outside items. Null entries reach key unchanged.
     */
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
