/*
 * Shows the result of an outstanding-payment settlement as a Compose screen inside a fragment.
 * onViewCreated asks the activity-scoped view model to load the summary from the Furlink data
 * source. The composable observes the view model's paymentSummary LiveData and switches between
 * loading, error and success views. On success it passes the data to SuccessScreen, which picks
 * the success or failure look and sends an analytics event. Both the top bar's up action and the
 * bottom button call goHome, which clears the task and opens HomeActivity.
 */
package com.brabevex.android.outstanding_payments.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.outstanding_payments.models.OutstandingPaymentSummaryData.Companion.OutstandingPaymentSummaryData
import com.brabevex.android.outstanding_payments.viewmodels.OutstandingPaymentsViewModel
import com.brabevex.android.pdp.CallState
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.TopBarWithUp

class OutstandingPaymentSummary : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its loaded summary.
     */
    private val viewModel: OutstandingPaymentsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // observeAsState yields null until the LiveData emits a value, and null falls into
                // the empty else branch, so only the top bar and the button show at first.
                val state by viewModel.paymentSummary.observeAsState()
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Box(modifier = Modifier.padding(horizontal = 8.dp)) {
                        TopBarWithUp(title = "Payment details", onUpClick = { goHome() })
                    }

                    // Binding the delegated state to a local value lets the is-checks smart-cast
                    // it, which makes uiState.data reachable in the Success branch.
                    when (val uiState = state) {
                        is UiState.Loading -> {
                            LoadingScreenWithError(
                                callState = CallState.LOADING,
                                errorData = ErrorStateViewData()
                            )
                        }

                        is UiState.Error -> {
                            // Unlike Loading, the error view takes weight, so it fills the
                            // leftover height the same way the success result does.
                            LoadingScreenWithError(
                                callState = CallState.FAILED,
                                errorData = ErrorStateViewData(
                                    R.drawable.ic_error_r2d2,
                                    "Something went sideways"
                                ),
                                modifier = Modifier.weight(1f)
                            )
                        }

                        is UiState.Success -> {
                            // Weight makes the result fill the leftover height, which pushes the
                            // button to the bottom. Loading does not use weight, so there the
                            // button follows directly after it.
                            SuccessScreen(
                                modifier = Modifier.weight(1f),
                                uiState.data as? OutstandingPaymentSummaryData
                            )
                        }

                        else -> {}
                    }

                    // Rendered after the when block in every state, including loading and error,
                    // so the user can always leave this screen.
                    Box (modifier = Modifier.fillMaxWidth()) {
                        Button(
                            onClick = {
                                goHome()
                            },
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(bottom = 50.dp),
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Minty7)
                        ) {
                          Text(text = "Go Home")
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens HomeActivity as the only thing the user returns to, instead of stacking it on top of
     * the payment flow.
     */
    fun goHome() {
        val intent = Intent(context, HomeActivity::class.java)
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity; the null check guards the non-null assertion on the next line.
        if (activity != null)
            ActivityCompat.finishAffinity(activity!!)
        // startActivity is called on the fragment, so the fragment must still be attached when
        // goHome runs.
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Draws the result icon, title and subtitle, centred in the space that the weight modifier
     * from the caller gives it.
     */
    @Composable
    fun SuccessScreen(
        modifier: Modifier,
        data: OutstandingPaymentSummaryData?
    ) {
        // A null summary object, or data of another type that turned null in the safe cast, emits
        // nothing and sends no event. With no weighted child, the button then sits right under the
        // top bar.
        if (data == null) {
            return
        }
        val summary = data.summary
        // The match is exact and case-sensitive. A missing summary, a missing status, or a value
        // such as "PENDING" or "completed" all count as failure.
        val isPaymentSuccess = summary?.paymentStatus == completed
        val event = if (isPaymentSuccess) "Outstanding Settlements Success"
        else
            "Outstanding Payment Failed"
        // Sent once per summary result, not on every recomposition of SuccessScreen.
        LaunchedEffect(data) {
            // The amount value may be null when the summary or its total is absent; it is sent as
            // is.
            Events.sendEvent(
                requireContext(),
                "DIY Outstanding Settlements",
                event,
                hashMapOf(
                    "total_payable_amount" to summary?.totalAmount?.value
                )
            )
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same flag chooses the icon, the title and the subtitle, so all three always
            // agree.
            Image(
                painter = painterResource(
                    id =
                    if (isPaymentSuccess) {
                        R.drawable.ic_order_cancel_successful
                    } else R.drawable.ic_order_cancel_failed
                ),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )

            val helpText = if (isPaymentSuccess) {
                "Payment Successful"
            } else "Payment Failed"

            Text(
                text = helpText,
                modifier = Modifier.padding(top = 12.dp),
                style = AgoraTextStyle.H14.workSans.semiBold.setColor("#222222".getAsColor())
            )

            // When no display value is present, the fallback "₹ " is put into the sentence
            // instead.
            val subtitle = if (isPaymentSuccess) {
                "Sit back and relax, your payment of ${summary?.totalAmount?.displayValue ?: "₹ "} has been successfully received!"
            } else {
                "There is an issue with your payment. Please retry your payment to proceed with the order."
            }

            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 54.dp, vertical = 12.dp),
                style = AgoraTextStyle.Small.workSans.regular.setColor("#222222".getAsColor()),
                textAlign = TextAlign.Center
            )

        }

    }

    /**
     * Runs every time the view is created, for example when returning from the back stack, so the
     * summary is requested again each time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result arrives through paymentSummary, which the composable set up in onCreateView
        // is already observing.
        viewModel.paymentSummary(Furlink.getOutstandingPaymentsDataSource())
    }

    /**
     * The payment status value that SuccessScreen treats as a successful payment.
     */
    private val completed = "COMPLETED"

}
