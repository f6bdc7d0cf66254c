/*
 * Draws a tappable rounded label that is filled navy5 when selected and transparent otherwise.
 * Selection state lives with the caller: taps only send the label back through onClick, and the
 * parent passes the new isSelected. Two previews show both states.
 */
package com.brabevex.android.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.navy5
import com.brabevex.android.common.ui.theme.white

@Composable
fun SwitcherItem(
    label: String,
    isSelected: Boolean,
    onClick: (label: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(16.dp)
    // A transparent container when unselected lets the background show through, so only the
    // selected item looks like a filled pill.
    val colors = CardDefaults.cardColors(
        containerColor = if (isSelected) {
            navy5
        } else {
            Color.Transparent
        }
    )
    Card(
        modifier = modifier.clickable {
            onClick(label)
        },
        shape = shape,
        colors = colors
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            style = AgoraTextStyle.Small.workSans.regular.setColor(if (isSelected) white else gray6)
        )
    }
}

@Composable
@Preview
fun SwitcherItemSelectedPreview() {
    SwitcherItem(
        "Refurbished",
        true,
        onClick = {}
    )
}

@Composable
@Preview
fun SwitcherItemNotSelectedPreview() {
    SwitcherItem(
        "Refurbished",
        false,
        onClick = {}
    )
}
