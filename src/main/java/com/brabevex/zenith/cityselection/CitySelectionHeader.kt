/*
 * Draws the top row of the city picker list, with a fixed title on the left and a close icon at
 * the far right that calls onDismiss when tapped. It is an extension on LazyItemScope, so it can
 * only be called from inside a lazy list item. The caller owns the interaction source used for the
 * icon's ripple.
 */
package com.brabevex.zenith.cityselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTheme

@Composable
internal fun LazyItemScope.CitySelectionHeader(
    interactionSource: MutableInteractionSource, onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Select Delivery Location",
            modifier = Modifier.padding(vertical = 24.dp, horizontal = 24.dp),
            style = with(TextStyleUtil) {
                // The style is built inside with(TextStyleUtil) so that the setColor extension on
                // the text style resolves.
                AgoraTextStyle.H10.workSans.medium.setColor(ZenithTheme.colors.textDarkest)
            }
        )

        // The weighted spacer takes all leftover width and pushes the icon to the end.
        // Arrangement.Start on its own would leave the icon right beside the title.
        Spacer(Modifier.weight(1f))

        // Padding comes after clickable in the chain, so the tap target and the bounded ripple
        // cover the 24 by 30 dp padded area, not just the icon.
        Image(
            painter = painterResource(id = R.drawable.ic_cross_purple),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true),
                    onClick = onDismiss
                )
                .padding(vertical = 24.dp, horizontal = 30.dp)
        )
    }
}
