/*
 * Renders the loading or error screen for one lazy list item, sized to the list's full height. It
 * merges the add-call state and the product loading state into one CallState, and its retry button
 * hands control to RetryAction. Reading both State values during composition makes the screen
 * recompose when either of them changes.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.pdp.CallState

class AnimatedErrorContent(
    private val itemScope: LazyItemScope,
    private val addState: State<CallState?>,
    private val productLoadingState: MutableState<CallState>,
    private val fragment: PdpMainFragment,
) {
    @Composable
    operator fun invoke() {
        // fillParentMaxHeight only exists inside LazyItemScope, so the stored scope is entered
        // here to build a modifier that fills the list's height.
        val boxModifier = with(itemScope) { Modifier.fillParentMaxHeight() }
        LoadingScreenWithError(
            // A failed add takes precedence over the product loading state
            callState = if (addState.value == CallState.FAILED) {
                CallState.FAILED
            } else {
                // Any add state other than FAILED shows the product state, e.g. a null add state
                // with a loading product shows the loading screen.
                productLoadingState.value
            },
            errorData = ErrorStateViewData(
                imageResId = R.drawable.ic_error_r2d2,
                ctaText = "RETRY",
                ctaImageResId = R.drawable.ic_retry_minty,
            ),
            modifier = boxModifier,
            onCtaClick = RetryAction(fragment),
        )
    }
}
