/*
 * Shows the outcome of a payment, identified by a navigation argument, on a Compose screen hosted
 * in a ComposeView. The view model's summary LiveData drives the screen. While it has no value, a
 * timer asks for the summary after a remote-configured delay. Each new value is passed to
 * TtoSuccessEventEffect. A successful summary has its status string mapped to a PaymentStatus and
 * is drawn by TtoSummaryContent, and every other state shows LoadingScreen.
 */
package com.brabevex.android.tto.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.tto.TtoSummary
import com.brabevex.android.tto.components.TtoSummaryOrderItem
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.PaymentStatus
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.network.Furlink
import com.brabevex.android.tto.viewmodel.TtoViewModel
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.awaitCancellation

class TtoSummaryFragment : Fragment() {
    /**
     * A null or empty paymentId means no fetch is ever scheduled.
     */
    private val args: TtoSummaryFragmentArgs by navArgs()
    private val viewModel: TtoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val appState = (activity?.application as? AgoraApplication)?.appState

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val ttoSummaryData = viewModel.ttoSummaryData.observeAsState()

            // The check runs when the effect starts, so the fetch is scheduled only if no value
            // has arrived yet.
            LaunchedEffect(key1 = ttoSummaryData) {
                // Nothing loaded yet: fetch the summary after the configured delay
                if (ttoSummaryData.value == null && !args.paymentId.isNullOrEmpty()) {
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            viewModel.getTtoSummary(Furlink.ttoNetworkDataSource, args.paymentId)
                        }
                    }, RemoteConfig.gringottsDelayInSeconds * 1000)
                    try {
                        // Suspends until the effect leaves composition or restarts, and then the
                        // finally cancels the timer so a fetch that has not fired yet does not
                        // run.
                        awaitCancellation()
                    } finally {
                        timer.cancel()
                    }
                }
            }

            // Keyed on the value, so this effect restarts with each new state the LiveData emits.
            LaunchedEffect(key1 = ttoSummaryData.value) {
                TtoSuccessEventEffect(ttoSummaryData, this@TtoSummaryFragment)
            }

            Box {
                when (val ttoSummaryDataValue = ttoSummaryData.value) {
                    is UiState.Loading, is UiState.Error -> {
                        Box(Modifier.fillMaxSize()) {
                            LoadingScreen(ttoSummaryData.value ?: UiState.Loading)
                        }
                    }
                    is UiState.Success -> {
                        // If the data or its summary is null, the success branch draws nothing
                        // inside the Box.
                        ttoSummaryDataValue.data?.summary?.apply {
                            val paymentStatus = if (this.paymentStatus != null) {
                                // An uppercased status matching no PaymentStatus constant
                                // yields null.
                                val statusName = this.paymentStatus.uppercase()
                                // For example, "completed" becomes "COMPLETED" and matches
                                // PaymentStatus.COMPLETED.
                                PaymentStatus.values().firstOrNull { it.name == statusName }
                            } else {
                                null
                            }

                            AgoraTheme(ThemeType.GENERIC) {
                                TtoSummaryContent(paymentStatus, this)
                            }
                        }
                    }
                    else -> {
                        // Reached while no value has been posted yet, so the first frames show
                        // LoadingScreen with Loading.
                        Box(Modifier.fillMaxSize()) {
                            LoadingScreen(ttoSummaryData.value ?: UiState.Loading)
                        }
                    }
                }
            }
        }

        return composeView
    }

}

/** The payment's outcome, then the products it bought. */
@Composable
private fun TtoSummaryContent(paymentStatus: PaymentStatus?, summary: TtoSummary) {
    LazyColumn(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Exactly one header item is added, and a null status or any status other than COMPLETED
        // or FAILED gets the else item.
        when (paymentStatus) {
            PaymentStatus.COMPLETED -> item { TtoSuccessItem(summary) }
            PaymentStatus.FAILED -> item(content = ComposableSingletonsTtoSummaryFragment.lambda1)
            else -> item(content = ComposableSingletonsTtoSummaryFragment.lambda2)
        }
        // A null order list adds no rows, and null entries are dropped, so each row receives a
        // non-null order padded by 16 dp.
        items(summary.ttoOrder.orEmpty().filterNotNull()) { TtoSummaryOrderItem(it, Modifier.padding(16.dp)) }
    }
}
