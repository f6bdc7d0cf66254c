/*
 * Draws a full-screen, 90% opaque white layer with a spinner centred over the uploading message,
 * 16 dp apart. The caller's modifier comes first, so it can place or size the overlay before
 * fillMaxSize and the background apply.
 */
package com.brabevex.android.dastavez.idverification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8

/**
 * Covers the ID screen while captured documents upload; it swallows taps so nothing beneath reacts.
 */
@Composable
fun IdVerificationUploadingContent(modifier: Modifier = Modifier) {
    // The empty click handler catches taps without a ripple because indication is null. The
    // remembered interaction source stays the same across recompositions.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White.copy(alpha = 0.9f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        Spacer(modifier = Modifier.height(16.dp))
        // The message is fixed text in medium gray.
        Text(text = "Uploading your documents", style = AgoraTextStyle.P.workSans.medium.setColor(gray8))
    }
}
