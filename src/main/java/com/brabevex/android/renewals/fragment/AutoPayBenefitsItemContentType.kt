package com.brabevex.android.renewals.fragment

import com.brabevex.android.network.cart.BenefitsItemDto

// Maps a list index to the content type of the benefit item at that index.
class AutoPayBenefitsItemContentType(
    private val contentType: ((item: BenefitsItemDto?) -> Any?),
    private val items: List<BenefitsItemDto?>,
) : (Int) -> Any? {
    /**
     * index must be within items or this throws. Null entries still reach contentType.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
