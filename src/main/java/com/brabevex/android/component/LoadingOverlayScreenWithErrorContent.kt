/*
 * Draws a full-size overlay chosen by the call state passed in: while loading, or before any state
 * is set, a translucent white layer with rounded top corners that absorbs clicks; on failure, a
 * centered error view. All inputs come through the constructor, and invoke() must be called from a
 * composable context.
 */
package com.brabevex.android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.components.error.ErrorStateView
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.pdp.CallState

class LoadingOverlayScreenWithErrorContent(
    private val callState: CallState?,
    private val interactionSource: MutableInteractionSource,
    private val errorData: ErrorStateViewData?,
    private val onCtaClick: ((ErrorStateViewData) -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // Any state other than loading, null or failed matches the empty else branch and draws
        // nothing.
        when (callState) {
            // A null state is treated the same as loading, so the overlay shows before any state
            // arrives.
            CallState.LOADING, null -> {
                // A null indication keeps the blocking click from drawing a ripple on the overlay.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(Color.White.copy(alpha = 0.6f))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Empty handler: the overlay swallows clicks meant for the content underneath
                        }
                )
            }
            CallState.FAILED -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Missing error data falls back to a default-built ErrorStateViewData, and
                    // onCtaClick is passed on as is, even when null.
                    ErrorStateView(data = errorData ?: ErrorStateViewData(), onCtaClick = onCtaClick)
                }
            }
            else -> { }
        }
    }
}
