/*
 * Covers the whole screen with a mostly opaque purple layer and a centered spinner while blocking
 * touches to the content beneath. Children of the Box stack in declaration order, so the empty
 * clickable Column added last sits on top and receives every tap.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.unlmtdUltraLightText

@Composable
fun FullscreenLoader(modifier : Modifier = Modifier) {
    // Alpha 0.9 leaves the screen behind faintly visible.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(unlmtdPurple11.copy(alpha = 0.9f)),
        contentAlignment = Alignment.Center
    ){
        // Drawn under the transparent Column, so it stays visible.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = unlmtdUltraLightText,
        )

        // Swallows touches so the content underneath the loader can't be clicked
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .clickable{}
        ){

        }
    }
}
