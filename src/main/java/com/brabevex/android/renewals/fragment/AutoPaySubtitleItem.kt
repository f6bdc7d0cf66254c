/*
 * Draws data.subtitle as a lazy-list item in the minty7 colour, using the H10 recline medium text
 * style.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.minty7

internal class AutoPaySubtitleItem(private val data: AutoPayUIData) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Adds 15dp of padding above the subtitle and 50dp below it to set it off from the next
        // item. No horizontal padding is added here.
        Text(
            text = data.subtitle,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 15.dp,
                end = 0.dp,
                bottom = 50.dp
            ),
            style = AgoraTextStyle.H10.recline.medium,
            color = minty7
        )
    }
}
