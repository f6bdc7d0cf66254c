package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.InjectionCardData
import com.brabevex.android.home.InjectionCardListener
import com.brabevex.android.network.home.WidgetItemDto

/**
 * Unlike the top bar callbacks, these casts require the host to be HomeActivity. Any other host
 * throws ClassCastException.
 */
internal class RentHomeInjectionCardClick(
    private val fragment: RentHomeFragment,
    private val widget: WidgetItemDto,
    private val view: ComposeView
) : InjectionCardListener {
    override fun onCardClick(data: InjectionCardData) {
        (fragment.activity as HomeActivity).logCTAClickedEvent(
            "Rent Home Page",
            widget.id,
            widget.widgetName
        )
        // A tap on the card body follows the primary cta deeplink.
        DeeplinkUtil.handleDeeplink(data.cta?.deeplink, view.context)
    }

    override fun onCtaClick(data: InjectionCardData) {
        (fragment.activity as HomeActivity).logCTAClickedEvent(
            "Rent Home Page",
            widget.id,
            widget.widgetName
        )
        // The card's CTA button follows alternateCta instead of cta.
        DeeplinkUtil.handleDeeplink(data.alternateCta?.deeplink, view.context)
    }
}
