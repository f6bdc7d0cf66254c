/*
 * Renders the orders page as one lazy column: a sticky header, a gap, server-driven widgets, then
 * the orders section. Widgets are read from a HomeResponseV2Dto in the injection state. Each
 * widget's data is re-serialized through Gson into the DTO that its template type names. Unknown
 * templates and failed conversions draw nothing. The orders section picks a loading screen, a
 * no-orders screen or one card per OrderInfo from its UiState, and every click listener is built
 * with the fragment.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.component.LoadingScreenWithError
import com.brabevex.android.home.InjectionWidget1
import com.brabevex.android.home.toInjectionWidget1Data
import com.brabevex.android.myorders.components.list.OrderListCard
import com.brabevex.android.myorders.models.OrderInfo
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.home.InjectionWidget1Dto
import com.brabevex.android.pdp.CallState
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.HorizontalListWidget
import com.google.gson.Gson

/**
 * The opt-in is required by stickyHeader; both state parameters may be null, and a null state
 * simply omits its section.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OrdersListScreen(
    injectionWidget: UiState<*>?,
    fragment: OrdersListFragment,
    gson: Gson,
    ordersListUiState: UiState<*>?
) {
    LazyColumn(modifier = Modifier.fillMaxSize().background(gray2)) {
        // The header stays pinned at the top while the widgets and orders scroll beneath it.
        stickyHeader {
            OrdersListStickyHeader(fragment = fragment)
        }
        item {
            OrdersListHeaderGap()
        }
        // Widgets appear only for a Success state with non-null data; loading or error states of
        // this section draw nothing.
        if (injectionWidget is UiState.Success && injectionWidget.data != null) {
            // Data of any other type casts to null, and orEmpty turns that into an empty list, so
            // no widget items are emitted.
            val response = injectionWidget.data as? HomeResponseV2Dto
            val widgets = response?.widgets.orEmpty()
            // Keys from WidgetKeyFunction let Compose keep each widget's item identity across
            // recompositions; the item argument is ignored and the widget is re-read by index from
            // the same list.
            itemsIndexed(
                items = widgets,
                key = WidgetKeyFunction
            ) { index, _ ->
                val widget = widgets[index]
                // Null data, template or type gives a null template, which matches neither branch,
                // so the item stays empty.
                val template = widget.data?.template?.type

                if (template == "INJECTION_WIDGET_1") {
                    // INJECTION_WIDGET_1
                    val injectionWidgetDto = try {
                        // The data is turned into a JSON tree and parsed again as
                        // InjectionWidget1Dto; asJsonObject throws if it does not serialize to an
                        // object, and the catch maps that to null.
                        gson.fromJson(gson.toJsonTree(widget.data).asJsonObject, InjectionWidget1Dto::class.java)
                    } catch (e: Exception) {
                        // The failure is only printed, so a malformed widget drops out of the list
                        // instead of ending the screen.
                        e.printStackTrace()
                        null
                    }
                    // The mapper result is nullable too, and a null result also draws nothing.
                    val injectionWidgetData = injectionWidgetDto?.toInjectionWidget1Data()
                    if (injectionWidgetData != null) {
                        InjectionWidget1(
                            data = injectionWidgetData,
                            clickListener = InjectionWidgetCardListener(
                                fragment = fragment,
                                widget = widget
                            ),
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                        )
                    }
                } else if (template == "HORIZONTAL_LIST_1") {
                    // HORIZONTAL_LIST_1
                    val horizontalWidget = try {
                        // The same JSON round trip as above, this time targeting
                        // HorizontalListDto.
                        gson.fromJson(gson.toJsonTree(widget.data).asJsonObject, HorizontalListDto::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (horizontalWidget != null) {
                        // The parsed DTO goes both to the widget and to its listener, together
                        // with the raw widget item.
                        HorizontalListWidget(
                            widgetData = horizontalWidget,
                            clickListener = HorizontalListWidgetInteraction(
                                horizontalWidget = horizontalWidget,
                                fragment = fragment,
                                widgetItem = widget
                            )
                        )
                    }
                }
            }
        }

        // All orders are emitted inside this single lazy item, so the cards are composed together
        // rather than one lazy row each.
        item {
            // A null state leaves the item empty, as does any UiState that is not Success, Loading
            // or Error.
            if (ordersListUiState != null) {
                if (ordersListUiState is UiState.Success<*>) {
                    // Data of any other type casts to null and is handled like an empty list.
                    val orders = ordersListUiState.data as? List<*>
                    if (orders != null && orders.isNotEmpty()) {
                        for (order in orders) {
                            // Elements that are not OrderInfo are skipped and leave no
                            // placeholder.
                            if (order is OrderInfo) {
                                // Each card gets a listener bound to its own order, while the
                                // footer listener is built from the fragment alone.
                                OrderListCard(
                                    orderInfo = order,
                                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                                    OrderCardClickListener(
                                        fragment = fragment,
                                        orderInfo = order
                                    ),
                                    OrdersFooterClickListener(fragment = fragment)
                                )
                            }
                        }
                    } else {
                        // An empty or unreadable result is shown with the FAILED call state and
                        // the no-orders message, filling the parent's height.
                        LoadingScreenWithError(
                            callState = CallState.FAILED,
                            errorData = ErrorStateViewData(
                                imageResId = R.drawable.ic_error_r2d2,
                                title = "Uh-oh, looks like you don't have any orders!"
                            ),
                            modifier = Modifier.fillParentMaxHeight()
                        )
                    }
                } else if (ordersListUiState is UiState.Loading) {
                    // While loading, the item fills the parent's height and passes a default
                    // ErrorStateViewData.
                    LoadingScreenWithError(
                        callState = CallState.LOADING,
                        errorData = ErrorStateViewData(),
                        modifier = Modifier.fillParentMaxHeight()
                    )
                } else if (ordersListUiState is UiState.Error) {
                    // An Error state renders exactly the same screen as an empty Success result.
                    LoadingScreenWithError(
                        callState = CallState.FAILED,
                        errorData = ErrorStateViewData(
                            imageResId = R.drawable.ic_error_r2d2,
                            title = "Uh-oh, looks like you don't have any orders!"
                        ),
                        modifier = Modifier.fillParentMaxHeight()
                    )
                }
            }
        }
    }
}
