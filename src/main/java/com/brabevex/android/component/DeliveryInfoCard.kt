/*
 * Renders a delivery summary card in Compose, with preview functions that show it under a few data
 * combinations. DeliveryInfoCard reads a DeliveryInfoCardData, chooses a border or click style and
 * a height, and hands the inner layout to DeliveryInfoCardContent inside an AgoraCard. When the
 * item is in stock and has highlight text, a one-line strip is drawn first in the same Box and
 * shifted down, so the card covers its top and only the lower part shows beneath it.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.getBackground

@Preview
@Composable
private fun InfoCardPreview() {
    AgoraTheme {
        DeliveryInfoCard(
            data = DeliveryInfoCardData(
                imageRes = null,
                deliveryDate = "Deliver in 2 days",
                pinCode = "",
                subText = "on Jun 8, 2021",
            ),
            onCardClick = {}
        )
    }
}

/**
 * This is the only preview that sets highlightText, but the strip still appears only if the data's
 * isInStock is true.
 */
@Preview
@Composable
private fun InfoCardPreview2() {
    AgoraTheme {
        DeliveryInfoCard(
            data = DeliveryInfoCardData(
                imageRes = null,
                deliveryDate = "Deliver in 2 days",
                pinCode = "",
                subText = "on Jun 8, 2021",
                highlightText = "Your items are on the way",
            ),
            onCardClick = {}
        )
    }
}

@Preview
@Composable
private fun InfoCardPreview3() {
    AgoraTheme {
        DeliveryInfoCard(
            data = DeliveryInfoCardData(
                imageRes = null,
                deliveryDate = "Deliver in 2 days",
                pinCode = "",
                subText = "on Jun 8, 2021",
            ),
            onCardClick = {}
        )
    }
}

@Preview
@Composable
private fun InfoCardPreview4() {
    // This preview leaves deliveryDate empty and puts the message in subText.
    AgoraTheme {
        DeliveryInfoCard(
            data = DeliveryInfoCardData(
                imageRes = null,
                deliveryDate = "",
                pinCode = "",
                subText = "Your items are on the way",
            ),
            onCardClick = {}
        )
    }
}

@Preview
@Composable
private fun InfoCardPreview5() {
    AgoraTheme {
        DeliveryInfoCard(
            data = DeliveryInfoCardData(
                imageRes = null,
                deliveryDate = "Deliver in 2 days",
                pinCode = "",
                subText = "on Jun 8, 2021",
            ),
            onCardClick = {}
        )
    }
}

@Composable
fun DeliveryInfoCard(
    data: DeliveryInfoCardData,
    onCardClick: (DeliveryInfoCardData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    // Highlight text counts only for in-stock items, so an out-of-stock card never shows the strip
    // even when highlightText is set.
    val buttonTitle = if (data.isInStock) data.highlightText else null
    // The type chosen here themes both the card and the strip background from getBackground(type).
    AgoraTheme(type = type) {
        // The 32dp bottom padding is added only when a strip is shown, because offset moves the
        // strip without changing the Box's measured size.
        Box(
            modifier = modifier.padding(
                top = 16.dp,
                bottom = if (buttonTitle.isNullOrEmpty()) 0.dp else 32.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The strip is placed before the card so the card is drawn over it; both use 8dp
            // rounded corners.
            if (!buttonTitle.isNullOrEmpty()) {
                val bottomCardBackground = getBackground(type)
                // The 34dp offset plus 28dp or 40dp of top padding puts the text at 62dp under a
                // 56dp card, or at 74dp under a 68dp card with subText.
                Text(
                    text = buttonTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = 34.dp)
                        .background(
                            bottomCardBackground,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(
                            start = 8.dp,
                            end = 8.dp,
                            top = if (data.subText.isNullOrEmpty()) 28.dp else 40.dp,
                            bottom = 6.dp
                        ),
                    style = TextStyleUtil.setTextAlignment(
                        TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, gray8),
                        TextAlign.Center
                    ),
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )
            }
            // A bordered card keeps a fixed 56dp height whether or not subText is set, and gets no
            // click handler.
            val cardModifier = if (data.border) {
                modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(1.dp, gray2, RoundedCornerShape(8.dp))
            } else {
                // Without a border, the card grows from 56dp to 68dp when subText is present,
                // which matches the strip padding chosen above.
                val height = if (data.subText.isNullOrEmpty()) 56.dp else 68.dp
                modifier
                    .fillMaxWidth()
                    .height(height)
                    .clickable {
                        // The whole data object is passed back, so the caller can tell which card
                        // was tapped.
                        onCardClick(data)
                    }
            }
            // Out-of-stock items get a tinted background parsed by getAsColor, while in-stock
            // items stay white.
            AgoraCard(
                modifier = cardModifier,
                shape = RoundedCornerShape(8.dp),
                color = if (data.isInStock) white else "#FEDBD5".getAsColor(),
            ) {
                DeliveryInfoCardContent(data)
            }
        }
    }
}
