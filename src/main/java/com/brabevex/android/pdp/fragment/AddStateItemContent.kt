/*
 * Shows an animated error block inside a lazy list item whenever either the product load or the
 * add call has failed, and passes the same states and fragment on to AnimatedErrorContent.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.pdp.CallState

class AddStateItemContent constructor(
    private val addState: State<CallState?>,
    private val productLoadingState: MutableState<CallState>,
    private val fragment: PdpMainFragment
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        with(item) {
            // Visibility is re-read from both states on each recomposition, so the block fades in
            // as soon as either one turns FAILED; only the entry transition is set here.
            AnimatedVisibility(
                visible = productLoadingState.value == CallState.FAILED || addState.value == CallState.FAILED,
                enter = fadeIn()
            ) {
                // The trailing () calls the newly built AnimatedErrorContent to emit its UI.
                AnimatedErrorContent(
                    itemScope = item,
                    addState = addState,
                    productLoadingState = productLoadingState,
                    fragment = fragment
                )()
            }
        }
    }
}
