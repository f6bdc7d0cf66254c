/*
 * Asks the fragment's view model to fetch orders and injection widgets from the shared Furlink
 * data sources, but only while the observed state is still null.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.runtime.State
import com.brabevex.android.network.Furlink
import com.brabevex.android.ui.UiState

suspend fun loadOrdersIfMissing(ordersData: State<UiState<*>?>, fragment: OrdersListFragment) {
    // Fetch only when nothing has been loaded yet.
    if (ordersData.value == null) {
        fragment.viewModel.getOrdersAndInjectionWidgets(
            Furlink.myOrdersNetworkDataSource,
            Furlink.homeNetworkDataSource
        )
    }
}
