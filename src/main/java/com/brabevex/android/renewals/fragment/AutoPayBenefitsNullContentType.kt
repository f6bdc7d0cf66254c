package com.brabevex.android.renewals.fragment

import com.brabevex.android.network.cart.BenefitsItemDto

// Default content type for benefit items: none.
object AutoPayBenefitsNullContentType : (BenefitsItemDto?) -> Nothing? {
    /**
     * Always null, so every benefit item shares one content type.
     */
    override fun invoke(value: BenefitsItemDto?): Nothing? = null
}
