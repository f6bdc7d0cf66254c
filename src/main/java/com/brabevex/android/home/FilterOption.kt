/*
 * Draws a clickable row that pairs a radio icon with a text label, both styled by isSelected. The
 * caller owns the selection state and changes it in onClick, so the row only shows what it is
 * given. Two previews render the selected and unselected looks.
 */
package com.brabevex.android.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

@Composable
fun FilterOption(isSelected: Boolean, text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and clickable is applied before the 24dp bottom padding,
    // so taps on the padding area also call onClick.
    Row(
        modifier = modifier.clickable { onClick() }.padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // Only the drawable changes with isSelected; the content description stays the same in
        // both states.
        Icon(
            painterResource(if (isSelected) R.drawable.grey_radio_selected else R.drawable.grey_radio_unselected),
            contentDescription = "radio",
            Modifier.padding(end = 4.dp)
        )

        // Selected labels use semi-bold in the darkest text colour, and unselected ones use medium
        // in the normal text colour.
        Text(
            text = text,
            style = if (isSelected) TextStyleUtil.setColor(
                AgoraTextStyle.P.workSans.semiBold,
                AgoraTheme.colors.textDarkest
            )
            else TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.text)
        )
    }
}

@Preview
@Composable
fun FilterOptionSelectedPreview() {
    FilterOption(isSelected = true, text = "Plastic", onClick = {})
}

@Preview
@Composable
fun FilterOptionUnselectedPreview() {
    FilterOption(isSelected = false, text = "Plastic", onClick = {})
}
