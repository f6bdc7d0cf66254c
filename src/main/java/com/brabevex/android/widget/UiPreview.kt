package com.brabevex.android.widget

import androidx.compose.ui.tooling.preview.Preview

/**
 * A composable tagged with this gets one preview with background, like NormalThemePreviews.
 */
@Preview(name = "ui", showBackground = true)
annotation class UiPreview
