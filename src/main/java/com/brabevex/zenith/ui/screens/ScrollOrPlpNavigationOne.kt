/*
 * Navigates to PLP if the current user has a last selected plan id, and otherwise animates
 * scrolling back to the top.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

import com.brabevex.zenith.ZenithUser
import com.brabevex.zenith.home.HomeDirection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollOrPlpNavigationOne(
    private val zenithUser: State<ZenithUser?>,
    private val onNavigate: (direction: HomeDirection, arguments: Any?) -> Unit,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : () -> Unit {
    override fun invoke() {
        // let yields Unit, so the launch runs only when the user, unlmtd or plan id is null, and
        // the id itself is not forwarded.
        zenithUser.value?.unlmtd?.lastSelectedPlanId?.let {
            onNavigate(HomeDirection.PLP, null)
        } ?: scope.launch { scrollState.animateScrollTo(0) }
    }
}
