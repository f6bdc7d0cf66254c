package com.brabevex.zenith.plp.screen

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview on the dark Unlmtd background (unlmtdPurple11), the colour the Zenith screens draw on.
 */
@Preview(name = "dark", showBackground = true, backgroundColor = 0xFF1C1A2C)
annotation class ZenithPreviewDark
