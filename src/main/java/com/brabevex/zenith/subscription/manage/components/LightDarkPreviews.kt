package com.brabevex.zenith.subscription.manage.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * A composable tagged with this gets one preview in light mode and one in dark mode.
 */
@Preview(name = "light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
annotation class LightDarkPreviews
