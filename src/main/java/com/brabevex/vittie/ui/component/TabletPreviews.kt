package com.brabevex.vittie.ui.component

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * A composable tagged with this gets a tablet preview in each orientation.
 */
@Preview(name = "tablet portrait", device = "spec:width=800dp,height=1280dp,dpi=240", showBackground = true)
@Preview(name = "tablet landscape", device = Devices.TABLET, showBackground = true)
annotation class TabletPreviews
