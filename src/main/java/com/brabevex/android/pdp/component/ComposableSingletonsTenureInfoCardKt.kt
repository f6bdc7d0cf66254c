package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTenureInfoCardKt {

    /**
     * The four items differ only by isEnabled, with just the first enabled. The dismiss click does
     * nothing.
     */
    val lambda1: @Composable () -> Unit =
        { TenureInfoCard(TenureInfoCardData(items = listOf(
            TenureInfoCardItem(duration = "3 months", isEnabled = true, description = "Min tenure is 20 months for you dude, please take care"),
            TenureInfoCardItem(duration = "3 months", isEnabled = false, description = "Min tenure is 20 months for you dude, please take care"),
            TenureInfoCardItem(duration = "3 months", isEnabled = false, description = "Min tenure is 20 months for you dude, please take care"),
            TenureInfoCardItem(duration = "3 months", isEnabled = false, description = "Min tenure is 20 months for you dude, please take care")
        )), onClickDismissIcon = { }) }
}
