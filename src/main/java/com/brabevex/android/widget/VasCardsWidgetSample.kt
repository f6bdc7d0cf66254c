/*
 * Renders VasCardsWidget with one sample each of BuyBackVas, FlexiVas and CareVas, giving the
 * widget three cards to lay out. All three share the same name, description, subtext and empty
 * tnc, so only their types tell them apart.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.Composable
import com.brabevex.android.util.BuyBackVas
import com.brabevex.android.util.CareVas
import com.brabevex.android.util.FlexiVas

/**
 * The list and the empty lambda are passed by position, so their order must match VasCardsWidget's
 * first two parameters.
 */
internal val vasCardsWidgetSample: @Composable () -> Unit = {
    VasCardsWidget(
        listOf(
            BuyBackVas(
                name = "Sellback",
                description =
                    "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme",
                subtext = "Insure your furniture @ \u20b9150/mo",
                tnc = "",
            ),
            FlexiVas(
                name = "Sellback",
                description =
                    "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme",
                subtext = "Insure your furniture @ \u20b9150/mo",
                tnc = "",
            ),
            CareVas(
                name = "Sellback",
                description =
                    "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme",
                subtext = "Insure your furniture @ \u20b9150/mo",
                tnc = "",
            ),
        ),
        {},
    )
}
