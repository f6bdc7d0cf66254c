/*
 * Builds the end-autopay bottom sheet. It applies a theme, draws a card, and passes the caller's
 * header, body, two CTA labels, callbacks and the first CTA's enabled flag to
 * EndAutopayBottomSheetContent.
 */
package com.brabevex.android.autopay_controls.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme

@Composable
fun EndAutopayBottomSheet(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    isCta1Enabled: Boolean = true,
    cta1Text: String,
    cta2Text: String,
    onCtaClick1: () -> Unit,
    onCtaClick2: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // Wrapping the card in the theme lets the card and everything inside it use themeType.
    AgoraTheme(themeType = themeType) {
        // Only the top two corners get an 8dp radius; the bottom corners stay square.
        AgoraCard(shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)) {
            // The caller's modifier goes to the inner content, not the card itself.
            EndAutopayBottomSheetContent(
            modifier = modifier,
            header = header,
            content = content,
            cta1Text = cta1Text,
            onCtaClick1 = onCtaClick1,
            isCta1Enabled = isCta1Enabled,
            cta2Text = cta2Text,
            onCtaClick2 = onCtaClick2
        )
        }
    }
}

@Preview
@Composable
fun BottomSheet2Prev() {
    AgoraTheme(content = `ComposableSingletons$EndAutopayBottomSheetKt`.`lambda-3`)
}
