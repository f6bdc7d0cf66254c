/*
 * Multipreview annotation: applying it to a composable renders three previews, at font scales
 * 0.85, 1.15 and 1.30.
 */
package com.brabevex.android.common.ui.util

import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "font scale 0.85", fontScale = 0.85f, showBackground = true)
@Preview(name = "font scale 1.15", fontScale = 1.15f, showBackground = true)
@Preview(name = "font scale 1.30", fontScale = 1.30f, showBackground = true)
annotation class FontScalePreviews
