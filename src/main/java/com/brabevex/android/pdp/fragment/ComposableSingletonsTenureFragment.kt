/*
 * Provides one lazy-list item that shows a two-line hint about tenure discounts.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import androidx.compose.foundation.layout.padding

/**
 * The embedded newline forces the line break after "additional". The 24 dp start and end padding
 * insets the text, and gray7 replaces the colour of the medium paragraph style.
 */
internal val tenureDiscountHint: @Composable (LazyItemScope.() -> Unit) = {
    Text(
        text = "Choose a suitable tenure and get additional \ndiscounts on your monthly rental", modifier = Modifier.padding(start = 24.dp, end = 24.dp),
        style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray7)
    )
}
