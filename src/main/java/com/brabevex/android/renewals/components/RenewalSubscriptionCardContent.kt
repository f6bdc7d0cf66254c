/*
 * Draws one subscription card in the renewals list: a rounded white card whose border is minty
 * when the item has been added and gray when it has not. The class holds the added flag, the card
 * data and the add callback, and its invoke draws the card shell and hands the body to a private
 * composable. The body puts the picture, the name, an optional tag and a checkbox in one row. The
 * tenure section and an optional status section sit below that row. The whole card and its
 * checkbox both call the same onAddClick, and the card keeps no selection state of its own.
 */
package com.brabevex.android.renewals.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import coil.compose.AsyncImage
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.white

internal class RenewalSubscriptionCardContent(
    private val hasAdded: Boolean,
    private val data: RenewalSubscriptionCardData,
    private val onAddClick: () -> Unit,
) {
    /**
     * As an operator invoke, the card is drawn by calling the instance like a function inside a
     * composable.
     */
    @Composable
    operator fun invoke() {
        Card(
            modifier = Modifier.padding(
                0.dp, 0.dp, 0.dp,
                2.dp
            ),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = white,
            border = BorderStroke(1.dp, if (hasAdded) minty5 else gray3),
            elevation = 2.dp,
        ) {
            RenewalSubscriptionCardInnerContent(data, hasAdded, onAddClick)
        }
    }
}

/**
 * The card's body: the product's picture, name and tag, its tenure and status sections, and the
 * check that adds it to (or takes it from) the renewal. A tap anywhere on the card toggles it.
 */
@Composable
private fun RenewalSubscriptionCardInnerContent(
    data: RenewalSubscriptionCardData,
    hasAdded: Boolean,
    onAddClick: () -> Unit,
) {
    // Because clickable comes before padding, a tap anywhere in the card toggles it, including
    // inside its 16dp inner margin.
    Column(modifier = Modifier.clickable { onAddClick() }.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = data.imageUrl, contentDescription = data.productName, modifier = Modifier.size(56.dp))
            // weight(1f) gives the name column the width left over after the 56dp image and the
            // checkbox, which pushes the checkbox to the row's end.
            Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1f)) {
                Text(
                    text = data.productName,
                    style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, AgoraTheme.colors.textDarkest)
                )
                // An empty tag draws no second line at all, rather than a blank one.
                if (data.tag.isNotEmpty()) {
                    Text(text = data.tag, style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.medium, AgoraTheme.colors.text))
                }
            }
            // The checked state comes only from hasAdded, and the checkbox only reports taps, so
            // it flips only when the caller passes a new flag.
            Checkbox(checked = hasAdded, onCheckedChange = { onAddClick() })
        }
        RenewalTenureSection(data.tenureData, Modifier.padding(top = 12.dp), data.autoPayTag)
        // The status section is drawn only when statusData is not null, 8dp below the tenure
        // section.
        data.statusData?.let { RenewalStatusSection(it, Modifier.padding(top = 8.dp)) }
    }
}

