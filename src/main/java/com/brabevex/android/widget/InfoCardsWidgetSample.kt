/*
 * Supplies a composable lambda that renders InfoCardsWidget with fixed sample data, so the widget
 * can be shown without live input. Its card list holds four entries of three card types, alongside
 * a title, a subtitle and a no-op callback.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.Composable
import com.brabevex.android.component.DecoratedInfoCardData1
import com.brabevex.android.component.DeliveryInfoCardData
import com.brabevex.android.component.InfoCardData

/**
 * The two DecoratedInfoCardData1 entries get only null arguments, and the trailing empty lambda is
 * passed by position, so it must stay second to match InfoCardsWidget's parameter order.
 */
internal val infoCardsWidgetSample: @Composable () -> Unit = {
    InfoCardsWidget(
        data =
            InfoCardsWidgetData(
                cards =
                    listOf(
                        DecoratedInfoCardData1(null, null),
                        DecoratedInfoCardData1(null, null),
                        DeliveryInfoCardData(
                            null,
                            "12 September",
                            "\u20b9499",
                            isFreeDelivery = false,
                            pinCode = "560102",
                        ),
                        InfoCardData(
                            null,
                            "6 months for this product",
                            "",
                            "",
                            true,
                            true,
                        ),
                    ),
                title = "Value added Services",
                subtitle = "GET MORE WITH",
            ),
        {},
    )
}
