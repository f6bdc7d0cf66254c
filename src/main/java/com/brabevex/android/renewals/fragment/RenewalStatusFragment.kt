/*
 * Shows the renewal status for a payment. The view observes the view model's renewal status
 * LiveData and shows a loading screen until a success state arrives. On success it shows a header
 * chosen by payment status, followed by the renewed products. A timer asks the view model once
 * more for the status after ten seconds, using the payment id from the navigation args. A survey
 * job runs from view creation until onStop.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.brabevex.android.cart.PaymentStatus
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.events.Events
import com.brabevex.android.renewals.RenewalStatusResponse
import com.brabevex.android.renewals.RenewalSummaryDto
import com.brabevex.android.renewals.components.RenewalStatusOrderItem
import com.brabevex.android.renewals.viewmodel.RenewalViewModel
import com.brabevex.android.sparrow.Survey
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import java.util.Timer
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation

class RenewalStatusFragment : Fragment() {
    internal val args: RenewalStatusFragmentArgs by navArgs()
    internal val viewModel: RenewalViewModel by viewModels()
    var surveyJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val renewalStatusState = viewModel.renewalStatusData.observeAsState()
                val renewalStatusData by renewalStatusState
                // Reset to null on every recomposition. The success branch below sets it before
                // RenewalStatusContent reads it.
                var paymentStatus: PaymentStatus? = null
                if (renewalStatusData is UiState.Success<*>) {
                    // The null key never changes, so this runs once each time the success branch
                    // enters composition. It does not run on every recomposition.
                    LaunchedEffect(key1 = null) {
                        // The cast is unchecked, so the response can be null. In that case both
                        // event values are sent as null.
                        val dataFromResponse = (renewalStatusData as UiState.Success<RenewalStatusResponse?>).data
                        Events.sendEvent(
                            requireContext(),
                            "DIY Renewals",
                            "Renewal Success Page Opened",
                            hashMapOf(
                                "total_payment_amount" to dataFromResponse?.summary?.totalPaidAmount?.value,
                                "number_of_selected_products" to dataFromResponse?.summary?.renewalOrder?.size
                            )
                        )
                    }
                }
                // Refreshes the renewal status through a timer task
                LaunchedEffect(key1 = renewalStatusState) {
                    // schedule with a delay and no period runs the task only once, 10,000 ms after
                    // this effect starts. The task then runs on the Timer's own thread.
                    val timer = Timer()
                    try {
                        timer.schedule(RenewalStatusTimerTask(this@RenewalStatusFragment), 10_000L)
                        // Holds the effect open so that the finally block runs only when the
                        // effect leaves composition or its key changes.
                        awaitCancellation()
                    } finally {
                        // Stops the timer so the fetch does not fire after the view is gone,
                        // unless it has already run.
                        timer.cancel()
                    }
                }

                Box(
                    modifier = Modifier
                ) {
                    when (renewalStatusData) {
                        is UiState.Error, is UiState.Loading -> {
                            Box(modifier = Modifier.fillMaxSize()) {
                                LoadingScreen(
                                    uiState = renewalStatusData ?: UiState.Loading,
                                )
                            }
                        }
                        is UiState.Success -> {
                            // A success whose response or summary is null draws nothing inside the
                            // outer Box.
                            val data =
                                (renewalStatusData as UiState.Success<RenewalStatusResponse?>).data?.summary
                            if (data != null) {
                                // The server string is uppercased to match an enum name, so
                                // "completed" becomes COMPLETED. valueOf throws
                                // IllegalArgumentException for a name with no matching constant. A
                                // null paymentStatus leaves the header on hold.
                                data.paymentStatus?.let { paymentStatus = PaymentStatus.valueOf(it.uppercase()) }
                                AgoraTheme(
                                    themeType = ThemeType.GENERIC,
                                    content = {
                                        RenewalStatusContent(
                                            paymentStatus = paymentStatus,
                                            summary = data
                                        )
                                    }
                                )
                            }
                        }
                        else -> {
                            // Reached while the LiveData has no value yet. The elvis below turns
                            // that null into Loading.
                            Box(modifier = Modifier.fillMaxSize()) {
                                LoadingScreen(
                                    uiState = renewalStatusData ?: UiState.Loading,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancels any job from an earlier view of this fragment so that two surveys do not run at
        // once.
        surveyJob?.cancel()
        surveyJob = Survey.launchSurvey(context, lifecycleScope, Survey.Trigger.POST_RENEWAL)
    }

    override fun onStop() {
        super.onStop()
        // The survey is not restarted in onStart. It launches again only when a new view is
        // created.
        surveyJob?.cancel()
    }
}

/**
 * The status page: the success message for a completed payment, the failure message for a failed
 * one, on hold otherwise (pending, initiated, limbo, none yet), then each product renewed.
 */
@Composable
private fun RenewalStatusContent(paymentStatus: PaymentStatus?, summary: RenewalSummaryDto) {
    LazyColumn(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Any status other than COMPLETED or FAILED, including null, shows the on-hold item.
        when (paymentStatus) {
            PaymentStatus.COMPLETED -> item { RenewalStatusSummaryItem(summary)(this) }
            PaymentStatus.FAILED -> item { RenewalStatusPaymentFailedItem() }
            else -> item { RenewalStatusOnHoldItem() }
        }
        // A null renewalOrder lists no products but still keeps the header item.
        items(summary.renewalOrder.orEmpty()) { RenewalStatusOrderItem(it) }
    }
}

