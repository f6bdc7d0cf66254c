/*
 * Shows a single character as 48 sp text, centred across the full width with 24 dp padding all
 * round. The caller's modifier is applied first, so it acts outside that padding.
 */
package com.brabevex.android.component.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A large smiley, centred, as a sheet's sample content.
 */
@Composable
fun AgoraSmileyCU(modifier: Modifier = Modifier) {
    Text("\u263A", modifier.fillMaxWidth().padding(24.dp), fontSize = 48.sp, textAlign = TextAlign.Center)
}
