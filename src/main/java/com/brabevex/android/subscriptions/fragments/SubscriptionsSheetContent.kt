/*
 * Builds the subscription services bottom sheet and turns each item click into navigation. The
 * service request item moves within the fragment's navigation graph, while the returns, renewals,
 * rent-to-own and autopay items start separate activities from the fragment. The scope and sheet
 * state serve only to hide the sheet on close, and the app state only decides whether the rental
 * purchase card appears.
 */
package com.brabevex.android.subscriptions.fragments

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.autopay_controls.AutopayControlsActivity
import com.brabevex.android.renewals.RenewalsActivity
import com.brabevex.android.returns.ReturnsActivity
import com.brabevex.android.subscriptions.components.SubscriptionServicesBottomSheet
import com.brabevex.android.subscriptions.components.SubscriptionServicesBottomSheetClick
import com.brabevex.android.tto.TtoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionsSheetContent(
    private val appState: AgoraAppState?,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val fragment: SubscriptionsFragment,
    private val view: ComposeView,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Hiding the sheet is a suspending call, so the close click launches it in the supplied
        // scope. The rental card shows only when the user segment contains "RTO"; a null app
        // state, segment or value gives false through the == true check.
        SubscriptionServicesBottomSheet(
            onCloseClick = { scope.launch { sheetState.hide() } },
            bottomSheetItemClick = object : SubscriptionServicesBottomSheetClick {
                override fun onServiceRequestClick() {
                    fragment.findNavController().navigate(R.id.serviceRequestFragment)
                }

                override fun onReturnProductsClick() {
                    // These intents use the hosting activity as context; if the fragment is
                    // detached, activity is null and the click does nothing.
                    fragment.activity?.let {
                        fragment.startActivity(
                            Intent(
                                it, ReturnsActivity::class.java
                            )
                        )
                    }
                }

                override fun onRenewProductsClick() {
                    fragment.activity?.let {
                        fragment.startActivity(
                            Intent(
                                it, RenewalsActivity::class.java
                            )
                        )
                    }
                }

                override fun onRelocateProductsClick() {}

                override fun onBuyRentalProductsClick() {
                    // This item takes its context from the ComposeView instead, so it does not
                    // check for an attached activity; it passes CONTEXT set to RENT_TO_OWN.
                    val intent = Intent(view.context, TtoActivity::class.java).apply {
                        putExtra(
                            "CONTEXT", "RENT_TO_OWN"
                        )
                    }
                    fragment.startActivity(intent)
                }

                override fun onAutopayControlsClick() {
                    fragment.activity?.let {
                        fragment.startActivity(
                            Intent(
                                it, AutopayControlsActivity::class.java
                            )
                        )
                    }
                }

            },
            showBuyRentalProductsCard = appState?.userSegment?.value?.contains(
                "RTO"
            ) == true
        )
    }
}
