/*
 * Draws the tenure picker row: the item's tenure as a month count, followed by a small 12dp gray
 * expand-more arrow. Tapping the row runs onClick, and the row opens nothing itself, so what the
 * dropdown does is up to the caller. The item data is read only for its tenure.
 */
package com.brabevex.android.renewals.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.util.AgoraTheme

internal class RenewalTenureDropdownContent(
    private val onClick: () -> Unit,
    private val itemData: RenewalsItemData,
) {
    @Composable
    operator fun invoke() {
        // clickable comes after padding, so only the content inside the 16/11/14/11dp margins
        // takes taps, not the margins themselves.
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 11.dp,
                    end = 14.dp,
                    bottom = 11.dp
                )
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The singular form is used whenever tenure is not above 1: a tenure of 1 reads "1
            // Month" and 6 reads "6 Months", while 0 would read "0 Month".
            Text(
                text = "${itemData.tenure} ${if (itemData.tenure > 1) "Months" else "Month"}",
                style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textDarkest)
            )
            Icon(
                imageVector = Icons.Default.ExpandMore,
                contentDescription = "",
                tint = gray8,
                modifier = Modifier
                    .size(12.dp)
            )
        }
    }
}
