/*
 * Shows the result screen after a checkout payment, based on the view model's payment-summary
 * state. On first composition it starts a one-off timer that asks the view model for the payment
 * summary and posts meta. It also registers an observer that copies each meta value's user and
 * configurations into ZenState. The summary LiveData is read as Compose state, so each new UiState
 * recomposes the when block. Success shows StatusScreen, an error shows a fixed message, and
 * loading or any other state shows a spinner under a layer that blocks touches. A non-null
 * renewalsCityPlanId marks the flow as a renewal, which changes the summary request and adds a
 * user update.
 */
package com.brabevex.zenith.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.checkout.PaymentSummaryResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.screen.StatusScreen
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.toZenithUser
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdBlue10
import com.brabevex.zenith.ui.unlmtdUltraLightText

import java.util.Timer
import java.util.TimerTask

@Composable
fun StatusRoute(
    modifier: Modifier = Modifier,
    viewModel: CheckoutViewModel,
    paymentId: String,
    renewalsCityPlanId: Int?,
    onNavigate: (type: CheckoutDirection, data: Any?) -> Unit,
    onBackClick: () -> Unit
) {
    // observeAsState gives null until the LiveData emits, so the first frames fall through to the
    // else branch.
    val paymentSummary by viewModel.paymentSummary.observeAsState()

    // Keyed on Unit, so the timer and observer are set up once when this route enters composition,
    // not again on each recomposition.
    LaunchedEffect(key1 = Unit) {
        // Fetch the payment summary and meta after 8 seconds
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            // The TimerTask runs on the Timer's own background thread, not on the main thread.
            override fun run() {
                // The boolean is true exactly when renewalsCityPlanId is non-null, so the summary
                // request knows whether this is a renewal.
                viewModel.getPaymentSummary(ZenithNetLink.checkoutDataSource, renewalsCityPlanId != null, paymentId)
                viewModel.postMeta(ZenithNetLink.checkoutDataSource)
            }
        }, 8000)
        // Every meta emission is pushed to ZenState, including a null one, which passes null for
        // both the user and the configurations.
        viewModel.meta.observeForever {
            // The user is converted together with its userState; if meta or its user is null,
            // zenithUser is null.
            val zenithUser = it?.let { it1 ->
                it1.user?.toZenithUser(
                    state = it1.userState
                )
            }
            ZenState.updateZenithUser(zenithUser)
            ZenState.updateConfig(it?.configurations)
        }
    }

    when(val state = paymentSummary) {
        is UiState.Success<*> -> {
            // The cast allows null, so a Success carrying null data leaves summary null and this
            // branch draws nothing.
            val paymentSummaryResponse = state.data as PaymentSummaryResponse?
            val summary = paymentSummaryResponse?.summary
            if (renewalsCityPlanId != null) {
                val body = Util.createJsonRequestBody(
                    "cityPlanId" to renewalsCityPlanId
                )
                // Keyed on state, so putUser runs once for each distinct Success value rather than
                // on every recomposition; for example, a plan id of 42 sends a body built from
                // "cityPlanId" to 42.
                LaunchedEffect(state) { viewModel.putUser(body, ZenithNetLink.checkoutDataSource) {} }
            }
            if (summary != null) {
                val isSecondaryUser = renewalsCityPlanId != null
                // Logged once per summary, not again on each recomposition.
                LaunchedEffect(summary) { EventHelper.subscriptionBooked(isFromRenewals = isSecondaryUser, tenure = summary.tenureInMonths) }
                // Only this branch uses the caller's modifier; the other branches build a fresh
                // Modifier.
                StatusScreen(
                    data = summary,
                    fromRenewals = isSecondaryUser,
                    modifier = modifier
                        .fillMaxSize()
                        .background(unlmtdBlue10),
                    onNavigate = onNavigate,
                    onBackClick = onBackClick
                )
            }
        }
        is UiState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(unlmtdBlue10),
                contentAlignment = Alignment.Center
            ) {
                // The spinner comes first, so the clickable Column placed over it receives every
                // tap inside the Box.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = unlmtdUltraLightText
                )
                // Full-screen layer that consumes touches
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                }
            }
        }
        is UiState.Error -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(unlmtdBlue10),
                contentAlignment = Alignment.Center
            ) {
                // The outer setTextAlignment comes from a different TextStyleUtil than the
                // imported one, so it is fully qualified. It wraps a Montserrat medium style that
                // is tinted and centred.
                Text(
                    text = "We seem to have received your payment\nbut are currently unable to verify that",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(24.dp)
                        .fillMaxWidth(),
                    style = com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment(TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium,
                        unlmtdUltraLightText),
                        TextAlign.Center)
                )
            }
        }
        else -> {
            // Covers the null value before the first emission and any other UiState subtype,
            // drawing the same view as Loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(unlmtdBlue10),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = unlmtdUltraLightText
                )
                // Full-screen layer that consumes touches
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                }
            }
        }
    }
}
