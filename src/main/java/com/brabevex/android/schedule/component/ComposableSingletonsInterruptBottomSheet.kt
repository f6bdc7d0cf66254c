package com.brabevex.android.schedule.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInterruptBottomSheetKt {
    val `lambda-1`: @Composable () -> Unit = {
        InterruptBottomSheet(
            title = "We do not have in stock what you already paid for LOL",
            onDismissRequest = {}
        )
    }
    val `lambda-2`: @Composable () -> Unit = {
        InterruptBottomSheet(
            onDismissRequest = {}
        )
    }
}
