package com.brabevex.android.pdp.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.network.pdp.PdpImageTileDto

/**
 * Implements Function0 so it can be handed straight to clickable.
 */
internal class BannerClickHandler(
    private val pdpCustomBannerWeb: PdpImageTileDto,
    private val view: ComposeView
) : Function0<Unit> {
    override fun invoke() {
        // With no deeplink the tap does nothing.
        if (pdpCustomBannerWeb.deeplink != null) {
            // The deeplink is appended after the "brabevex:/" prefix to form the URI that is
            // handled.
            DeeplinkUtil.handleDeeplink(
                "brabevex:/${pdpCustomBannerWeb.deeplink}",
                view.context
            )
        }
    }
}
