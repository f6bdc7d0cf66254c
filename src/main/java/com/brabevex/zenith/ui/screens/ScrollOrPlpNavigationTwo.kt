/*
 * Navigates to PLP when the user, read at call time, has a last selected plan id, and otherwise
 * launches a scroll-to-top animation.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

import com.brabevex.zenith.ZenithUser
import com.brabevex.zenith.home.HomeDirection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollOrPlpNavigationTwo(
    private val zenithUser: State<ZenithUser?>,
    private val onNavigate: (direction: HomeDirection, arguments: Any?) -> Unit,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : () -> Unit {
    override fun invoke() {
        // Since let returns Unit, only a null in the user, unlmtd or plan id chain reaches the
        // elvis branch.
        zenithUser.value?.unlmtd?.lastSelectedPlanId?.let {
            onNavigate(HomeDirection.PLP, null)
        } ?: scope.launch { scrollState.animateScrollTo(0) }
    }
}
