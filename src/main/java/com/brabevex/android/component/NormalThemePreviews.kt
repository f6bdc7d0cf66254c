package com.brabevex.android.component

import androidx.compose.ui.tooling.preview.Preview

/**
 * A composable tagged with this gets one preview at the normal font scale, with background.
 */
@Preview(name = "normal theme", showBackground = true)
annotation class NormalThemePreviews
