/*
 * Renders the active-orders group of the orders list and picks its background gradient from
 * whether any active order needs user action. Each of its two click handlers first logs an
 * analytics event through the ComposeView's context. The call-to-action handler then opens the
 * schedules deeplink, and the details handler hands off to the fragment's navigateToOrderDetails.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.red1
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.myorders.components.OrderInfoGroup
import com.brabevex.android.network.myordersV2.MyOrdersV2ResponseDto

/**
 * data may be null, and every read of it goes through safe calls. A null response therefore yields
 * the non-action gradient and a null order list.
 */
internal class ActiveOrdersItem(val data: MyOrdersV2ResponseDto?, val view: ComposeView, val fragment: MyOrdersV2Fragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {

        // Red gradient when the active orders need user action
        val brush = Brush.verticalGradient(
            colors = if (data?.orders?.actionsRequiredForFulfilment == true)
                listOf(white, red1, red1)
            else listOf(white, Color(0xFFCDEBEE), Color(0xFFCDEBEE))
        )

        // Display the "Active Orders" group
        OrderInfoGroup(
            mainText = "Active Orders",
            orderCta = true,
            onOrderCtaClick = { id, type, vertical, noOfItems ->
                if (view.context != null) Events.sendEvent(
                    view.context,
                    "My Orders", "User Action Cta Clicked",
                    hashMapOf(
                        "vertical" to vertical,
                        "user_action_type" to type,
                        "no_of_items" to noOfItems
                    )
                )
                DeeplinkUtil.handleDeeplink(
                    "brabevex://my/schedules?id=$id&type=$type",
                    fragment.requireContext()
                )
            },
            onOrderDetailsClick = { id, type, vertical ->
                if (view.context != null) Events.sendEvent(
                    view.context,
                    "My Orders", "Order Details Opened",
                    hashMapOf("vertical" to vertical)
                )
                fragment.navigateToOrderDetails(fragment.requireContext(), id, type, vertical)
            },
            backgroundGradient = brush,
            list = data?.orders?.activeOrders
        )
    }
}
