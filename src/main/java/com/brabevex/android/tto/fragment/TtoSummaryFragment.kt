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
import androidx.fragment.app.viewModels
import androidx.navigation.navArgs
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

class TtoSummaryFragment : Fragment() {
    private val args: TtoSummaryFragmentArgs by navArgs()
    private val viewModel: TtoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val appState = (activity?.application as? AgoraApplication)?.appState

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val ttoSummaryData = viewModel.ttoSummaryData.observeAsState()

            // Keyed on the State holder, not its value, so this runs once when the composition
            // starts and does not restart when the summary changes.
            LaunchedEffect(key1 = ttoSummaryData) {
                // Nothing loaded yet: fetch the summary after the configured delay
                if (ttoSummaryData.value == null && !args.paymentId.isNullOrEmpty()) {
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            viewModel.getTtoSummary(Furlink.ttoNetworkDataSource, args.paymentId)
                        }
                    }, RemoteConfig.gringottsDelayInSeconds * 1000)
                }
            }

            // Keyed on the value, so the effect reruns on every state change.
            LaunchedEffect(key1 = ttoSummaryData.value) {
                ttoSummaryData.summaryStateEffect(this@TtoSummaryFragment)
            }

            Box {
                when (val ttoSummaryDataValue = ttoSummaryData.value) {
                    is UiState.Loading, is UiState.Error -> {
                        Box(Modifier.fillMaxSize()) {
                            LoadingScreen(ttoSummaryData.value)
                        }
                    }
                    is UiState.Success -> {
                        // If data or summary is null, nothing is drawn inside the Box.
                        ttoSummaryDataValue.data?.summary?.apply {
                            val paymentStatus = if (this.paymentStatus != null) {
                                // valueOf throws IllegalArgumentException when the uppercased
                                // status matches no PaymentStatus constant.
                                PaymentStatus.valueOf(this.paymentStatus.uppercase())
                            } else {
                                null
                            }

                            AgoraTheme(ThemeType.GENERIC) {
                                successContent(paymentStatus, this, this@TtoSummaryFragment)
                            }
                        }
                    }
                    else -> {
                        Box(Modifier.fillMaxSize()) {
                            LoadingScreen(ttoSummaryData.value)
                        }
                    }
                }
            }
        }

        return composeView
    }

}
