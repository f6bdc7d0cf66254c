/*
 * Serves as a no-argument callback that dismisses the modal bottom sheet and opens the home
 * screen.
 */
package com.brabevex.android.schedule.fragment

import android.content.Intent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.brabevex.android.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class GoHomeAction(
    private val scope: CoroutineScope,
    private val fragment: ScheduleListingFragment,
    private val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // Hiding runs in its own coroutine, so the activity launch below does not wait for the
        // sheet animation.
        scope.launch { sheetState.hide() }
        fragment.activity?.let { activity ->
            fragment.startActivity(Intent(activity, HomeActivity::class.java))
        }
    }
}
