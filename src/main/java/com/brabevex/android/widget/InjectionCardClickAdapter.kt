package com.brabevex.android.widget

import com.brabevex.android.home.InjectionCardData
import com.brabevex.android.home.InjectionCardListener

/**
 * Injection card click adapter.
 *
 * Maps card and CTA clicks to onChildClick calls with an empty path and the
 * matching CTA deeplink as the data object.
 */
class InjectionCardClickAdapter(
    private val clickListener: HorizontalListWidgetClickListener
) : InjectionCardListener {

    /** Card click — passes cta.deeplink */
    override fun onCardClick(data: InjectionCardData) {
        // The path is always empty; the deeplink is null when the card has no cta.
        clickListener.onChildClick(
            "",
            data.cta?.deeplink
        )
    }

    /** Alternate CTA click — passes alternateCta.deeplink */
    override fun onCtaClick(data: InjectionCardData) {
        // The inherited onCtaClick runs first, then alternateCta's deeplink, possibly null, is
        // forwarded.
        super.onCtaClick(data)
        clickListener.onChildClick(
            "",
            data.alternateCta?.deeplink
        )
    }
}
