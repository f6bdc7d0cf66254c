/*
 * Holds stored composable lambdas that draw sample cart content: lambda_1 and lambda_2 each draw a
 * VasBigCard from identical fixed FlexiVas arguments and the string "499/-", and lambda_3 draws a
 * TotalsPriceRow.
 */
package com.brabevex.android.cart.components

import androidx.compose.runtime.Composable

import com.brabevex.android.util.FlexiVas

internal object `ComposableSingletons$VasBigCardKt` {

    internal val lambda_1: @Composable () -> Unit = {
        VasBigCard(CartVasItemData(FlexiVas(null, "Sellback", "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme", "Insure your furniture @ \u20b9150/mo", "", 0, 0), "499/-"))
    }

    /**
     * Takes exactly the same arguments as lambda_1, so the two lambdas render identical cards.
     */
    internal val lambda_2: @Composable () -> Unit = {
        VasBigCard(CartVasItemData(FlexiVas(null, "Sellback", "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme", "Insure your furniture @ \u20b9150/mo", "", 0, 0), "499/-"))
    }

    // Price row preview; the remaining parameters keep their defaults
    internal val lambda_3: @Composable () -> Unit = {
        TotalsPriceRow("\u20b9 300/mo", "\u20b9 300/mo")
    }
}
