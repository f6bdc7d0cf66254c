/*
 * Shows the fixed label "OK, UNDERSTOOD" in a semi-bold Work Sans style coloured #069BAA. The
 * RowScope receiver restricts calls to row content, such as a button.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.asColor

@Composable
fun RowScope.OkUnderstoodButtonText() {
    // The colour string is converted by asColor and then applied to the base style through
    // TextStyleUtil.setColor.
    Text(
        text = "OK, UNDERSTOOD",
        style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, "#069BAA".asColor)
    )
}
