/*
 * Shows a collapsed services row as two labels pushed to opposite edges, the start one in a
 * darker, larger style than the end one.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.AgoraTheme

/** The collapsed row of the cart's services: the title at the start, its action in the brand colour at the end. */
@Composable
fun VasItem(data: ExpandableItemData, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so anything it adds sits outside the full width and the
    // 16 dp padding.
    Row(
        modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(data.titleStart, style = AgoraTextStyle.P.workSans.medium.setColor(AgoraTheme.colors.textDarkest))
        // Neither label is clipped to one line, so long text may wrap.
        Text(data.titleEnd, style = AgoraTextStyle.Small.workSans.medium.setColor(AgoraTheme.colors.brand))
    }
}
