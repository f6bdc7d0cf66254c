package com.brabevex.android.dastavez.pan

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The white tick drawn inside a checked CustomCheckbox; it fills the space it is given.
 */
@Composable
fun CheckmarkIcon(modifier: Modifier = Modifier, tint: Color = Color.White) {
    Icon(
        imageVector = Icons.Filled.Check,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        tint = tint
    )
}
