/*
 * Builds the Proceed label text and color from a countdown value, such as one decremented by
 * countdownTimer.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Red7
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor

@Suppress("MagicNumber")
internal class ProceedButtonLabel(private val timer: MutableState<Int>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Below 1 the label reads "Proceed" at full opacity; otherwise it shows the remaining
        // count faded. For example, a timer of 3 gives "Proceed (3)" at 0.35 alpha. Reading
        // timer.value here recomposes the label on each change.
        Text(text = if (timer.value<1) "Proceed" else "Proceed (${timer.value})",
            style = AgoraTextStyle.P.workSans.medium
                .setColor(Red7.copy(alpha = if (timer.value<1) 1f else 0.35f))
        )
    }

}
