/*
 * Composable lazy-item header that prompts the user to pick a rental tenure. It uses material3
 * Text and the gray7 constant rather than a theme colour.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7

@Composable
fun LazyItemScope.RenewalsTenureHeader() {
    // The embedded newline always breaks after "additional", whatever the width left after the
    // 24dp side padding.
    Text(
        text = "Choose a suitable tenure and get additional \ndiscounts on your monthly rental",
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp),
        style = TextStyleUtil.setColor(
            style = AgoraTextStyle.P.workSans.medium,
            color = gray7
        )
    )
}
