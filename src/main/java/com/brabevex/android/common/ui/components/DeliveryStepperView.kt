package com.brabevex.android.common.ui.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Sample on a white background with four steps, the middle two with identical text. The click
 * lambda ignores both of its arguments, so tapping does nothing.
 */
internal val deliveryStepperViewSample: @Composable () -> Unit = {
    DeliveryStepperView(modifier = Modifier.background(Color.White),
        viewData = DeliveryStepperViewData(
            steps = listOf(
                "Select your delivery date at your convenience once the order is placed!",
                "To ensure a seamless process, kindly complete your KYC verification after placing your order",
                "To ensure a seamless process, kindly complete your KYC verification after placing your order",
                "Delivery"
            ),
        ),
        onClick = { _, _ -> },
    )
}
