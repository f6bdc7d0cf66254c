/*
 * Shows the outcome of submitting a return as a Compose screen inside a fragment, with buttons to
 * open orders or go home. On view creation the fragment asks the activity-scoped ReturnsViewModel
 * to confirm the return with the navigation header argument, then starts a post-termination
 * survey. The Compose content observes confirmReturns, logs an event once a success carries
 * confirmation data, and draws a loading screen, the confirmation screen or nothing. The survey
 * job is cancelled before each relaunch and again in onStop.
 */
package com.brabevex.android.returns.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.brabevex.android.events.Events
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.returns.components.confimation.ReturnsConfirmationScreen
import com.brabevex.android.returns.models.ReturnsConfirmationData
import com.brabevex.android.returns.viewmodels.ReturnsViewModel
import com.brabevex.android.sparrow.Survey
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.Job

public class ReturnsConfirmationFragment : Fragment() {
    /**
     * Kept so a running survey can be cancelled; null until onViewCreated first launches one.
     */
    var surveyJob: Job? = null
    val args: ReturnsConfirmationFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the confirmReturns result outlives this fragment's view and is
     * seen again when the view is rebuilt.
     */
    val viewModel: ReturnsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // A system back press leaves through goToHome instead of returning to the earlier
                // step of the return flow.
                BackHandler {
                    goToHome()
                }
                val state by viewModel.confirmReturns.observeAsState()
                // Null for every state other than Success, so loading or failed states never reach
                // the event below.
                val data = (state as? UiState.Success<*>)?.data
                if (data is ReturnsConfirmationData.Companion.ReturnsConfirmationData) {
                    // The constant key runs the effect once per entry of this branch into
                    // composition; new data arriving later does not rerun it, but a rebuilt view
                    // or a state that leaves and returns to success logs again.
                    LaunchedEffect(null) {
                        onConfirmationEffect(data)
                    }
                }
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Weight 1 gives the list the leftover height, which keeps the button row at
                    // the bottom of the screen.
                    LazyColumn(modifier = Modifier.weight(1f)
                    ) {
                        item { UI(state) }
                    }
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 24.dp, end = 24.dp, bottom = 32.dp
                            ), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
                    ) {
                        OutlinedButton(
                            modifier = Modifier.weight(1f),
                            onClick = {
                                OpenMyOrders(this@ReturnsConfirmationFragment, this@apply)()
                            },
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White, contentColor = minty7),
                            content = returnsConfirmationMyOrdersText
                        )
                        Spacer(Modifier.width(22.dp))
                        Button(
                            modifier = Modifier.weight(1f),
                            onClick = ::goToHome,
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(backgroundColor = minty7),
                            content = returnsConfirmationBackToHomeText
                        )
                    }
                }
            }
        }

    /**
     * finishAffinity closes this activity and those below it with the same affinity before
     * HomeActivity starts, so back from home cannot land in the return flow.
     */
    internal fun goToHome() {
        val intent = Intent(context, HomeActivity::class.java)
        activity?.let { ActivityCompat.finishAffinity(it) }
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view made again after a rotation keeps the request already sent. After the process
        // was ended the view model holds no result, so the request is sent again.
        if (savedInstanceState == null || viewModel.confirmReturns.value == null) {
            viewModel.confirmReturn(Furlink.returnsNetworkDataSource, args.header)
        }
        // Cancelling first means at most one survey launched here runs at a time.
        surveyJob?.cancel()
        surveyJob = Survey.launchSurvey(context, lifecycleScope, Survey.Trigger.POST_TERMINATION)
    }

    /**
     * Logs the outcome of the confirmed return once it is shown.
     */
    private fun onConfirmationEffect(data: ReturnsConfirmationData.Companion.ReturnsConfirmationData) {
        // return_id is sent as null when returnData is absent.
        Events.sendEvent(
            requireContext(),
            "DIY Return",
            "Return Confirmation Screen Opened",
            hashMapOf("status" to data.status, "return_id" to data.returnData?.displayId),
        )
    }

    /**
     * A restart after onStop keeps the view, so onViewCreated does not run and the survey is not
     * launched again.
     */
    override fun onStop() {
        super.onStop()
        surveyJob?.cancel()
    }

    @Composable
    private fun UI(state: UiState<*>?) {
        // A Success with null data and a null state both draw nothing; any other state, such as
        // loading or an error, is passed to LoadingScreen.
        when (state) {
            is UiState.Success ->
                if (state.data != null)
                    // The cast expects success data of this type, matching the check that drives
                    // the event above.
                    ReturnsConfirmationScreen(state.data as ReturnsConfirmationData.Companion.ReturnsConfirmationData)
            null -> {}
            else -> LoadingScreen(state)
        }
    }
}
