package com.brabevex.android.component.autopay

import androidx.compose.ui.tooling.preview.Preview

/**
 * A preview of the tile in the pro look, on a dark background.
 */
@Preview(name = "pro theme", showBackground = true, backgroundColor = 0xFF17162B)
annotation class ProThemePreview
