/*
 * Holds four composable lambdas that each call OfferTile3 with only a title and a white background
 * modifier; they share no state, and only the title length varies, from a few words to several
 * sentences.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.white

object `ComposableSingletons$OfferTile3Kt` {
    internal val lambda_1: @Composable () -> Unit = {
        OfferTile3(
            title = "Signup for Autopay to avail offer",
            modifier = Modifier.background(white)
        )
    }
    internal val lambda_2: @Composable () -> Unit = {
        OfferTile3(
            title = "I am giving you an offer to travel the world for a forseeable future",
            modifier = Modifier.background(white)
        )
    }

    /**
     * A three-word title gives the shortest case among the four.
     */
    internal val lambda_3: @Composable () -> Unit = {
        OfferTile3(
            title = "Offer 4 U",
            modifier = Modifier.background(white)
        )
    }
    /**
     * A multi-sentence title gives the longest case among the four.
     */
    internal val lambda_4: @Composable () -> Unit = {
        OfferTile3(
            title = "I am giving you an offer to travel the world for a forseeable future. This is a warning in disguise, please take it seriously. You might be thinking this is some kind of a joke. Okay I am tired of typing now, when will this get over?",
            modifier = Modifier.background(white)
        )
    }
}
