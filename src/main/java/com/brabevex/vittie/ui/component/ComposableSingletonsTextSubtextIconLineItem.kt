/*
 * Holds four composable lambdas that each call TextSubtextIconLineItem with a fixed title and
 * subtext; they share no state and vary only in text length.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$TextSubtextIconLineItemKt` {
    internal val lambda_1: @Composable () -> Unit = {
        TextSubtextIconLineItem(
            titleText = "Signup for Autopay to avail offer",
            subText = "Sign up for Autopay to get 10% off up to" +
                    " ₹3000 on your 3rd month renewal"
        )
    }

    /**
     * Both title and subtext run long here, with the subtext joined from two string literals.
     */
    internal val lambda_2: @Composable () -> Unit = {
        TextSubtextIconLineItem(
            titleText = "I am giving you an offer to travel the world for a forseeable future",
            subText = "Are you really sure that you want to do this job? Is this the best" +
                    " use of your time? If yes, you are a lucky few, congrats on the achievement!"
        )
    }

    /**
     * Passes an empty subText, so the short title is the only text with content.
     */
    internal val lambda_3: @Composable () -> Unit = {
        TextSubtextIconLineItem(
            titleText = "Offer 4 U",
            subText = ""
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        TextSubtextIconLineItem(
            titleText = "You are in control",
            subText = "Switch it off anytime you want"
        )
    }
}
