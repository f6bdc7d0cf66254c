/*
 * Fills all available space with the unlmtdPurple11 background and centres a message that defaults
 * to a generic failure text. The message uses the medium Montserrat paragraph style, recoloured
 * and then centre-aligned.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.unlmtdUltraLightText

@Composable
fun FullscreenError(
    modifier: Modifier = Modifier,
    text: String = "Something went wrong"
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(unlmtdPurple11),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before fillMaxWidth, so the text area spans the width minus 24 dp per
        // side, and centre alignment keeps wrapped lines centred.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(24.dp)
                .fillMaxWidth(),
            style = com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment(
                TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium, unlmtdUltraLightText),
                TextAlign.Center
            )
        )
    }
}
