/*
 * Shows a full-screen confirmation once a subscription change order is placed: a check-mark emoji,
 * a "Success" title and a button that hands its click to the caller's onCtaClick. On first
 * composition it reports one event through EventHelper. The screen keeps no state of its own.
 */
package com.brabevex.zenith.subscription.main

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ZenithPrimaryButton
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.unlmtdSubscription
import com.brabevex.zenith.ui.white

@Composable
fun OrderRequestSuccessScreen(modifier: Modifier = Modifier, onCtaClick: () -> Unit) {
    // Keyed on Unit, so the event fires once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        EventHelper.subscriptionModificationOrderPlaced()
    }
    ZenithTheme {
        // Centering on both axes keeps the emoji, title and button grouped in the middle of the
        // screen.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(unlmtdPurple11),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "✅",
                modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 14.dp),
                fontSize = 48.sp
            )
            Text(
                text = "Success",
                modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 20.dp),
                style = ZenithTextStyle.H14.montserrat.bold.setColor(color = white),
                textAlign = TextAlign.Center
            )
            // The button only forwards onCtaClick, so the caller decides where "home" leads.
            ZenithPrimaryButton(
                modifier = Modifier.padding(24.dp),
                text = "GO BACK HOME",
                textColor = unlmtdSubscription,
                onClick = onCtaClick
            )
        }
    }
}
