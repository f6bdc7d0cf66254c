/*
 * Draws a bottom-sheet panel for managing a subscription: a title row with a close image, a "swap
 * a product" row and a "cancel subscription" row. The sheet holds no state; every tap goes out
 * through a caller-supplied callback, except the phone link, which dials directly. The
 * isCancelSubOptionEnabled flag drives the cancel row. When it is false, the row is drawn at half
 * alpha and ignores taps. Below it sit a small triangle and a callout with text from RemoteConfig.
 * Tapping the callout dials the phone number also read from RemoteConfig.
 */
package com.brabevex.zenith.subscription.manage.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdBlue6
import com.brabevex.zenith.ui.unlmtdButtonColor
import com.brabevex.zenith.ui.unlmtdManageSubscriptionCtaText
import com.brabevex.zenith.ui.unlmtdPurple2
import com.brabevex.zenith.util.Util

/**
 * The caller decides what each callback does and whether cancelling is allowed; this composable
 * only renders and forwards taps.
 */
@Composable
fun ManageSubscriptionBottomSheet(
    modifier: Modifier = Modifier,
    onExitClicked: () -> Unit,
    isCancelSubOptionEnabled: Boolean,
    onCancelSubClicked: () -> Unit,
    onSwapClicked: () -> Unit
) {
    // LocalContext.current can only be read during composition, so the context is captured here
    // for later use inside the callout's click lambda.
    val context = LocalContext.current

    ZenithTheme {
        // The background is applied before the padding, so the colour fills the 24.dp padded area
        // too; only the top two corners are rounded.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = unlmtdBlue6,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Manage Subscription",
                    style = TextStyleUtil.setColor(ZenithTextStyle.H9.montserrat.bold, Color.White)
                )

                // A weighted spacer takes all leftover width in the row, pushing the close image
                // to the far end.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(id = R.drawable.ic_sheet_cancel),
                    contentDescription = "",
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .clickable {
                            // Dismissal is left entirely to the caller; the sheet does not hide
                            // itself.
                            onExitClicked.invoke()
                        }
                )
            }

            /**
             * Swap Product UI Element
             */

            Row(
                modifier = Modifier.clickable {
                    // The clickable modifier sits on the whole Row, so the text, the spacer gap
                    // and the arrow all trigger the swap callback.
                    onSwapClicked.invoke()
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "SWAP A PRODUCT",
                    style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.bold, unlmtdManageSubscriptionCtaText)
                )
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "right arrow",
                    modifier = Modifier.size(32.dp),
                    tint = Color.White
                )
            }

            /**
             * Cancel Subscription UI Element
             */

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.clickable {
                        // The row keeps its clickable modifier even when cancelling is disabled;
                        // this guard is what turns a tap into a no-op in that case.
                        if (isCancelSubOptionEnabled) {
                            onCancelSubClicked.invoke()
                        }
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "CANCEL SUBSCRIPTION",
                        style = TextStyleUtil.setColor(
                            ZenithTextStyle.P.montserrat.bold,
                            unlmtdManageSubscriptionCtaText.copy(alpha = if (isCancelSubOptionEnabled) 1f else 0.5f)
                        ),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = "right arrow",
                        modifier = Modifier.size(32.dp),
                        tint = Color.White.copy(alpha = if (isCancelSubOptionEnabled) 1f else 0.5f)
                    )
                }

                // Everything in this branch is composed only while cancelling is disabled: the
                // pointer triangle and, if configured, the help callout.
                if (!isCancelSubOptionEnabled) {
                    /**
                     * This will be visible only when isCancelSubOptionEnabled = false
                     */
                    Canvas(
                        modifier = Modifier
                            .size(16.dp)
                            .padding(start = 12.dp)
                    ) {
                        // The path is built in pixels for a 16.dp square. At a density of 2,
                        // sizePx is 32, so the apex is at (16, 0) and the base runs from (32, 32)
                        // to (0, 32), giving an upward-pointing triangle.
                        val sizePx = 16.dp.toPx()
                        val trianglePath = Path()
                        trianglePath.moveTo(sizePx / 2f, 0f)
                        trianglePath.lineTo(sizePx, sizePx)
                        trianglePath.lineTo(0f, sizePx)

                        // The triangle uses the same colour and 0.25 alpha as the callout
                        // background, so it reads as a pointer attached to the box below.
                        drawPath(
                            path = trianglePath,
                            color = unlmtdButtonColor.copy(alpha = 0.25f)
                        )
                    }
                    // This value is only used to decide whether the callout appears; the text and
                    // number are read again from RemoteConfig further down.
                    val cancellationText = RemoteConfig.unlmtdDiyCancellationText

                    // The safe call plus isNullOrEmpty hides the callout both when the config
                    // object is null and when its text is null or empty.
                    if (!cancellationText?.cancellationText.isNullOrEmpty()) {
                        /**
                         * read cancellationText from remote config
                         */
                        Row(
                            modifier = Modifier.background(
                                unlmtdButtonColor.copy(alpha = 0.25f)
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The elvis fallback keeps the Text parameter non-null if the config
                            // value is null at this read.
                            Text(
                                text = RemoteConfig.unlmtdDiyCancellationText?.cancellationText ?: "",
                                modifier = Modifier
                                    .padding(12.dp)
                                    .clickable {
                                        // The number is looked up when the tap happens, not at
                                        // composition. A null or empty number makes the tap do
                                        // nothing.
                                        val phoneNumber = RemoteConfig.unlmtdDiyCancellationText?.phoneNumber
                                        if (!phoneNumber.isNullOrEmpty()) {
                                            // The number and the context captured at composition
                                            // are passed on to Util.dialPhoneNumber.
                                            Util.dialPhoneNumber(phoneNumber, context)
                                        }
                                    },
                                style = TextStyleUtil.setColor(
                                    ZenithTextStyle.Small.montserrat.regular,
                                    unlmtdPurple2
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

@LightDarkPreviews
@Composable
fun ManageSubscriptionBottomSheetPreview() {
    ZenithTheme {

    }
}
