/*
 * Shows a dimmed overlay that celebrates a coupon whose offer changed in the cart.
 * getOfferDialogDataFromCart turns an updated cart into an OfferAppliedData, or null when no
 * change was flagged, and OfferAppliedDialog draws nothing for null. The dimmed backdrop and the
 * "Yayyy!" button both call the same onClick, so either one dismisses the dialog, while taps on
 * the card itself are absorbed. A confetti Lottie animation is laid over the card and backdrop.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.network.cart.CartDataDto

/**
 * Callers can pass the result of getOfferDialogDataFromCart straight in as data, because a null
 * value draws nothing and composes none of the remembered state below.
 */
@Composable
fun OfferAppliedDialog(
    modifier: Modifier = Modifier,
    data: OfferAppliedData?,
    onClick: () -> Unit,
) {

    // This early return comes before the remember call, so the remembered interaction source is
    // created only once data becomes non-null.
    data ?: return
    val interactionSourceContainer = remember { MutableInteractionSource() }
    // The caller's modifier sizes the overlay (the preview uses fillMaxSize). The click on this
    // backdrop uses indication = null, so tapping outside the card dismisses it with no ripple.
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(
                interactionSource = interactionSourceContainer,
                indication = null,
                onClick = onClick
            )
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // Consumes taps on the card so they don't dismiss the dialog
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                )
        ) {
            // The padding comes before paint in the modifier chain, so the coin background is
            // cropped into the area inside the 50dp side and 18dp top insets, all within the fixed
            // 270dp height.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(270.dp)
                    .padding(start = 50.dp, end = 50.dp, top = 18.dp)
                    .paint(
                        painter = painterResource(id = R.drawable.coins_with_bg),
                        contentScale = ContentScale.Crop
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = data.title,
                    modifier = Modifier
                        .padding(top = 42.dp),
                    style = AgoraTextStyle.Tiny.workSans.medium.setColor(gray7),
                    textAlign = TextAlign.Center
                )
                // The amount is shown exactly as given, for example "$500" in the preview. An
                // empty string from getOfferDialogDataFromCart leaves only the 16dp gap.
                Text(
                    text = data.amount,
                    modifier = Modifier
                        .padding(top = 16.dp),
                    style = TextStyle(
                        color = Color(0xFF222222),
                        fontSize = 40.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.recline_semibold)),
                        lineHeight = 40.sp
                    ),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "saved",
                    style = AgoraTextStyle.H14.workSans.medium.setColor(gray7),
                    textAlign = TextAlign.Center
                )
                // This button shares onClick with the backdrop, so the owner of onClick handles
                // both ways of closing the dialog in one place.
                OutlinedButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 50.dp, end = 50.dp, bottom = 16.dp, top = 24.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color.White,
                        contentColor = minty7
                    ),
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(1.dp, minty7),
                    onClick = onClick,
                    content = {
                        Text(
                            text = "Yayyy!",
                            style = AgoraTextStyle.P.workSans.semiBold,
                        )
                    }
                )
            }
            // The badge is declared after the Column inside the same Box, so it is drawn on top of
            // the card at its top centre.
            Image(
                modifier = Modifier.align(Alignment.TopCenter),
                painter = painterResource(id = R.drawable.ic_discount_badge_border),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
        }
        // The composition loads asynchronously and is null until ready. LottieAnimation draws
        // nothing until it has loaded.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
        // With the library's default of one iteration, the confetti plays once after the dialog
        // appears and then stays on its last frame.
        val progress by animateLottieCompositionAsState(composition)
        // The animation is declared last in the outer Box, so it draws above the card. FillBounds
        // stretches it across the whole overlay.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Returns dialog data only when the applied coupon is flagged as mutated. A null DTO, cart, rent
 * cart or coupon gives null.
 */
fun getOfferDialogDataFromCart(updatedCartDto: CartDataDto?): OfferAppliedData? {
    val appliedCoupon = updatedCartDto?.cart?.rentCart?.appliedCoupon
    // A missing flag counts as false, so a null anywhere in the chain falls through to return
    // null.
    val isOfferMutated = appliedCoupon?.isOfferMutated ?: false
    if (isOfferMutated) {
        // The title wraps the coupon code in quotes, so the code SAVE10 becomes "SAVE10" Applied.
        // A missing savings display value becomes an empty amount string.
        return OfferAppliedData(
            "\"${appliedCoupon?.appliedCouponCode}\" Applied",
            appliedCoupon?.appliedCouponSavings?.displayValue ?: ""
        )
    }
    return null
}

@Composable
@Preview
private fun Preview() {
    // Renders the dialog full screen with sample data and an onClick that does nothing.
    OfferAppliedDialog(
        modifier = Modifier.fillMaxSize(),
        data = OfferAppliedData("Offer Applied", "$500")
    ) {

    }
}
