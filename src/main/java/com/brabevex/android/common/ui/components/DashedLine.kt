package com.brabevex.android.common.ui.components

import androidx.compose.runtime.Composable

/**
 * Sample content rendering Button1 with a fixed label and a click that does nothing.
 */
internal val dashedLineSampleButton: @Composable () -> Unit = {
    Button1("View more products", {})
}
