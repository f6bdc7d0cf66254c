package com.brabevex.android.widget

import androidx.compose.runtime.Composable
import com.brabevex.android.util.BuyBackVas
import com.brabevex.android.util.CareVas
import com.brabevex.android.util.FlexiVas

/**
 * Three VAS entries with identical title, desc, price and iconUrl, so they differ only by type
 * (BuyBack, Flexi, Care). The trailing `{}` is a no-op callback.
 */
internal val infoCardsWidgetLambda2: @Composable () -> Unit = {
    VasCardsWidget(
        listOf(
            BuyBackVas(
                title = "Sellback",
                desc =
                    "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme",
                price = "Insure your furniture @ \u20b9150/mo",
                iconUrl = "",
            ),
            FlexiVas(
                title = "Sellback",
                desc =
                    "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme",
                price = "Insure your furniture @ \u20b9150/mo",
                iconUrl = "",
            ),
            CareVas(
                title = "Sellback",
                desc =
                    "style = AgoraTextStyle.H10.recline.medium.setColor(AgoraTheme",
                price = "Insure your furniture @ \u20b9150/mo",
                iconUrl = "",
            ),
        ),
        {},
    )
}
