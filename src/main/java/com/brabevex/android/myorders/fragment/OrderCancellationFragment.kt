/*
 * Shows a Compose screen where the user picks which products of an order to cancel, then moves on
 * to the cancellation questions screen. When the view is created, a load is started on the
 * activity-scoped `MyOrderViewModel`. `UI` observes `cancelOrder` and, on `UIState.Success` with
 * `OrderCancelData`, logs an open event and renders checkboxes. The checkboxes and the Continue
 * button share one `SnapshotStateMap` of selected products. `gotoQuestions` reads the view model's
 * current value again, logs the selection, builds product headers and navigates with them.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.events.Events
import com.brabevex.android.myorders.components.cancel.OrderCancellationCheckboxes
import com.brabevex.android.myorders.mapper.toGenericEnrichments
import com.brabevex.android.myorders.models.OrderCancelData
import com.brabevex.android.myorders.models.OrderCancelProductData
import com.brabevex.android.myorders.viewmodel.MyOrderViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.util.CancelOrderProductHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.UIState
import com.brabevex.android.util.Util

class OrderCancellationFragment : Fragment() {

    /**
     * Activity-scoped, so `cancelOrder` state is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    val viewModel: MyOrderViewModel by activityViewModels()

    private val args: OrderCancellationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                UI(viewModel.cancelOrder.observeAsState())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null `id` no load is started, so the screen renders only if the shared view model
        // already holds a `Success` value.
        args.id?.let {
            viewModel.cancelOrder(
                Furlink.myOrdersNetworkDataSource, it, args.orderType,
            )
        }
    }

    private fun gotoQuestions(
        selectedProducts: SnapshotStateMap<OrderCancelProductData, Boolean>,
    ) {
        // The Continue button is already disabled on an empty map, so this return also covers any
        // call made without a selection.
        if (selectedProducts.isEmpty()) {
            return
        }
        // Reads the LiveData value directly rather than the Compose state, so it acts on the
        // latest emitted state.
        val cancellationData = viewModel.cancelOrder.value
        if (cancellationData is UIState.Success) {
            val orderData = cancellationData.data as OrderCancelData
            // The `!!` uses below rely on this check; if either field is null, the click does
            // nothing and no event is sent.
            if (orderData.enrichments != null && orderData.order != null) {
                Events.sendEvent(
                    requireContext(),
                    "DIY Cancellation",
                    "Cancelled Products Selected",
                    hashMapOf(
                        "number_of_selected_products" to selectedProducts.size,
                        "order_id" to orderData.order?.id,
                        "vertical" to orderData.order?.vertical,
                    ),
                )
                // Only the map keys are read, never the Boolean values. For example, two keys give
                // two headers and `number_of_selected_products` = 2.
                val cancelOrderProductHeader =
                    selectedProducts.map { CancelOrderProductHeader(it.key.id, it.key.type) }
                // The enrichments list in the header is passed empty; enrichments travel
                // separately as the first navigation argument.
                val productsAndEnrichments =
                    ProductsAndEnrichmentsHeader(
                        cancelOrderProductHeader,
                        arrayListOf(),
                    )
                val action = OrderCancellationFragmentDirections
                    .actionOrderCancellationFragmentToOrderCancelQuestionsFragment(
                        orderData.enrichments!!.toGenericEnrichments(),
                        orderData.order!!.id,
                        productsAndEnrichments,
                        args.orderType,
                        orderData.order!!.vertical,
                    )
                findNavController().navigate(action)
            }
        }
    }

    @Composable
    private fun UI(uiState: State<UIState?>) {
        AgoraTheme {
            // `remember` keeps the selection across recompositions of this composable, but not
            // across recreation of the composition.
            val selectedProducts = remember { mutableStateMapOf<OrderCancelProductData, Boolean>() }
            // The bottom bar reads `selectedProducts`, so toggling a checkbox recomposes the
            // button and updates its `enabled` flag.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = { activity?.onBackPressed() }) {
                                // A null `contentDescription` leaves the back icon without an
                                // accessibility label.
                                Icon(Icons.Default.ArrowBack, contentDescription = null)
                            }
                        },
                    )
                },
                bottomBar = {
                    Button(
                        onClick = { gotoQuestions(selectedProducts) },
                        enabled = selectedProducts.isNotEmpty(),
                    ) {
                        Text("Continue")
                    }
                },
            ) { contentPadding ->
                Column(modifier = Modifier.padding(contentPadding)) {
                    // Reading `uiState.value` here makes this column recompose whenever the
                    // LiveData emits.
                    val state = uiState.value
                    if (state is UIState.Success) {
                        // The safe cast yields null for any other payload type, in which case
                        // nothing is rendered and the open event is skipped.
                        val data = state.data as? OrderCancelData
                        // Keyed on `data`, so the event is sent once per distinct value rather
                        // than on every recomposition.
                        LaunchedEffect(data) {
                            logScreenOpenEvent(data)
                        }
                        data?.let { CancelOrderContent(it, selectedProducts) }
                    }
                }
            }
        }
    }

    @Composable
    private fun CancelOrderContent(
        data: OrderCancelData,
        selectedProducts: SnapshotStateMap<OrderCancelProductData, Boolean>,
    ) {
        val order = data.order
        // The heading appears only for a non-empty product list, while the spacer and checkboxes
        // below appear whenever `order` is non-null.
        if (order?.products?.isNotEmpty() == true) {
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = "Select products you want to cancel",
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, gray8),
            )
        }
        order?.let {
            Spacer(modifier = Modifier.height(24.dp))
            OrderCancellationCheckboxes(it.products, selectedProducts)
        }
    }

    /**
     * Attributes taken from a null `order` are sent as null values; `order_type` comes from the
     * navigation arguments, not the loaded data.
     */
    private fun logScreenOpenEvent(data: OrderCancelData?) {
        if (data == null) {
            return
        }
        Events.sendEvent(
            requireContext(),
            "DIY Cancellation",
            "Product Cancellation List Opened",
            hashMapOf(
                "order_id" to data.order?.id,
                "number_of_products" to data.order?.products?.size,
                "vertical" to data.order?.vertical,
                "order_type" to Util.getOrderTypeAttributeValue(args.orderType),
            ),
        )
    }
}
