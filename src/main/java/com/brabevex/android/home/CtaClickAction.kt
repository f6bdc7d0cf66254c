/*
 * Defers a click to the supplied callback, passing the banner's cta, which may be null, read at
 * the moment of invocation.
 */
package com.brabevex.android.home

import com.brabevex.android.network.CtaDto

private class CtaClickAction(
    private val onClick: (CtaDto?) -> Unit,
    private val data: InCompleteCheckOutBannerDto
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(data.cta)
    }
}
