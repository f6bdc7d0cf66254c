/*
 * Provides one lazy-list item that is a blank white band.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.white

/**
 * The band spans the full width at a fixed 24 dp height. The background comes after sizing, so
 * white fills the whole band.
 */
internal val tenureV2WhiteSpacer: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(white)
    )
}
