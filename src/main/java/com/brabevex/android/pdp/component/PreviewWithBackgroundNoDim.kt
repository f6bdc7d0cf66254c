package com.brabevex.android.pdp.component

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview on a background, sized by the content rather than a fixed width or height.
 */
@Preview(showBackground = true)
annotation class PreviewWithBackgroundNoDim
