package com.brabevex.android.myorders.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.InjectionCardData
import com.brabevex.android.home.InjectionCardListener
import com.brabevex.android.myorders.models.OrderInfo
import com.brabevex.android.myorders.viewmodel.MyOrderViewModel
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.HorizontalListWidgetClickListener
import com.google.gson.Gson

/**
 * The older orders list (v1/orders, one card per checkout with its rent and buy orders, under the
 * MY_ORDERS layout's widgets); a cancellation's confirmation leads here. Cards open the order's
 * details; the order's buy-out widget leads to the newer orders page.
 */
class OrdersListFragment : Fragment() {
    /** Shared with the activity's other fragments, so orders loaded once stay loaded. */
    internal val viewModel: MyOrderViewModel by activityViewModels()

    private val gson = Gson()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val ordersData: State<UiState<*>?> = viewModel.ordersData.observeAsState()
                val injectionWidget: State<UiState<*>?> = viewModel.injectionWidget.observeAsState()
                LaunchedEffect(Unit) {
                    loadOrdersIfMissing(ordersData, this@OrdersListFragment)
                }
                AgoraTheme(themeType = ThemeType.GENERIC) {
                    OrdersListScreen(injectionWidget.value, this@OrdersListFragment, gson, ordersData.value)
                }
            }
        }
}

/** The pinned top bar: back and the page's title. */
@Composable
internal fun OrdersListStickyHeader(fragment: OrdersListFragment) {
    Row(
        modifier = Modifier.fillMaxWidth().background(white).padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { fragment.activity?.onBackPressed() }, content = `ComposableSingletons$OrdersListFragmentKt`.lambda_1)
        Text("My orders", style = AgoraTextStyle.H11.workSans.semiBold)
    }
}

/** The gap under the top bar. */
internal val OrdersListHeaderGap: @Composable LazyItemScope.() -> Unit = `ComposableSingletons$OrdersListFragmentKt`.lambda_2

/** A widget row's key: its id, with its place for widgets that share one. */
internal val WidgetKeyFunction: (Int, WidgetItemDto) -> Any = { index, widget -> "${widget.id}-$index" }

/** A card of an injection widget follows its link; its button the alternate link. */
internal class InjectionWidgetCardListener(val fragment: OrdersListFragment, val widget: WidgetItemDto) : InjectionCardListener {
    override fun onCardClick(data: InjectionCardData) {
        DeeplinkUtil.handleDeeplink(data.cta?.deeplink, fragment.requireContext())
    }

    override fun onCtaClick(data: InjectionCardData) {
        DeeplinkUtil.handleDeeplink(data.alternateCta?.deeplink, fragment.requireContext())
    }
}

/** A horizontal list's products open their page; its header and footer follow their links. */
internal class HorizontalListWidgetInteraction(
    val horizontalWidget: HorizontalListDto,
    val fragment: OrdersListFragment,
    val widgetItem: WidgetItemDto
) : HorizontalListWidgetClickListener {
    override fun onChildClick(permalink: String, data: Any?) {
        fragment.startActivity(Intent(fragment.requireContext(), PdpActivity::class.java).putExtra("permaLink", permalink))
    }

    override fun onFooterClick(data: HorizontalListDto, cta: CtaDto?) {
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, fragment.requireContext())
    }

    override fun onHeaderClick(data: HorizontalListDto, cta: CtaDto?) {
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, fragment.requireContext())
    }
}

/** An order card opens that order's details. */
internal class OrderCardClickListener(val fragment: OrdersListFragment, val orderInfo: OrderInfo) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            OrdersListFragmentDirections.actionOrdersListFragmentToOrderDetailsFragment(orderInfo.type, orderInfo.orderId)
        )
    }
}

/** The buy-out widget of a card leads to the newer orders page, where each order offers its buy-out. */
internal class OrdersFooterClickListener(val fragment: OrdersListFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(OrdersListFragmentDirections.actionOrdersListFragmentToMyOrdersV2Fragment())
    }
}
