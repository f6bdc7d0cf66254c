/*
 * Renders a vertically centred column on the purple background inside ZenithTheme: a large check
 * mark, the confirmation message in bold white, and a primary button. The screen keeps no state of
 * its own and only reports taps and back presses to its callbacks.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ZenithPrimaryButton
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.unlmtdSubscription
import com.brabevex.zenith.ui.white

/**
 * Shown once the cancellation request went through: a confirmation and a button back to the
 * host app. System back leaves through onBack.
 */
@Composable
fun SubsCancelledScreen(
    modifier: Modifier = Modifier,
    onNavigate: (SubscriptionDirection, Any?) -> Unit,
    onBackToMyBrabevex: () -> Unit,
    onBack: () -> Unit,
) {
    // This is registered while the screen is in composition, so a back press calls onBack instead
    // of the activity's default back behaviour.
    BackHandler { onBack() }
    ZenithTheme {
        // fillMaxSize together with Arrangement.Center places the three children in the vertical
        // middle of the screen.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(unlmtdPurple11),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The emoji is drawn as text, so its size comes from fontSize rather than from a
            // drawable.
            Text(
                text = "✅",
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 14.dp),
                fontSize = 48.sp
            )
            // Centre alignment matters when the message wraps onto more than one line on narrow
            // screens.
            Text(
                text = "Your cancellation request has been placed",
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
                style = ZenithTextStyle.H14.montserrat.bold.setColor(color = white),
                textAlign = TextAlign.Center
            )
            // The button's padding applies on every side, so its 24dp top adds to the message's
            // 20dp bottom padding. That leaves a 44dp gap between the text and the button.
            ZenithPrimaryButton(
                modifier = Modifier.padding(24.dp),
                text = "BACK TO MY BRABEVEX",
                textColor = unlmtdSubscription,
                onClick = onBackToMyBrabevex
            )
        }
    }
}
