/*
 * Renders the subscription services bottom sheet and wires each of its menu clicks to an activity
 * launch from the owning fragment. The sheet gets a hide callback that launches sheetState.hide()
 * in the given scope, plus a flag derived from the app state's user segment.
 */
package com.brabevex.android.subscriptions.fragments

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.AgoraAppState
import com.brabevex.android.autopay_controls.AutopayControlsActivity
import com.brabevex.android.renewals.RenewalsActivity
import com.brabevex.android.returns.ReturnsActivity
import com.brabevex.android.subscriptions.components.SubscriptionServicesBottomSheet
import com.brabevex.android.subscriptions.components.SubscriptionServicesBottomSheetClick
import com.brabevex.android.tto.TtoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.SubscriptionDetailsSheet(
    appState: AgoraAppState?,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    fragment: SubscriptionDetailsFragment,
    view: ComposeView
) {
    // Launching the suspending hide() in scope lets the sheet call this from ordinary click code.
    val hideSheet: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }
        Unit
    }
    // The final argument is true only when the user segment value contains "RTO"; a null appState,
    // segment or value gives false.
    SubscriptionServicesBottomSheet(hideSheet, object : SubscriptionServicesBottomSheetClick {
        override fun onRenewProductsClick() {
            // The null check skips the launch when the fragment has no activity, instead of
            // building an Intent without a context.
            fragment.activity?.let { fragment.startActivity(Intent(it, RenewalsActivity::class.java)) }
        }

        override fun onReturnProductsClick() {
            fragment.activity?.let { fragment.startActivity(Intent(it, ReturnsActivity::class.java)) }
        }

        override fun onRelocateProductsClick() {
        }

        override fun onBuyRentalProductsClick() {
            // Uses the ComposeView's context rather than the fragment's activity, so this path has
            // no null check, and it tags the launch with CONTEXT set to RENT_TO_OWN.
            val intent = Intent(view.context, TtoActivity::class.java)
            intent.putExtra("CONTEXT", "RENT_TO_OWN")
            fragment.startActivity(intent)
        }

        override fun onServiceRequestClick() {
        }

        override fun onAutopayControlsClick() {
            fragment.activity?.let {
                fragment.startActivity(Intent(it, AutopayControlsActivity::class.java))
            }
        }
    }, appState?.userSegment?.value?.contains("RTO") == true)
}
