/*
 * Shows one order's details from the activity-scoped view model's ordersDetails LiveData and
 * starts the request once the view exists. OrderDetailsListContent builds the rows and receives
 * this fragment, so a row can call gotoOrderCancellation.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.myorders.viewmodel.MyOrderViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.UIState

/**
 * Details of one order (args: id and orderType), loaded from the server when the view is made;
 * its cancel action opens the order cancellation screen.
 */
class OrderDetailsFragment : Fragment() {

    /**
     * activityViewModels shares this instance with the activity's other fragments.
     */
    val viewModel: MyOrderViewModel by activityViewModels()

    private val args: OrderDetailsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Loading is the initial value until the LiveData holds a value.
            val state by viewModel.ordersDetails.observeAsState(UIState.Loading)
            AgoraTheme(themeType = ThemeType.GENERIC) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().background(white),
                    content = OrderDetailsListContent(this@OrderDetailsFragment, state)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts after onCreateView has set up the observer, using the id and order
        // type from the arguments.
        viewModel.getOrderDetails(Furlink.myOrdersNetworkDataSource, args.id, args.orderType)
    }

    /**
     * The id is passed as a String, e.g. 42 becomes "42", because the cancellation screen's
     * arguments take it that way; navigation goes by destination id with a bundle.
     */
    fun gotoOrderCancellation(id: Int, orderType: String) {
        findNavController().navigate(
            R.id.orderCancellationFragment,
            OrderCancellationFragmentArgs(id.toString(), orderType).toBundle()
        )
    }
}
