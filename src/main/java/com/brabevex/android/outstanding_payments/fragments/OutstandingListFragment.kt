/*
 * Shows the user's outstanding dues as a Compose screen inside a fragment and starts payment of
 * them through PaymentModule. onViewCreated asks the activity-scoped view model to load the dues.
 * The Compose content observes the view model's outstandingPayments and createPayment LiveData. On
 * success it logs a page-opened event, lists each product and shows a pay button. A tap logs an
 * event and asks the view model to create a payment; its callback passes the payment id to
 * performPayment, which configures and launches PaymentModule using appState captured in
 * onCreateView.
 */
package com.brabevex.android.outstanding_payments.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.outstanding_payments.OutstandingPaymentsActivity
import com.brabevex.android.outstanding_payments.models.OutstandingPaymentsData
import com.brabevex.android.outstanding_payments.viewmodels.OutstandingPaymentsViewModel
import com.brabevex.android.pdp.CallState
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.ui.listener.VittiePaymentListener
import kotlin.collections.hashMapOf

class OutstandingListFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so the same instance, including the payment id stored on
     * success, is shared with every fragment of that activity.
     */
    private val viewModel: OutstandingPaymentsViewModel by activityViewModels()
    /**
     * Stays null when the application is not an AgoraApplication; performPayment then falls back
     * to default city and pin code.
     */
    private var appState: AgoraAppState? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        appState = (Furlink.application as? AgoraApplication)?.appState
        return ComposeView(requireContext()).apply {
            setContent {
                val outstandingPayments by viewModel.outstandingPayments.observeAsState()
                // Both states are null until their LiveData first emits, and each emission
                // recomposes this content. The LaunchedEffect below is keyed on null, so it logs
                // the page-opened event once when the Success branch enters composition, not on
                // every recomposition.
                val createPaymentUiState by viewModel.createPayment.observeAsState()

                (outstandingPayments as? UiState.Success<*>)?.let { payments ->
                    LaunchedEffect(null) { handleOutstandingData(payments.data as? OutstandingPaymentsData.Companion.OutstandingPaymentsData) }
                }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The weight gives the list all remaining height, so the pay button below
                    // keeps its place at the bottom of the column.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        // The whole product list is one lazy item, so all cards are composed
                        // together rather than one by one as they scroll in.
                        item { OutstandingList((outstandingPayments as? UiState.Success<*>)?.data) }
                    }

                    // The pay button exists only after a successful load; during loading or error
                    // only the empty list area is shown.
                    if (outstandingPayments is UiState.Success<*>) {
                        val outstandingPaymentsData =
                            (outstandingPayments as UiState.Success<*>).data as? OutstandingPaymentsData.Companion.OutstandingPaymentsData
                        androidx.compose.foundation.layout.Box(
                            modifier = Modifier.padding(24.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The click does not use the data captured here; proceedToPayment
                            // reads the view model's current value itself.
                            Card(
                                modifier = Modifier
                                    .clickable { proceedToPayment() }
                                    .height(48.dp)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(24.dp),
                                backgroundColor = "#069BAA".asColor,
                                elevation = 16.dp
                            ) {
                                androidx.compose.foundation.layout.Box(contentAlignment = Alignment.Center) {
                                    // With no total amount the label reads just "Pay " with
                                    // nothing after it.
                                    Text(
                                        text = "Pay ${outstandingPaymentsData?.outstandingAmountDetails?.totalAmount?.value ?: ""}",
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 16.sp,
                                        color = Color.White
                                    )
                                }
                            }
                        }
                    }
                }
                // Declared after the Column, so while a payment is being created the loading
                // screen is drawn over the list and button.
                if (createPaymentUiState is UiState.Loading) {
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        LoadingScreenWithError(CallState.LOADING, ErrorStateViewData())
                    }
                }
            }
        }
    }


    /**
     * Takes Any? so callers can pass unchecked Success data; anything other than
     * OutstandingPaymentsData, or null products, renders nothing.
     */
    @Composable
    fun OutstandingList(data: Any?) {
        if (data !is OutstandingPaymentsData.Companion.OutstandingPaymentsData) return
        data.outstandingAmountDetails?.products
            ?.forEach {
                val pledgingCardHorizontalPadding = 16.dp
                val pledgingCardVerticalPadding = 8.dp
                val pledgingCornerRad = 16.dp
                val pledgingCardElevation = 8.dp
                // One card per product, in the order the products list gives them.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(pledgingCornerRad))
                        .padding(
                            horizontal = pledgingCardHorizontalPadding,
                            vertical = pledgingCardVerticalPadding
                        ),
                    elevation = pledgingCardElevation
                ) {
                    ProductCardContent(it)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so dues are reloaded each time the fragment's view is
        // rebuilt.
        viewModel.getOutstandingPayments(Furlink.getOutstandingPaymentsDataSource())
    }

    /*
     * This function will send create orders event for payment module and handle it's response
     */

    private fun proceedToPayment() {
        // When the state is not Success, this is null and the event below is still sent, with a
        // null amount.
        val uiStateData =
            (viewModel.outstandingPayments.value as? UiState.Success<*>)?.data
                ?.let { it as? OutstandingPaymentsData.Companion.OutstandingPaymentsData }

        Events.sendEvent(
            requireContext(),
            "DIY Outstanding Settlements",
            "Outstanding Settlements Payment Initiated",
            hashMapOf("total_payable_amount" to uiStateData?.outstandingAmountDetails?.totalAmount?.value)
        )


        // performPayment runs only when the view model invokes this callback with a payment id.
        viewModel.createPayment(
            Furlink.getOutstandingPaymentsDataSource()
        ) { performPayment(it) }
    }


    /** Logs the page as opened with the amount the user owes. */
    private fun handleOutstandingData(data: OutstandingPaymentsData.Companion.OutstandingPaymentsData?) {
        Events.sendEvent(
            requireContext(),
            "DIY Outstanding Settlements",
            "Outstanding Settlements Page Opened",
            hashMapOf("total_payable_amount" to data?.outstandingAmountDetails?.totalAmount?.value)
        )
    }

    /**
     * All PaymentModule fields and the listener are set before launch, so the payment module
     * starts with this payment's id and location.
     */
    private fun performPayment(paymentId: String) {

        PaymentModule.paymentId = paymentId
        // Example: with no app state or no city value, cityId becomes "1"; otherwise the city
        // value's string form is used.
        PaymentModule.cityId = appState?.cityId?.value?.toString() ?: "1"
        PaymentModule.pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        PaymentModule.setPaymentListener(object : VittiePaymentListener {
            override fun onPaymentSuccess(
                id: String,
                brabevexPaymentId: String,
            ) {
                // The id is stored in the shared view model before asking the activity to show the
                // summary. If the host is not an OutstandingPaymentsActivity, no navigation
                // happens.
                viewModel.setBrabevexPaymentId(brabevexPaymentId)
                (activity as? OutstandingPaymentsActivity)?.navigateToSummary()
            }

            override fun onPaymentFailure(
                message: String,
                brabevexPaymentId: String,
            ) {
                // On failure the user only sees the message; the screen stays as it is, so they
                // can tap pay again.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

        })
        PaymentModule.launch(1)
    }

}
