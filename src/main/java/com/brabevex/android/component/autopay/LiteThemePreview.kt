package com.brabevex.android.component.autopay

import androidx.compose.ui.tooling.preview.Preview

/**
 * A preview of the tile in the light (lite) look.
 */
@Preview(name = "lite theme", showBackground = true)
annotation class LiteThemePreview
