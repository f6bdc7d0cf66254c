package com.brabevex.android.widget

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * A composable tagged with this gets one preview in night mode, with background.
 */
@Preview(name = "night mode", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
annotation class NightModeAgoraPreview
