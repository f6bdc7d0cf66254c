/*
 * Draws a status badge's displayValue as white 12sp medium text padded 12dp horizontally and 8dp
 * vertically. MandateHeader invokes it inside the badge card's content lambda, passing the card's
 * column scope.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.network.autopay_controls.StatusBadgeDto

internal class StatusBadgeListLabel(private val statusBadgeData: StatusBadgeDto?) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // A null badge or displayValue yields an empty Text that keeps its padding, though
        // MandateHeader calls this only when the text is non-empty.
        Text(
            text = statusBadgeData?.displayValue ?: "",
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp),
            fontSize = 12.sp,
            style = TextStyleUtil.setColor(
                AgoraTextStyle.Small.workSans.medium,
                Color.White
            ),
        )
    }

}
