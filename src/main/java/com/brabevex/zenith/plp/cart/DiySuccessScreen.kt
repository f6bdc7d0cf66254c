/*
 * Shows a full-screen confirmation once an order is placed. It logs one analytics event and offers
 * a single button whose click is passed back to the caller. The content is a vertically centred
 * column: a tick image, a heading, a follow-up message and the button. The screen does no
 * navigation itself.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.R
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ZenithPrimaryButton
import com.brabevex.zenith.ui.gray4
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.unlmtdSubscription
import com.brabevex.zenith.ui.white

@Composable
internal fun DiySuccessScreen(
    modifier: Modifier = Modifier,
    onCtaClick: () -> Unit
) {
    // Keying on Unit runs the event call once, when the screen enters composition. Calling it
    // directly in the body would repeat it on every recomposition.
    LaunchedEffect(Unit) {
        EventHelper.subscriptionModificationOrderPlaced()
    }
    ZenithTheme {
        // The caller's modifier comes first, so its settings are applied before the full-size fill
        // and purple background. Centring on both axes keeps the whole group in the middle of the
        // screen.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(unlmtdPurple11),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 14dp bottom padding sets the gap between the tick and the heading.
            Image(
                painter = painterResource(R.drawable.ic_green_tick_unlmtd),
                contentDescription = "tick icon",
                modifier = Modifier
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 14.dp)
            )
            // The heading uses the bold H14 style recoloured white by TextStyleUtil.setColor.
            Text(
                text = "Your Order is Placed.",
                modifier = Modifier
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 20.dp),
                style = TextStyleUtil.setColor(
                    style = ZenithTextStyle.H14.montserrat.bold,
                    color = white
                ),
                textAlign = TextAlign.Center
            )
            // The message uses the medium P style in gray4, so it reads as secondary to the white
            // heading.
            Text(
                text = "Our executive will call you shortly to schedule your order.",
                modifier = Modifier
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
                style = TextStyleUtil.setColor(
                    style = ZenithTextStyle.P.montserrat.medium,
                    color = gray4
                ),
                textAlign = TextAlign.Center
            )
            // The click is forwarded unchanged to onCtaClick, so the caller decides what happens
            // next.
            ZenithPrimaryButton(
                onClick = onCtaClick,
                backgroundColor = unlmtdSubscription,
                text = "GO BACK HOME",
                modifier = Modifier.padding(24.dp)
            )
        }
    }
}
