/*
 * Renders the order summary shown after a successful payment. A top bar's up action reuses the
 * continue-shopping callback. When the summary carries a payment status, the screen also shows the
 * paid amount, an optional upsell card, a dashed divider and the detailed status block, which
 * slides in from below. Most inputs pass straight through to OrderStatusSuccessContent.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.components.SuccessHeader
import com.brabevex.android.cart.components.UpsellOfferCard
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.widget.TopBarWithUp

@Composable
internal fun OrderStatusSuccessScreenContent(
    continueShoppingClick: () -> Unit,
    data: OrderSummaryDataDto?,
    offerData: OfferInfo?,
    onUpsellOfferClick: () -> Unit,
    orderStatus: PaymentStatus,
    rentData: OrderStatusItemData?,
    buyData: OrderStatusItemData?,
    status: PaymentStatus,
    context: Context,
    onDeeplinkNav: (String) -> Unit,
    buyVertical: String,
    onKycClick: () -> Unit
) {
    // Starts hidden so the status content slides in once composed
    var showContent by remember { mutableStateOf(false) }
    // Keyed on Unit, this effect runs once when the screen enters composition. The flag is
    // therefore false in the first composition and true afterwards, which gives AnimatedVisibility
    // a change to animate.
    LaunchedEffect(Unit) {
        showContent = true
    }
    // The Column's 48.dp top padding below keeps its content clear of this bar.
    Box(modifier = Modifier.fillMaxSize()) {
        TopBarWithUp(
            "Order Summary",
            { continueShoppingClick() },
            Modifier
                .align(Alignment.TopCenter)
                .padding(start = 8.dp, top = 4.dp, end = 8.dp)
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, top = 48.dp, end = 24.dp)
            .background(Color.Transparent),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null data, a null summary or a null or empty paymentStatus leaves only the top bar
        // visible.
        if (!data?.summaryDataDto?.paymentStatus.isNullOrEmpty()) {
            // A missing amount falls back to the rupee sign followed by a space.
            SuccessHeader(amount = data?.summaryDataDto?.paymentAmount?.displayValue ?: "\u20b9 ")
            // Only whether offerData is null matters here; none of its fields reach the card.
            if (offerData != null) {
                UpsellOfferCard(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)) {
                    onUpsellOfferClick()
                }
            }
            DashedLine(
                height = 1.dp,
                dashWidth = 12f,
                modifier = Modifier.padding(top = 8.dp)
            )
            AnimatedVisibility(
                visible = showContent,
                enter = slideInVertically(initialOffsetY = { it })
            ) {
                OrderStatusSuccessContent(
                    orderStatus,
                    rentData,
                    buyData,
                    status,
                    data,
                    continueShoppingClick,
                    context,
                    onDeeplinkNav,
                    buyVertical,
                    onKycClick
                )
            }
        }
    }
}
