/*
 * Draws the order-confirmation header shown after payment, and a small status line that switches
 * between a processing state and a processed state. SuccessHeader stacks a greeting,
 * OrderSuccessAnimation, a payment-received row and the paid amount in a centered, full-width
 * column. OrderProcessingStatus depends only on its isProcessing flag. When the caller flips it, a
 * spinner crossfades into a check icon, the label changes and the progress bar goes away. Neither
 * composable holds state of its own, so the caller owns both the amount text and the processing
 * flag. The previews wrap each composable in AgoraTheme, which is the same theme object the text
 * colors are read from.
 */
package com.brabevex.android.cart.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

/**
 * The amount is shown exactly as it is passed in, with no formatting, so the caller must build any
 * currency symbol or decimals into the string.
 */
@Composable
fun SuccessHeader(
    modifier: Modifier = Modifier,
    amount: String
) {
    // The caller's modifier comes first in the chain, so its own padding or background wraps
    // everything here. Because fillMaxWidth comes before padding, the column spans the full width
    // and the 24dp top gap sits inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .background(Color.Transparent),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = "Hurraaaay !",
            modifier = Modifier
                .padding(bottom = 12.dp),
            style = TextStyleUtil.setColor(
                style = AgoraTextStyle.H10.recline.medium,
                color = AgoraTheme.colors.textDarkest
            )
        )

        // OrderSuccessAnimation is given a fixed 130dp square here, and what it draws inside that
        // square is up to that composable.
        OrderSuccessAnimation(
            modifier = Modifier.size(130.dp)
        )

        Row(
            modifier = Modifier
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_check_green),
                contentDescription = "check",
                modifier = Modifier
                    .padding(end = 4.dp)
            )
            Text(
                text = "We've received your payment",
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.Small.workSans.medium,
                    color = AgoraTheme.colors.textDarkest
                )
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The 4dp end padding on this label is the only space between the label and the amount
            // next to it.
            Text(
                text = "Total Amount Paid",
                modifier = Modifier
                    .padding(end = 4.dp),
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.Tiny.workSans.regular,
                    color = AgoraTheme.colors.textDarkest
                )
            )

            Text(
                text = amount,
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.Small.workSans.semiBold,
                    color = AgoraTheme.colors.textDarkest
                )
            )
        }

    }
}

/**
 * Every visual difference here comes from isProcessing. True shows the spinner, "Order
 * Processing..." and the bar. False shows the check and "Order Processed", with no bar.
 */
@Composable
fun OrderProcessingStatus(
    modifier: Modifier = Modifier,
    isProcessing: Boolean
) {
    Column(
        modifier = modifier
            .background(Color.Transparent),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The spinner and the check each sit in their own AnimatedVisibility. Content that is
            // leaving stays composed until its fade-out ends, so right after a toggle both 18dp
            // icons can briefly sit side by side. Only opacity is animated, so the width of each
            // icon's slot appears and disappears without easing.
            AnimatedVisibility(
                visible = isProcessing,
                enter = fadeIn(),
                exit = fadeOut()
            ) {

                CircularProgressIndicator(
                    modifier = Modifier
                        .size(18.dp),
                    strokeWidth = 2.dp,
                    color = Color.Black
                )

            }

            AnimatedVisibility(
                visible = !isProcessing,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check_green),
                    contentDescription = "check",
                    modifier = Modifier
                        .width(18.dp)
                        .height(18.dp)
                )
            }

            // The label changes instantly, with no animation, so it switches before the icon
            // crossfade has finished.
            Text(
                text = if (isProcessing) "Order Processing..." else "Order Processed",
                modifier = Modifier
                    .padding(start = 4.dp),
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.P.workSans.medium,
                    color = AgoraTheme.colors.textDarkest
                )
            )
        }

        // The bar sits outside the Row, so showing or hiding it changes the column's height below
        // the status line. No progress value is passed, so it runs as an indeterminate bar.
        AnimatedVisibility(
            visible = isProcessing,
            enter = fadeIn(),
            exit = fadeOut()
        ) {

            LinearProgressIndicator(
                color = Color.Black,
                modifier = Modifier.padding(top = 1.dp),
                backgroundColor = Color.White
            )

        }
    }
}

/**
 * The preview adds a white background because the header's own column background is transparent.
 */
@Preview
@Composable
private fun SuccessHeaderPrev() {
    AgoraTheme {
        SuccessHeader(
            amount = "",
            modifier = Modifier
                .background(Color.White)
        )
    }
}

/**
 * The two status previews differ only in isProcessing, so together they show both states. Padding
 * comes before background, so the white fills only the area inside the 24dp horizontal inset.
 */
@Preview
@Composable
private fun OrderProcessingStatusPrev1() {
    AgoraTheme {
        OrderProcessingStatus(
            isProcessing = true,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(Color.White)
        )
    }
}

@Preview
@Composable
private fun OrderProcessingStatusPrev2() {
    AgoraTheme {
        OrderProcessingStatus(
            isProcessing = false,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(Color.White)
        )
    }
}
