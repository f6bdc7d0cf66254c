/*
 * Hosts the orders screen as a ComposeView whose content observes the orders state of an
 * activity-scoped view model. On its first composition it triggers one fetch and a page-open
 * event, and it passes the state to OnCreateViewContent under the generic theme.
 * navigateToOrderDetails is the shared exit for item clicks: it routes UNLMTD orders to a
 * subscriptions deeplink and sends any other order with an id through the navigation graph.
 */
package com.brabevex.android.myorders.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.myorders.viewmodel.MyOrderViewModel
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.myordersV2.MyOrdersV2ResponseDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

const val UNLMTD = "UNLMTD"

class MyOrdersV2Fragment : Fragment() {
    /**
     * The view model is scoped to the activity, so its instance and its last loaded orders outlive
     * this fragment's view.
     */
    internal val viewModel: MyOrderViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())

        view.setContent {
            val databaseOrders: State<UiState<*>?> = viewModel.myOrdersV2.observeAsState()

            // Fetch orders data when the composable is first launched
            LaunchedEffect(Unit) {
                viewModel.getMyOrdersV2(Furlink.myOrdersNetworkDataSource)
                view.context?.let {
                    Events.sendEvent(it, "My Orders", "My Orders Page Open", HashMap())
                }
            }

            // Apply theme
            AgoraTheme(themeType = ThemeType.GENERIC) {
                // Main content display
                OnCreateViewContent(databaseOrders, this@MyOrdersV2Fragment, view)
            }

        }

        return view
    }

    /**
     * Navigate to the order details screen, or to the subscriptions deeplink for UNLMTD orders
     */
    internal fun navigateToOrderDetails(context: Context, id: Int?, type: String?, vertical: String?) {
        // Order matters here: the UNLMTD vertical wins even when an id is present, and otherwise a
        // null id does nothing. For example, id 7, type null and vertical "FOOD" navigate with
        // type "" and id "7".
        when {
            vertical == "UNLMTD" -> DeeplinkUtil.handleDeeplink("unlmtd/subscriptions", context)
            id != null -> {
                val action = MyOrdersV2FragmentDirections.actionMyOrdersV2FragmentToOrderDetailsFragment(type ?: "", id.toString())
                findNavController().navigate(action)
            }
        }
    }


}
