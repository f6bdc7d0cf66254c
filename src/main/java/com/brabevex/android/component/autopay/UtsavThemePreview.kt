package com.brabevex.android.component.autopay

import androidx.compose.ui.tooling.preview.Preview

/**
 * A preview of the tile in the festive (utsav) look, on a warm background.
 */
@Preview(name = "utsav theme", showBackground = true, backgroundColor = 0xFFFFF3E0)
annotation class UtsavThemePreview
