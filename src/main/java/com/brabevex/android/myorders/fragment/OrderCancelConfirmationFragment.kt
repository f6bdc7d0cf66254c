package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.brabevex.android.myorders.viewmodel.MyOrderViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.UIState

/**
 * Sends the cancellation (the products and reasons of the earlier screens) when the view is made,
 * and shows its result.
 */
class OrderCancelConfirmationFragment : Fragment() {

    val viewModel: MyOrderViewModel by activityViewModels()

    private val args: OrderCancelConfirmationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AgoraTheme {
                    OrderCancelConfirmationContent(
                        viewModel.cancelOrderConfirmation.observeAsState(UIState.Loading),
                        this@OrderCancelConfirmationFragment
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view made again after a rotation keeps the request already sent. After the process
        // was ended the view model holds no result, so the request is sent again.
        if (savedInstanceState == null || viewModel.cancelOrderConfirmation.value == null) {
            viewModel.cancelOrderConfirmation(
                Furlink.myOrdersNetworkDataSource, args.orderId.toString(), args.orderType, args.cancelOrderHeader
            )
        }
    }
}
