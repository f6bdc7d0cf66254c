package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto

/**
 * Lazy list item that shows the mandate's instrument details text, followed by a fixed 24dp gap. A
 * null dto leaves only the gap.
 */
internal class InstrumentDetailsItem(private val dto: AutopayControlsResponseDto?) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Recompose unless the inputs are unchanged and the composer allows skipping
        if (changed and 0x51 != 16 || !composer.skipping) {
            // Trace start and end are paired, and both run only while tracing is active.
            if (isTraceInProgress()) {
                traceEventStart(266599203, changed, -1, "com.brabevex.android.autopay_controls.fragments.AutopayControlsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AutopayControlsFragment.kt:288)")
            }
            // The replaceable group wraps the conditional Text, so switching between empty and
            // present details keeps the Spacer after it in the same slot.
            composer.startReplaceableGroup(1332550995)
            val instrumentDetails = dto?.instrumentDetails
            if (!instrumentDetails.isNullOrEmpty()) {
                val details = dto?.instrumentDetails ?: ""
                Text(
                    modifier = Modifier.padding(start = 36.dp),
                    text = details,
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray7),
                    composer = composer,
                )
            }
            composer.endReplaceableGroup()
            // The Spacer sits outside the condition, so the 24dp gap always appears, even when
            // there are no details.
            Spacer(modifier = Modifier.height(24.dp), composer = composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
