package com.brabevex.android.home

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * A composable tagged with this gets one preview on a phone and one on a tablet.
 */
@Preview(name = "phone", device = Devices.PHONE, showBackground = true)
@Preview(name = "tablet", device = Devices.TABLET, showBackground = true)
annotation class DevicePreviews
