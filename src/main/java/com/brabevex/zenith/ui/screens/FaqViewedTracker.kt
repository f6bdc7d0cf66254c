/*
 * Reports the FAQ-viewed event through EventHelper each time it is invoked.
 */
package com.brabevex.zenith.ui.screens

import com.brabevex.zenith.helper.EventHelper

internal object FaqViewedTracker : () -> Unit {
    override fun invoke() {
        EventHelper.faqViewed()
    }
}
