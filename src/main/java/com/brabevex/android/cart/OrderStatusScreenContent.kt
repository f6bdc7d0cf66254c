/*
 * Draws the order result screen from an order summary and picks its layout from the parsed payment
 * status. A held payment (INCOMPLETE, LIMBO, PENDING or INITIATED) shows a pause icon, a section
 * card and one continue button. A failed payment shows a warning icon, the order summary card, and
 * continue and retry buttons. A completed payment hands everything to the success screen, along
 * with the parsed SMS payment status. The caller's click callbacks are passed down to the buttons
 * and child screens.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.util.AgoraTheme

/**
 * Draws nothing inside the column when data, its summary or its paymentStatus is null or empty.
 * The screen's contents depend on that paymentStatus string.
 */
@Composable
internal fun OrderStatusScreenContent(
    data: OrderSummaryDataDto?,
    continueShoppingClick: () -> Unit,
    retryPaymentClick: () -> Unit,
    offerData: OfferInfo?,
    trackOrderClick: () -> Unit,
    onKycClick: () -> Unit,
    onDeeplinkNav: (String) -> Unit,
    onUpsellOfferClick: (OfferInfo) -> Unit
) {
    // fillMaxSize gives the column a bounded height, so the weighted spacers below can push the
    // buttons to the bottom of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty status string is skipped here rather than parsed. If it were parsed,
        // valueOf("") would throw and the screen would show as failed.
        if (data?.summaryDataDto?.paymentStatus.isNullOrEmpty().not()) {
            // Unknown status values are treated as a failed payment
            val paymentStatus = data?.summaryDataDto?.paymentStatus?.run {
                try {
                    PaymentStatus.valueOf(uppercase())
                } catch (e: Exception) {
                    PaymentStatus.FAILED
                }
            }
            // Parsed on every pass but read only in the COMPLETED branch. A null smsPaymentStatus
            // stays null here, while an empty or unknown value becomes FAILED because valueOf
            // throws.
            val smsStatus = data?.summaryDataDto?.smsPaymentStatus?.run {
                try {
                    PaymentStatus.valueOf(uppercase())
                } catch (e: Exception) {
                    PaymentStatus.FAILED
                }
            }
            // The three ifs below test the same value, so at most one layout is drawn on any pass.
            if (paymentStatus == PaymentStatus.INCOMPLETE
                || paymentStatus == PaymentStatus.LIMBO
                || paymentStatus == PaymentStatus.PENDING
                || paymentStatus == PaymentStatus.INITIATED
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_red_pause),
                    contentDescription = "pause icon",
                    modifier = Modifier.padding(
                        top = 36.dp,
                        bottom = 22.dp
                    )
                )
                Text(
                    text = "Order is on hold",
                    modifier = Modifier.padding(
                        bottom = 16.dp
                    ),
                    style = AgoraTextStyle.H14.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
                )
                Text(
                    text = "There might be an issue with your payment.  Check for updates by emails, or in your orders. You can retry after 30 minutes.",
                    modifier = Modifier.padding(
                        start = 50.dp,
                        bottom = 40.dp,
                        end = 50.dp
                    ),
                    style = AgoraTextStyle.Small.workSans.regular
                        .setColor(
                            AgoraTheme.colors.textDarkest
                        )
                        .setTextAlignment(textAlign = TextAlign.Center)
                )
                Card(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        end = 24.dp
                    ),
                    border = BorderStroke(1.dp, gray3)
                ) {
                    // Inside the bordered card, the value built from data and the KYC callback is
                    // invoked straight away.
                    OrderStatusScreenSection(data, onKycClick)()
                }
                // The weight(1f) spacer takes up whatever height the column has left, so the
                // buttons end up at the bottom edge.
                Spacer(
                    Modifier
                        .weight(1f))
                // A held payment gets no retry button, which matches the message text saying a
                // retry is possible only after a wait.
                OrderStatusBottomButtons(
                    buttonOneText = "CONTINUE SHOPPING",
                    buttonOneClick = { continueShoppingClick() }
                )
            }
            // Unrecognised status strings also end up in this branch because of the FAILED
            // fallback above, for example "declined" gives FAILED.
            if (paymentStatus == PaymentStatus.FAILED) {
                Image(
                    painter = painterResource(id = R.drawable.ic_red_warning),
                    contentDescription = "warning icon",
                    modifier = Modifier.padding(
                        top = 36.dp,
                        bottom = 22.dp
                    )
                )
                Text(
                    text = "Payment Failed",
                    modifier = Modifier.padding(
                        bottom = 16.dp
                    ),
                    style = AgoraTextStyle.H14.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
                )
                Text(
                    text = "There is an  issue with your payment. Please retry your payment to proceed with the order.",
                    modifier = Modifier.padding(
                        start = 50.dp,
                        bottom = 40.dp,
                        end = 50.dp
                    ),
                    style = AgoraTextStyle.Small.workSans.regular
                        .setColor(AgoraTheme.colors.textDarkest)
                        .setTextAlignment(textAlign = TextAlign.Center)
                )
                Card(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        end = 24.dp
                    ),
                    border = BorderStroke(1.dp, gray3)
                ) {
                    // Unlike the on-hold card, this card shows only the order summary and gets no
                    // KYC callback.
                    OrderSummaryContent(data)()
                }
                Spacer(
                    Modifier
                        .weight(1f))
                // Button one continues shopping and button two retries the payment. Each lambda
                // calls the caller's callback only when its button is clicked.
                OrderStatusBottomButtons(
                    buttonOneText = "CONTINUE SHOPPING",
                    buttonOneClick = { continueShoppingClick() },
                    buttonTwoText = "RETRY PAYMENT",
                    buttonTwoClick = { retryPaymentClick() }
                )
            }

            if (paymentStatus == PaymentStatus.COMPLETED) {
                // The payment status passed here is always COMPLETED, because this call is reached
                // only on that branch.
                OrderStatusSuccessScreen(
                    data = data,
                    status = paymentStatus,
                    orderStatus = smsStatus ?: PaymentStatus.FAILED,
                    trackOrderClick = trackOrderClick,
                    continueShoppingClick = continueShoppingClick,
                    onKycClick = onKycClick,
                    offerData = offerData,
                    onDeeplinkNav = onDeeplinkNav,
                    onUpsellOfferClick =  { offerData?.let(onUpsellOfferClick) }
                )
            }
        }
    }
}
