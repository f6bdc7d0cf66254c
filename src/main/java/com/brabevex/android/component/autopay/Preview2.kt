package com.brabevex.android.component.autopay

import androidx.compose.ui.tooling.preview.Preview

/**
 * Two previews, with and without background.
 */
@Preview(name = "default")
@Preview(name = "with background", showBackground = true)
annotation class Preview2
