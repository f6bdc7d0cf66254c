package com.brabevex.android.cart

import android.content.Context
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.request.ImageRequest
import com.brabevex.android.cart.components.SuccessHeader
import com.brabevex.android.cart.components.UpsellOfferCard
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.widget.TopBarWithUp

@Composable
internal fun OrderStatusSuccessScreen(
    continueShoppingClick: () -> Unit,
    data: OrderSummaryDataDto?,
    offerData: OfferInfo?,
    onUpsellOfferClick: () -> Unit,
    orderStatus: PaymentStatus,
    rentData: OrderStatusItemData,
    buyData: OrderStatusItemData,
    status: PaymentStatus,
    context: Context,
    onDeeplinkNav: (String) -> Unit,
    buyVertical: String,
    onKycClick: () -> Unit
) {
    // Starts hidden so the status content slides in once composed
    var showContent by remember { mutableStateOf(false) }
    // Runs once, after the first composition. Because showContent starts false, flipping it here
    // makes AnimatedVisibility play its enter transition. Starting it true would show the content
    // without the slide.
    LaunchedEffect(Unit) {
        showContent = true
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The up action reuses the continue-shopping callback, so going back behaves like leaving
        // the summary.
        TopBarWithUp(
            "Order Summary",
            { continueShoppingClick() },
            Modifier
                .align(Alignment.TopCenter)
                .padding(start = 8.dp, top = 4.dp, end = 8.dp)
        )
    }
    // The 48 dp top padding leaves room for the top bar drawn in the Box above.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, top = 48.dp, end = 24.dp)
            .background(Color.Transparent),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header, offer card and status content appear only when the summary carries a
        // non-empty payment status. A null summary or a blank status leaves just the top bar and
        // an empty column.
        if (!data?.summaryDataDto?.paymentStatus.isNullOrEmpty()) {
            // Without a display value, the header shows just the rupee sign and a space.
            SuccessHeader(amount = data?.summaryDataDto?.paymentAmount?.displayValue ?: "\u20b9 ")
            // The card appears only when offerData is non-null. None of its fields are passed on;
            // a tap only forwards to onUpsellOfferClick.
            if (offerData != null) {
                UpsellOfferCard(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)) {
                    onUpsellOfferClick()
                }
            }
            DashedLine(
                strokeWidth = 1.dp,
                dashLength = 12f,
                modifier = Modifier.padding(top = 8.dp)
            )
            AnimatedVisibility(
                visible = showContent,
                enter = slideInVertically(initialOffsetY = { it })
            ) {
                statusContent(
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

/**
 * Builds the SUCCESS and FAILED screen as a lambda with an AnimatedVisibilityScope receiver.
 * statusContent invokes it with its own scope. Anything other than SUCCESS is treated as failure
 * for the layout choices below.
 */
private fun orderStatusContent(
    status: PaymentStatus,
    orderSummary: OrderSummaryDataDto?,
    onContinueShopping: () -> Unit,
    context: Context,
    onDeeplinkNav: (String) -> Unit,
    buyVertical: String,
    onKycClick: () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit {
    return {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            val success = status == PaymentStatus.SUCCESS
            if (success) {
                // The KYC banner is shown only for a successful payment.
                com.brabevex.android.product.ui.components.KycBanner(
                    preLoadUrl = orderSummary?.actionerPreLoad,
                    context = context,
                    onDeeplinkNav = onDeeplinkNav,
                    buyVertical = buyVertical,
                    onKycClick = onKycClick,
                    extraPaddingBottom = 4.dp
                )
            }
            // The 72 dp bottom padding keeps the centred column clear of the bottom of the screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 72.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // On API 28 and above, Coil's AnimatedImageDecoder uses the platform
                    // ImageDecoder. Older devices fall back to GifDecoder. Both branches load the
                    // same `lottie` URL.
                    val model = if (Build.VERSION.SDK_INT >= 28) {
                        ImageRequest.Builder(context = LocalContext.current)
                            .data(orderSummary?.summaryDataDto?.lottie)
                            .decoderFactory(AnimatedImageDecoder.Factory())
                            .build()
                    } else {
                        ImageRequest.Builder(context = LocalContext.current)
                            .data(orderSummary?.summaryDataDto?.lottie)
                            .decoderFactory(GifDecoder.Factory())
                            .build()
                    }
                    // The image is 140 dp on success and 72 dp otherwise, with less bottom padding
                    // on success (4 dp against 16 dp).
                    AsyncImage(
                        model = model, contentDescription = "Payment Status Lottie",
                        modifier = Modifier
                            .size(if (success) 140.dp else 72.dp)
                            .padding(bottom = if (success) 4.dp else 16.dp)
                    )
                    // The failure title uses the delete-price colour; the success title uses the
                    // same grey as the body text.
                    Text(
                        text = if (success) "Your order has been placed" else "Payment failed !",
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight(500),
                            color = if (success) Color(0xFF475867) else Constant.deletePriceColor,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 4.dp)
                    )
                    // The two explanatory lines below appear only on success, so a failure shows
                    // just the image, the title and the button.
                    if (success) {
                        Text(
                            text = "We look forward to providing you with our service.",
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                color = Color(0xFF475867),
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 12.dp)
                        )
                    }
                    if (success) {
                        Text(
                            text = "Your order is currently being processed. Once the payment details are verified, the delivery pipeline will be initiated.",
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                color = Color(0xFF475867),
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 20.dp)
                        )
                    }
                    // Only SUCCESS and FAILED get a button. Both labels trigger the same
                    // onContinueShopping callback.
                    if (success || status == PaymentStatus.FAILED) {
                        val buttonText = if (success) "Continue Shopping" else "Go to Cart"
                        Button(
                            border = BorderStroke(1.dp, color = Constant.primaryColor),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.White,
                                contentColor = Constant.primaryColor
                            ),
                            shape = RoundedCornerShape(16.dp),
                            modifier = Modifier
                                .background(Color.White)
                                .fillMaxWidth(),
                            onClick = onContinueShopping
                        ) {
                            Text(
                                text = buttonText, style = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(400)
                                ), modifier = Modifier.padding(vertical = 2.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun AnimatedVisibilityScope.statusContent(
    status: PaymentStatus,
    rentData: OrderStatusItemData,
    buyData: OrderStatusItemData,
    paymentStatus: PaymentStatus,
    orderSummary: OrderSummaryDataDto?,
    onContinueShopping: () -> Unit,
    context: Context,
    onDeeplinkNav: (String) -> Unit,
    buyVertical: String,
    onKycClick: () -> Unit
) {
    // The branch is chosen by `status` (the caller's orderStatus), while `paymentStatus` is passed
    // only to the pending content. Any status other than SUCCESS, PENDING or FAILED renders
    // nothing.
    when (status) {
        PaymentStatus.SUCCESS -> orderStatusContent(
            status,
            orderSummary,
            onContinueShopping,
            context,
            onDeeplinkNav,
            buyVertical,
            onKycClick
        ).invoke(this)

        PaymentStatus.PENDING -> {
            OrderStatusPendingContent(paymentStatus, rentData, buyData)
        }

        PaymentStatus.FAILED -> orderStatusContent(
            status,
            orderSummary,
            onContinueShopping,
            context,
            onDeeplinkNav,
            buyVertical,
            onKycClick
        ).invoke(this)

        else -> {}
    }
}
