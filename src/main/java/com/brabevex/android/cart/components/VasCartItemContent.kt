/*
 * Renders one service in a rounded card that is clickable as a whole and also holds an inner link.
 * The row sets icon, text column and amount side by side, and the column's weight pushes the
 * amount to the far end. Name, description, icon and subtext come from data.vasItem; the amount
 * comes from data itself.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.util.AgoraTheme

/**
 * One VAS row: the service icon beside its name and description, the amount at the end, and the
 * subtext as an underlined link. The card calls onClick; the link calls onTextClick with its text.
 */
@Composable
internal fun VasCartItemContent(
    modifier: Modifier,
    data: CartVasItemData,
    onClick: () -> Unit,
    onTextClick: (String) -> Unit
) {
    // The caller's modifier is applied first, then full width and the click, so the tap area
    // covers the whole card.
    Card(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is a drawable resource shown at 32 dp and labelled with the service name.
            Image(
                painter = painterResource(data.vasItem.icon),
                contentDescription = data.vasItem.name,
                modifier = Modifier.size(32.dp)
            )
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = data.vasItem.name,
                    style = AgoraTextStyle.P.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
                )
                // An empty description leaves no line.
                if (data.vasItem.description.isNotEmpty()) {
                    Text(
                        text = data.vasItem.description,
                        style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textLight)
                    )
                }
                // Shown only when the subtext is non-null and non-empty. Its own clickable takes
                // taps on the link, so those taps call onTextClick with the subtext instead of the
                // card's onClick.
                data.vasItem.subtext?.takeIf { it.isNotEmpty() }?.let { subtext ->
                    Text(
                        text = subtext,
                        modifier = Modifier.padding(top = 4.dp).clickable { onTextClick(subtext) },
                        style = AgoraTextStyle.Tiny.workSans.medium.setColor(minty7),
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
            // The amount is shown as given, with no formatting here.
            Text(
                text = data.amount,
                style = AgoraTextStyle.P.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
            )
        }
    }
}
