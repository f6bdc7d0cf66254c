/*
 * Builds a white column with 24dp padding holding the caller's header, a spacer, the caller's
 * content, then a full-width row of two BlueShadowButtons 16dp apart. Each click callback is
 * wrapped in Cta1ClickListener or Cta2ClickListener before it reaches its button.
 */
package com.brabevex.android.autopay_controls.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.pdp.component.BlueShadowButton

/**
 * Body of the End Autopay sheet: header, content, then cta2 on the left and cta1 (filled, off
 * while isCta1Enabled is false) on the right.
 */
@Composable
internal fun EndAutopayBottomSheetContent(
    modifier: Modifier,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    cta1Text: String,
    onCtaClick1: () -> Unit,
    isCta1Enabled: Boolean,
    cta2Text: String,
    onCtaClick2: () -> Unit
) {
    Column(modifier = modifier.background(white).padding(24.dp)) {
        header()
        // A Spacer with no size but 8dp padding on every side is 16dp tall, so this puts 16dp
        // between header and content.
        Spacer(modifier = Modifier.padding(8.dp))
        content()
        // Both buttons take weight(1f), so they split the width left after the 16dp gap evenly,
        // whatever their label lengths.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            BlueShadowButton(text = cta2Text, onClick = Cta2ClickListener(onCtaClick2), modifier = Modifier.weight(1f))
            // Only this button gets an isEnabled argument; cta2 is passed none, so only cta1 can
            // be turned off here.
            BlueShadowButton(
                text = cta1Text,
                onClick = Cta1ClickListener(onCtaClick1),
                modifier = Modifier.weight(1f),
                isFilled = true,
                isEnabled = isCta1Enabled
            )
        }
    }
}
