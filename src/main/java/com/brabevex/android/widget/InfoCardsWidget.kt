/*
 * Renders two vertical lists of cards inside a themed column. InfoCardsWidget draws an optional
 * subtitle and title, then picks a card composable for each entry in data.cards by its runtime
 * type. Both the card's inner callback and a tap on the whole card go to onCardClick.
 * VasCardsWidget draws a fixed heading and one VasCard for each non-null item. Both functions wrap
 * their content in AgoraTheme so that AgoraTheme.colors reads the theme chosen by type, and two
 * previews render sample data.
 */
package com.brabevex.android.widget

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.DecoratedInfoCard1
import com.brabevex.android.component.DecoratedInfoCardData1
import com.brabevex.android.component.DeliveryInfoCard
import com.brabevex.android.component.DeliveryInfoCardData
import com.brabevex.android.component.GenericInfoCardData
import com.brabevex.android.component.InfoCard
import com.brabevex.android.component.InfoCardData
import com.brabevex.android.component.VasCard
import com.brabevex.android.pdp.component.TenureInfoCard
import com.brabevex.android.pdp.component.TenureInfoCardData
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.CareVas
import com.brabevex.android.util.VasItem
import com.brabevex.android.util.getBackgroundLight

@Composable
fun InfoCardsWidget(
    data: InfoCardsWidgetData,
    onCardClick: (GenericInfoCardData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {

    AgoraTheme(themeType = type){
        Column(
            modifier = modifier
                .background(data.background ?: getBackgroundLight(type))
                .padding(start= 24.dp, end = 24.dp, top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The subtitle is drawn above the title, and null and empty strings both skip the
            // Text, so no stray padded line is left behind.
            data.subtitle?.let {
                if (it.isNotEmpty()){
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 16.dp),
                        style = AgoraTextStyle.Small.workSans.medium
                            .setColor(AgoraTheme.colors.text)
                    )
                }
            }

            data.title?.let {
                if (it.isNotEmpty()){
                    Text(
                        text = it,
                        style = AgoraTextStyle.H10.recline.medium
                            .setColor(AgoraTheme.colors.textDarkest)
                    )
                }
            }

            // The type checks run in order and only the first match renders, so a card that
            // matches none of the four types produces nothing.
            data.cards.forEach { card->
                if (card is DecoratedInfoCardData1){
                    // The card reports through onCardClick in two ways: the inner lambda forwards
                    // whatever data the card passes, and the clickable modifier sends the card
                    // itself when it is tapped anywhere.
                    DecoratedInfoCard1(card, {onCardClick(it)}, Modifier.padding(top = 16.dp).clickable {
                        onCardClick(card)
                    })
                }
                else if (card is DeliveryInfoCardData){
                    // Unlike the other branches, this one adds no top padding and passes the theme
                    // type through to the card.
                    DeliveryInfoCard(card, { onCardClick(it)}, Modifier.clickable {onCardClick(card)}, type)
                }
                else if (card is TenureInfoCardData){
                    TenureInfoCard(card, {onCardClick(it)}, Modifier.padding(top = 16.dp).clickable {
                        onCardClick(card)
                    })
                }
                else if (card is InfoCardData){
                    InfoCard(card, {onCardClick(it)}, Modifier.padding(top = 16.dp).clickable {
                        onCardClick(card)
                    })
                }
            }

        }
    }
}

@Composable
fun VasCardsWidget(
    data: List<VasItem?>,
    onCardClick: (VasItem?) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {

    // The background is fixed to white here instead of coming from the theme, unlike
    // InfoCardsWidget.
    AgoraTheme(themeType = type){
        Column(
            modifier = modifier
                .background(Color.White)
                .padding(start= 24.dp, end = 24.dp, top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Get more with".uppercase(),
                modifier = Modifier.padding(top = 16.dp),
                style = AgoraTextStyle.Small.workSans.medium
                    .setColor(AgoraTheme.colors.text)
            )
            Text(
                text = "Value added Services",
                style = AgoraTextStyle.H10.recline.medium
                    .setColor(AgoraTheme.colors.textDarkest)
            )

            // Null entries are skipped. Each VasCard gets only its inner callback, with no
            // clickable modifier on the whole card.
            data.forEach { item->
                item?.let {
                    VasCard(item, {onCardClick(it)}, Modifier.padding(top = 16.dp))
                }
            }

        }
    }
}

@Preview
@Composable
private fun InfoCardsWidgetPreview() {
    AgoraTheme{
        // With an empty card list, the preview shows only the subtitle and title.
        InfoCardsWidget(
            data = InfoCardsWidgetData(cards = emptyList(), title = "Title", subtitle = "Subtitle"),
            {}
        )
    }
}

@Preview
@Composable
fun VasCardsWidgetPrev() {
    AgoraTheme{
        // Two identical CareVas entries render as repeated cards, and CareVas values are accepted
        // where VasItem? is expected.
        VasCardsWidget(
            data = listOf(
                CareVas(
                    name = "Accidental Damage assistance",
                    description = "text", subtext = null, tnc = null
                ),
                CareVas(
                    name = "Accidental Damage assistance",
                    description = "text", subtext = null, tnc = null
                ),
            ),
            {}
        )
    }
}
