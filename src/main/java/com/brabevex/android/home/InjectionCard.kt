/*
 * Renders a rounded white card, styled by the theme chosen through `type`, whose only visible
 * content is the tag label of an InjectionCardData. Tapping the card passes the whole data object
 * to the listener's onCardClick. The three previews supply sample data and no-op listeners so the
 * card can be viewed in the IDE.
 */
package com.brabevex.android.home

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Const

/**
 * Title, content, icon and cta from `data` are not drawn; only `data.tag` reaches the screen, and
 * `clickListener` receives the same `data` instance that was passed in.
 */
@Composable
fun InjectionCard(
    data: InjectionCardData,
    clickListener: InjectionCardListener,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // When no `type` is given, GENERIC is used, so the card picks up the generic theme unless a
    // caller overrides it.
    AgoraTheme(type = type) {
        // Modifiers apply outer to inner: the padding wraps `clickable`, so the 8dp side and
        // bottom margins sit outside the tap area. `animateContentSize` animates changes in the
        // card's height, which is held to the content's minimum intrinsic height.
        Card(
            modifier = modifier
                .height(IntrinsicSize.Min)
                .animateContentSize()
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                .clickable { clickListener.onCardClick(data) },
            shape = RoundedCornerShape(16.dp),
            backgroundColor = White,
            elevation = 4.dp,
        ){
            // Tag style tinted with the tag's own colour, falling back to the default text colour
            val tagTextStyle = data.tag?.style?.let {
                // This only runs when both the tag and its style are non-null; otherwise
                // `tagTextStyle` stays null and the default style below is used.
                TextStyleUtil.setColor(it, data.tag?.color ?: Const.DEFAULT_TEXT_COLOR)
            }
            // A null tag still draws a Text: with no tag, the label is "" in DEFAULT_TEXT_STYLE,
            // so the card keeps its padding and shape but shows no words.
            Text(
                text = data.tag?.text ?: "",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                style = tagTextStyle ?: Const.DEFAULT_TEXT_STYLE
            )
        }
    }
}

/**
 * Preview with one title line, one content line and the "Get Assistance" tag; only the tag text
 * appears on the card.
 */
@Preview
@Composable
fun InjectionCardPreview(){
    AgoraTheme {
        InjectionCard(
            data = InjectionCardData(
                icon = "",
                title = listOf(listOf(TextItem(Const.DEFAULT_TEXT_STYLE, "Bulk Furniture Decluttering?", Const.DEFAULT_TEXT_COLOR))),
                content = listOf(listOf(TextItem(Const.DEFAULT_TEXT_STYLE, "Speak to one of our FA Experts to plan for the same", Const.DEFAULT_TEXT_COLOR))),
                tag = TextItem(
                    style = Const.DEFAULT_TEXT_STYLE,
                    text = "Get Assistance",
                    color = Const.DEFAULT_TEXT_COLOR
                )
            ),
            object : InjectionCardListener {
                override fun onCtaClick(data: InjectionCardData) {}
                // onCardClick is the only listener method InjectionCard calls, so onCtaClick stays
                // empty.
                override fun onCardClick(data: InjectionCardData) {
                }
            }
        )
    }
}

/**
 * Preview with empty title and content lists and a cta; the "Checkout" cta text is not rendered,
 * so this card shows only the tag label.
 */
@Preview
@Composable
fun InjectionCardPreview2(){
    AgoraTheme {
        InjectionCard(
            data = InjectionCardData(
                icon = "",
                title = emptyList(),
                content = emptyList(),
                tag = TextItem(
                    style = Const.DEFAULT_TEXT_STYLE,
                    text = "Complimentary Delivery • Installation",
                    color = Const.DEFAULT_TEXT_COLOR
                ),
                cta = CtaItem(
                    action = "",
                    deeplink = "",
                    type = "",
                    text = TextItem(Const.DEFAULT_TEXT_STYLE, "Checkout", Const.DEFAULT_TEXT_COLOR)
                ),
            ),
            object : InjectionCardListener {
                // Both callbacks are no-ops, so tapping the preview card has no visible effect.
                override fun onCtaClick(data: InjectionCardData) {}
                override fun onCardClick(data: InjectionCardData) {

                }
            }
        )
    }
}

/**
 * Supplies the same data and listener as the first preview, so it renders an identical card.
 */
@Preview
@Composable
fun InjectionCardPreview3(){
    AgoraTheme {
        InjectionCard(
            data = InjectionCardData(
                icon = "",
                title = listOf(listOf(TextItem(Const.DEFAULT_TEXT_STYLE, "Bulk Furniture Decluttering?", Const.DEFAULT_TEXT_COLOR))),
                content = listOf(listOf(TextItem(Const.DEFAULT_TEXT_STYLE, "Speak to one of our FA Experts to plan for the same", Const.DEFAULT_TEXT_COLOR))),
                tag = TextItem(
                    style = Const.DEFAULT_TEXT_STYLE,
                    text = "Get Assistance",
                    color = Const.DEFAULT_TEXT_COLOR
                )
            ),
            object : InjectionCardListener {
                override fun onCtaClick(data: InjectionCardData) {}
                override fun onCardClick(data: InjectionCardData) {
                }
            }
        )
    }
}
