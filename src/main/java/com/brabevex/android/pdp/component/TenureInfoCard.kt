/*
 * Renders a tenure-options card: a header row with an icon, an optional subtitle, a title and an
 * arrow, then a horizontally scrolling row of tenure chips and, in the default layout, the
 * selected tenure's minimum-tenure message. A remote-config value, read whenever the composable
 * runs, switches to a redesigned layout. That layout replaces the title with "Payment Plans",
 * moves the one-month tenure into a separate "Pay Monthly" chip and drops the message. The card
 * keeps no selection state of its own, so which chips are highlighted comes only from the
 * isSelected flags in data.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.component.TenureChip
import com.brabevex.android.util.AgoraTheme

/**
 * Matched against tenureTitle by exact string equality, so a title written any other way is not
 * treated as the one-month tenure.
 */
private const val ONE_MONTH_TENURE_TEXT = "1 month"

@Composable
fun TenureInfoCard(
    data: TenureInfoCardData,
    onCardClick: (TenureInfoCardData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // Takes the first item with isSelected set, or null if none is selected. It is used only for
    // the minimum-tenure message near the end.
    val selectedTenure = data.tenures?.firstOrNull { it.isSelected }
    val redesignVariant = RemoteConfig.shouldShowRedesignedTenureSelector()
    // Any other value, including one the remote config does not recognise, keeps the default
    // layout.
    val isVariantEnabled = redesignVariant == "variantB_tenure_selector" || redesignVariant == "variantC_tenure_selector"
    AgoraTheme(type = type) {
        // When data.border is true the card gets a 1dp outline in the theme's primary colour and
        // no click handler. Otherwise it gets the click handler and no outline; the chips stay
        // tappable in both cases.
        AgoraCard(
            modifier = if (data.border) modifier
                .fillMaxWidth()
                .border(1.dp, AgoraTheme.colors.primary, RoundedCornerShape(8.dp)) else modifier
                .fillMaxWidth().clickable { onCardClick(data) },
            shape = RoundedCornerShape(8.dp),
            color = white
        ) {
            Column {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Requires data.imageRes to be non-null, because the !! throws on null before
                // anything is drawn.
                Image(
                    painter = painterResource(id = data.imageRes!!),
                    contentDescription = "info_card_icon",
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                    contentScale = ContentScale.FillHeight
                )
                // weight(1f) gives the text column all width left between the icon and the arrow.
                Column (
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                    ) {
                    // The subtitle also decides the title's style below: the larger P style with
                    // no subtitle, the Small style when one is shown.
                    if (!data.subtitle.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = data.subtitle ?: "",
                            style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textLight)
                        )
                    }
                    val dynamicTitle = if (isVariantEnabled) "Payment Plans" else data.title
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = dynamicTitle,
                        style = if (data.subtitle.isNullOrEmpty()) AgoraTextStyle.P.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                        else  AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest),
                        textAlign = TextAlign.Start,
                        maxLines = 2
                    )
                }
                // Padding is applied before and after the background, giving a 16dp margin around
                // a minty5 circle with 6dp of space around the arrow.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_white),
                    contentDescription = "cta",
                    modifier = Modifier
                        .padding(16.dp)
                        .background(minty5, CircleShape)
                        .padding(6.dp)
                )
            }
            // Redesigned selector variants show the one-month tenure as its own chip
            if (isVariantEnabled) {
                // If no tenure is titled exactly "1 month", neither the "Pay Monthly" chip nor the
                // "Pay upfront for" label is shown.
                data.tenures.find { tenure -> tenure.tenureTitle == ONE_MONTH_TENURE_TEXT }?.let { tenure ->
                    TenureChip(
                        label = "Pay Monthly", selected = tenure.isSelected,
                        onClick = { _, _ -> onCardClick(data) },
                        Modifier.padding(start = 16.dp, end = 16.dp)
                    )
                    Text(
                        modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 12.dp),
                        text = "Pay upfront for",
                        style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 4.dp).horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For example, with tenures "1 month", "3 months" and "6 months", the redesign
                // shows "Pay Monthly" above and only "3 months" and "6 months" here. The default
                // layout lists all three.
                data.tenures.filter { !isVariantEnabled || it.tenureTitle != ONE_MONTH_TENURE_TEXT }
                    .forEach() { tenure ->
                        TenureChip(
                            label = tenure.tenureTitle, selected = tenure.isSelected,
                            onClick = { _, _ -> onCardClick(data) },
                            Modifier.padding(end = 8.dp)
                        )
                    }
            }
            // The message is shown only when some tenure is selected and its minTenureMessage is
            // non-empty.
            if (!isVariantEnabled) {
                val message = selectedTenure?.minTenureMessage
                if (!message.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        text = message,
                        style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.textDarkest),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            }
        }
    }
}

/**
 * The single tenure has an empty message, so the preview shows no message line.
 */
@Preview(showBackground = true)
@Composable
private fun TenureInfoCardPreview() {
    AgoraTheme {
        TenureInfoCard(
            TenureInfoCardData(tenures = listOf(TenureInfoCardItem(tenureTitle = "3 months", minTenureMessage = ""))),
            onCardClick = {}
        )
    }
}
