/*
 * Shows BasicTopBar in a design-time preview on a Pixel 3a frame at API 33, with system bars, a
 * background and an empty navigation callback.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = true, device = Devices.PIXEL_3A, apiLevel = 33, showBackground = true)
@Composable
fun ConfigureProductTopBar(){
    BasicTopBar(
        onNavigationIconClick = {},
        title = "Configure Product"
    )
}
