/*
 * Shows the orders page from a State holding the load result. Until that result is a Success with
 * a MyOrdersV2ResponseDto, the data is null, so the active and past order lists get null. The
 * fragment and view are passed down to the header, active-orders and click handlers.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.myorders.components.OrderInfoGroup
import com.brabevex.android.network.myordersV2.MyOrdersV2ResponseDto
import com.brabevex.android.ui.UiState

/**
 * The orders page: the pinned top bar, the active orders (with their user actions) and the past
 * orders; a loading overlay covers it while the orders load.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun OnCreateViewContent(
    orders: State<UiState<*>?>,
    fragment: MyOrdersV2Fragment,
    view: ComposeView
) {
    val state = orders.value
    // A Loading state, an error, or a Success carrying another type all leave data null.
    val data = (state as? UiState.Success<*>)?.data as? MyOrdersV2ResponseDto
    Box(modifier = Modifier.fillMaxSize().background(white)) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // StickyHeaderContent(fragment) returns a function, which is called here with this
            // item scope.
            stickyHeader { StickyHeaderContent(fragment)(this) }
            item { ActiveOrdersItem(data, view, fragment)(this) }
            item {
                OrderInfoGroup(
                    mainText = "Past Orders",
                    orderCta = false,
                    onOrderCtaClick = OtherOrdersDeeplink(fragment),
                    onOrderDetailsClick = OtherOrdersDetails(fragment),
                    backgroundGradient = Brush.verticalGradient(listOf(white, white)),
                    list = data?.orders?.pastOrders
                )
            }
        }
        // Drawn after the LazyColumn inside the Box, so it sits on top of the list rather than
        // replacing it.
        if (state is UiState.Loading) {
            LoadingScreen(UiState.Loading)
        }
    }
}
