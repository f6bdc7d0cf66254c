/*
 * Draws one sort option as a clickable row. A check icon appears before the label only when the
 * option is selected. The label's style also changes with selection: semibold gray when selected,
 * medium theme text color otherwise. Two previews render the same label once in each state.
 */
package com.brabevex.android.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.AgoraTheme

@Composable
fun SortByOption(
    selected: Boolean,
    optionText: String,
    onClick: (optionText: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.clickable {
            // The click hands back the row's own label, so one handler can serve several options
            // and tell them apart by text.
            onClick(optionText)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unselected rows leave the icon out entirely rather than reserving its space, so their
        // text starts at the row's left edge.
        if (selected) {
            Image(
                painter = painterResource(id = R.drawable.ic_blue_circle_check),
                contentDescription = "check",
                modifier = Modifier.padding(end = 4.dp)
            )
        }
        Text(
            text = optionText,
            style = if (selected) AgoraTextStyle.P.workSans.semiBold.setColor(gray7)
            else AgoraTextStyle.P.workSans.medium.setColor(AgoraTheme.colors.text)
        )
    }
}


@DevicePreviews
@Composable
fun SortByOptionSelectedPreview() {
    SortByOption(true, "Relevance", {})
}

@DevicePreviews
@Composable
fun SortByOptionUnselectedPreview() {
    SortByOption(false, "Relevance", {})
}
