/*
 * Hides the bottom sheet and opens the home screen, as a no-argument callback.
 */
package com.brabevex.android.visit.fragment

import android.content.Intent

import androidx.compose.material.ModalBottomSheetState

import com.brabevex.android.home.HomeActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenHomeAction(
    private val scope: CoroutineScope,
    private val fragment: VisitListFragment,
    private val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // The launch returns at once, so the activity starts without waiting for the hide
        // animation to finish.
        scope.launch {
            sheetState.hide()
        }
        // Nothing is started when the fragment is not attached to an activity.
        fragment.activity?.let { _parentActivity ->
            fragment.startActivity(
                Intent(
                    _parentActivity,
                    HomeActivity::class.java
                )
            )
        }
    }
}
