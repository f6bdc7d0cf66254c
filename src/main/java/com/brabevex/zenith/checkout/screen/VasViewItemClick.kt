/*
 * Binds one service pack to a click callback, so calling it with no arguments passes that pack to
 * onClick.
 */
package com.brabevex.zenith.checkout.screen

import com.brabevex.android.zenith.network.checkout.ServicePackDto

/**
 * Vas view item click listener
 */
internal class VasViewItemClick(
    private val onClick: (ServicePackDto) -> Unit,
    private val pack: ServicePackDto,
) : () -> Unit {
    override fun invoke() {
        onClick(pack)
    }
}
