/*
 * When invoked, starts hiding the bottom sheet and opens the home screen from the fragment's
 * activity.
 */
package com.brabevex.android.schedule.fragment

import android.content.Intent
import androidx.compose.material.ModalBottomSheetState
import com.brabevex.android.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetThenOpenHome(
    private val scope: CoroutineScope,
    private val fragment: ScheduleListingFragment,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        hideSheetAndOpenHome()
    }

    private fun hideSheetAndOpenHome() {
        // The hide is not awaited, so the home activity starts while the sheet is still closing.
        scope.launch { sheetState.hide() }
        // Nothing opens when the fragment has no activity.
        fragment.activity?.let {
            fragment.startActivity(Intent(it, HomeActivity::class.java))
        }
    }
}
