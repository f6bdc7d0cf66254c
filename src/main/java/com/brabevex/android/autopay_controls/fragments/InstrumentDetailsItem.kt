/*
 * Shows the payment instrument description as small gray text in a lazy-list item, followed by a
 * 24dp spacer.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto

internal class InstrumentDetailsItem(private val dto: AutopayControlsResponseDto?) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val instrumentDetails = dto?.instrumentDetails
        // Null and empty values are both treated as absent here, so neither draws the Text.
        if (!instrumentDetails.isNullOrEmpty()) {
            // The field is read again instead of reusing instrumentDetails. The elvis fallback
            // only satisfies the non-null text parameter and is never reached after the check
            // above.
            val details = dto?.instrumentDetails ?: ""
            Text(
                modifier = Modifier.padding(start = 36.dp),
                text = details,
                style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray7)
            )
        }
        // Sits outside the if, so the 24dp gap is emitted even when no details are shown.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
