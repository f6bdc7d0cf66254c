/*
 * Draws a white, full-width interruption sheet: an icon, a centered main message, an optional
 * secondary message and a button that calls onDismissClick. The icon is either a remote image,
 * loaded through CloudinaryHelper and Coil, or a bundled cone drawable when no usable URL is
 * given. Every string has a default except subText, so callers can pass only the callback. The two
 * private composables at the end render the sheet inside AgoraTheme, one with a long subText and
 * one with only the defaults.
 */
package com.brabevex.android.schedule.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.util.AgoraTheme

@Composable
fun InterruptBottomSheet(
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    text:String = "Please come back tomorrow to reschedule your visit!",
    subText: String? = null,
    buttonText: String = "OK, UNDERSTOOD",
    onDismissClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(color = Color.White)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(56.dp))
        // Both null and blank URLs fall back to the local drawable, so an empty string never
        // starts an image request.
        if (iconUrl.isNullOrBlank()) {
            Image(
                painter = painterResource(id = R.drawable.ic_cone_minty),
                contentDescription = "icon cone"
            )
        } else {
            val context = LocalContext.current
            // The URL and the numbers 500 and 500 are passed to getTransformedUrl, and Coil loads
            // the returned URL with a 250 ms crossfade. The image is shown at 72 dp, and FillWidth
            // scales it to that width.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(
                        CloudinaryHelper.getTransformedUrl(
                            iconUrl,
                            500,
                            500
                        )
                    )
                    .crossfade(250)
                    .build(),
                contentDescription = "interruption image",
                modifier = Modifier.size(72.dp),
                contentScale = ContentScale.FillWidth
            )
        }
        Spacer(Modifier.height(10.dp))
        // The main text has 64 dp of padding on each side, which is narrower than the 32 dp used
        // for the secondary text.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 64.dp),
            style = AgoraTextStyle.P.workSans.medium.setColor(gray8)
                .setTextAlignment(TextAlign.Center),
        )
        // This spacer stays even when there is no subText, so the gap from the main text to the
        // button is then 4 + 16 = 20 dp.
        Spacer(Modifier.height(4.dp))
        // Null or blank subText is skipped entirely.
        if (!subText.isNullOrBlank()) {
            Text(
                text = subText,
                modifier = Modifier.padding(horizontal = 32.dp),
                style = AgoraTextStyle.Small.workSans.regular.setColor(gray6)
                    .setTextAlignment(TextAlign.Center),
            )
        }
        Spacer(Modifier.height(16.dp))
        // The 32 dp vertical padding adds to the 16 dp spacer, giving 48 dp above the button and
        // 32 dp below it at the bottom of the sheet.
        BlueShadowButton(
            text = buttonText,
            onClick = { onDismissClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 32.dp),
        )
    }
}

/**
 * Shows how a long subText wraps under the default message, icon and button text.
 */
@Composable
private fun IntPrev1() {
    AgoraTheme {
        InterruptBottomSheet(
            onDismissClick = {},
            subText = "A light rain is expected (30% chances) today. Hence we’ve paused everything that needs workers outside like the e-Box, livoo, and the barbecue. ",
        )
    }
}

@Composable
private fun IntPrev2() {
    AgoraTheme {
        // Only the callback is passed, so no secondary text is drawn.
        InterruptBottomSheet(
            onDismissClick = {},
        )
    }
}
