/*
 * Shows a header that opens and closes a body on tap, starting closed. The open flag is remembered
 * state inside each call, so callers cannot set it. Both slots receive the flag so they can draw
 * their own state, and animateContentSize animates the height change.
 */
package com.brabevex.android.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CollapsableView(
    Header: @Composable (Boolean) -> Unit,
    Body: @Composable (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    var isOpen by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    isOpen = !isOpen
                },
            contentAlignment = Alignment.TopStart
        ) {
            Header(isOpen)
        }

        // While closed, the body leaves composition, so any state it remembers is lost on each
        // collapse. This also means Body only ever receives true.
        if (isOpen) {
            Body(isOpen)
        }
    }
}
