/*
 * Handles clicks on an injection card inside one buy home widget. Both the card and its CTA log a
 * CTA click event with the widget's id and name, then open a deep link in the ComposeView's
 * context.
 */
package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.InjectionCardData
import com.brabevex.android.home.InjectionCardListener
import com.brabevex.android.network.home.WidgetItemDto

class BuyHomeInjectionCardListener(
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto,
    private val view: ComposeView
) : InjectionCardListener {
    override fun onCardClick(data: InjectionCardData) {
        (fragment.activity as HomeActivity).logCTAClickedEvent(
            "Buy Home Page",
            widget.id,
            widget.widgetName
        )
        // The card body follows cta; a missing cta passes a null deeplink.
        DeeplinkUtil.handleDeeplink(data.cta?.deeplink, view.context)
    }

    override fun onCtaClick(data: InjectionCardData) {
        (fragment.activity as HomeActivity).logCTAClickedEvent(
            "Buy Home Page",
            widget.id,
            widget.widgetName
        )
        // The CTA button follows alternateCta instead of cta; a missing alternateCta passes a null
        // deeplink.
        DeeplinkUtil.handleDeeplink(data.alternateCta?.deeplink, view.context)
    }
}
