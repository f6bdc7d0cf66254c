/*
 * Holds ready-made composable lambdas that each call one autopay component with fixed sample
 * arguments, grouped into one nested object per component. Each lambda takes no input and returns
 * nothing, so it can be called from any composable context without setup. Within a group the
 * lambdas differ only in their arguments: short versus long text, empty versus filled strings,
 * present versus omitted optional parameters, or a fixed versus unconstrained size. No state is
 * shared between lambdas and no call order is required.
 */
package com.brabevex.android.component.autopay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.white

/**
 * Being internal, these singletons are visible only inside this module. Each nested object is
 * initialised on first access, so its lambdas are created once and then reused.
 */
internal object ComposableSingletons {
    /**
     * Both AutoPayWidget lambdas pass no-op toggle and know-more handlers, so interacting with
     * them changes nothing; isChecked is a constant, not remembered state.
     */
    object AutoPayWidgetLambdas {
        @JvmField
        internal val lambda1 = @Composable { AutoPayWidget(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            isChecked = true,
            data = AutoPayWidgetData(
                title = "Set up monthly Autopay",
                subtitle = "Skip the hassle of manual payments",
                offerText = "Offers Available",
                offerIconUrl = "random gibberish"
            ),
            onToggle = {},
            onKnowMoreClick = {},
        ) }
        
        /**
         * Differs from lambda1 in three ways: there is no fillMaxWidth, so width is left to
         * AutoPayWidget and its parent; isChecked is false; and the title and subtitle are much
         * longer.
         */
        @JvmField
        internal val lambda2 = @Composable { AutoPayWidget(
            modifier = Modifier
                .background(Color.White),
            isChecked = false,
            data = AutoPayWidgetData(
                title = "Set up monthly Autopay please for your own freaking sake mate",
                subtitle = "Skip the hassle of manual payments, so that we can fleece you anytime before you realising it",
                offerText = "Offers Available",
                offerIconUrl = "random gibberish"
            ),
            onToggle = {},
            onKnowMoreClick = {},
        ) }
        
    }

    /**
     * The three lambdas cover text only, text with both icon URLs, and text with only icon1Url.
     * The omitted icons fall back to DoubleIconLineItem's own parameter defaults.
     */
    object DoubleIconLineItemLambdas {
        @JvmField
        internal val lambda1 = @Composable { DoubleIconLineItem(text = "Autopay adheres to RBI security standards") }
        
        /**
         * Passes both icon URLs together with long text, so the text has to share the row with two
         * icons.
         */
        @JvmField
        internal val lambda2 = @Composable { DoubleIconLineItem(
            text = "Autopay adheres to RBI security standards. LOL Just kidding, we are going to drain your account dry.",
            icon1Url = "woke gibberish",
            icon2Url = "fluid gibberish",
        ) }
        
        /**
         * Leaves out icon2Url, so the layout is driven by a single supplied icon.
         */
        @JvmField
        internal val lambda3 = @Composable { DoubleIconLineItem(
            text = "Autopay adheres to RBI security standards. LOL Just kidding, we are going to drain your account dry.",
            icon1Url = "woke gibberish",
        ) }
        
    }

    /**
     * Uses the same three argument sets as DoubleIconLineItemLambdas, which lets the two
     * components be compared on identical inputs.
     */
    object GradientLineItemLambdas {
        @JvmField
        internal val lambda1 = @Composable { GradientLineItem(text = "Autopay adheres to RBI security standards") }
        
        @JvmField
        internal val lambda2 = @Composable { GradientLineItem(
            text = "Autopay adheres to RBI security standards. LOL Just kidding, we are going to drain your account dry.",
            icon1Url = "woke gibberish",
            icon2Url = "fluid gibberish",
        ) }
        
        @JvmField
        internal val lambda3 = @Composable { GradientLineItem(
            text = "Autopay adheres to RBI security standards. LOL Just kidding, we are going to drain your account dry.",
            icon1Url = "woke gibberish",
        ) }
        
    }

    /**
     * Both tiles pass the same iconUrl; only the text length changes, with lambda2 repeating the
     * sentence twice.
     */
    object IconBulletTileLambdas {
        @JvmField
        internal val lambda1 = @Composable { IconBulletTile(
            text = "Your monthly rental amount i.e ₹2000 will be deducted from your selected payment method.",
            iconUrl = "",
        ) }
        
        @JvmField
        internal val lambda2 = @Composable { IconBulletTile(
            text = "Your monthly rental amount i.e ₹2000 will be deducted from your selected payment method. Your monthly rental amount i.e ₹2000 will be deducted from your selected payment method.",
            iconUrl = "",
        ) }
        
    }

    /**
     * Covers a fixed-size card, an unconstrained card, and three cards sharing one row.
     */
    object InfoCard3Lambdas {
        /**
         * Pins the card to 156 dp tall and 102 dp wide, so the text has to fit that box.
         */
        @JvmField
        internal val lambda1 = @Composable { InfoCard3(
            title = "Signup for Autopay to avail offer",
            subTitle = "Sign up for Autopay to get 10% off up to ₹3000 on your 3rd month renewal",
            modifier = Modifier
                .height(156.dp)
                .width(102.dp),
        ) }
        
        /**
         * Passes no modifier, so the size comes from InfoCard3's default modifier and the parent's
         * constraints.
         */
        @JvmField
        internal val lambda2 = @Composable { InfoCard3(
            title = "I am giving you an offer to travel the world for a forseeable future",
            subTitle = "Are you really sure that you want to do this job? Is this the best use of your time? If yes, you are a lucky few, congrats on the achievement!",
        ) }
        
        /**
         * height(IntrinsicSize.Max) makes the Row as tall as its tallest card's maximum intrinsic
         * height, so cards with short text are measured against that same height. Because
         * background comes before padding, the white fill also covers the 12 dp inset.
         */
        @JvmField
        internal val lambda3 = @Composable { Row(
            modifier = Modifier
                .background(Color.White)
                .padding(12.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // weight is a RowScope member, which is why it needs no import. Each of the three
            // cards gets an equal share of the width left after two 12 dp gaps: with a 336 dp
            // inner width, (336 − 24) / 3 = 104 dp each.
            InfoCard3(
                title = "Signup for Autopay to avail offer",
                subTitle = "Sign up for Autopay to get 10% off up to ₹3000 on your 3rd month renewal",
                modifier = Modifier.weight(1f),
            )
            InfoCard3(
                title = "Signup for Autopay to avail offer",
                subTitle = "Sign up for Autopay",
                modifier = Modifier.weight(1f),
            )
            InfoCard3(
                title = "Signup for Autopay",
                subTitle = "Sign up for Autopay. Sign up for Autopay to get 10% off up to ₹3000 on your 3rd month renewal. Apply at checkout.",
                modifier = Modifier.weight(1f),
            )
        } }
        
    }

    /**
     * The third lambda passes an empty subTitle to show how OfferTile2 handles a missing subtitle.
     */
    object OfferTile2Lambdas {
        @JvmField
        internal val lambda1 = @Composable { OfferTile2(
            title = "Signup for Autopay to avail offer",
            subTitle = "Sign up for Autopay to get 10% off up to ₹3000 on your 3rd month renewal",
        ) }
        
        @JvmField
        internal val lambda2 = @Composable { OfferTile2(
            title = "I am giving you an offer to travel the world for a forseeable future",
            subTitle = "Are you really sure that you want to do this job? Is this the best use of your time? If yes, you are a lucky few, congrats on the achievement!",
        ) }
        
        /**
         * Very short title with an empty subTitle.
         */
        @JvmField
        internal val lambda3 = @Composable { OfferTile2(title = "Offer 4 U", subTitle = "") }
        
    }

    /**
     * Every OfferTile3 lambda sets its background to the theme's white, not Color.White; only the
     * text length varies.
     */
    object OfferTile3Lambdas {
        @JvmField
        internal val lambda1 = @Composable { OfferTile3(
            text = "Signup for Autopay to avail offer",
            modifier = Modifier.background(white),
        ) }
        
        @JvmField
        internal val lambda2 = @Composable { OfferTile3(
            text = "I am giving you an offer to travel the world for a forseeable future",
            modifier = Modifier.background(white),
        ) }
        
        @JvmField
        internal val lambda3 = @Composable { OfferTile3(text = "Offer 4 U", modifier = Modifier.background(white)) }
        
    }

    /**
     * Ranges from short and long title/subtitle pairs to an empty subtitle and a short two-line
     * pair.
     */
    object TextSubtextIconLineItemLambdas {
        @JvmField
        internal val lambda1 = @Composable { TextSubtextIconLineItem(
            title = "Signup for Autopay to avail offer",
            subTitle = "Sign up for Autopay to get 10% off up to ₹3000 on your 3rd month renewal",
        ) }
        
        @JvmField
        internal val lambda2 = @Composable { TextSubtextIconLineItem(
            title = "I am giving you an offer to travel the world for a forseeable future",
            subTitle = "Are you really sure that you want to do this job? Is this the best use of your time? If yes, you are a lucky few, congrats on the achievement!",
        ) }
        
        @JvmField
        internal val lambda3 = @Composable { TextSubtextIconLineItem(title = "Offer 4 U", subTitle = "") }
        
        /**
         * Unlike the other three, both strings here are short.
         */
        @JvmField
        internal val lambda4 = @Composable { TextSubtextIconLineItem(title = "You are in control", subTitle = "Switch it off anytime you want") }
        
    }

}
