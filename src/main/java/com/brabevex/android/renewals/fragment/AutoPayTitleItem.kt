/*
 * Draws data.title as a lazy-list item in black, using the H14 workSans medium text style.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.black

internal class AutoPayTitleItem(private val data: AutoPayUIData) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Only 10dp of padding is added above the title, so any space below it has to come from
        // the next item.
        Text(
            text = data.title,
            modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
            color = black,
            style = AgoraTextStyle.H14.workSans.medium,
        )
    }
}
