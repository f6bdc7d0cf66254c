/*
 * Draws a bottom-sheet card with rounded top corners holding a header slot, a scrollable content
 * slot and an optional full-width call-to-action button. The caller passes the header and content
 * as composable lambdas and gets button taps through onCtaClick. The button is drawn only when
 * buttonText is non-empty. A preview renders HTML care text through a TextView hosted inside the
 * content slot.
 */
package com.brabevex.android.pdp.component

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme

/**
 * The modifier goes on the inner padded white Column, not on the card, so size limits from the
 * caller apply to that Column.
 */
@Composable
fun BottomSheet1(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonText: String? = null,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(themeType = themeType) {
        AgoraCard(
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        ) {
            Column(
                modifier = modifier
                    .background(white)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header and content are each wrapped in AgoraTheme again without themeType,
                // so they get that call's default arguments instead of the caller's themeType.
                AgoraTheme { header() }
                Spacer(modifier = Modifier.padding(8.dp))

                // weight(1f) gives this scrolling column the height left after the header and
                // button, so long content scrolls instead of pushing the button out of the sheet.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AgoraTheme { content() }
                }

                // Both null and "" hide the button, and then onCtaClick is never called.
                if (!buttonText.isNullOrEmpty()) {
                    BlueShadowButton(
                        text = buttonText,
                        onClick = { onCtaClick() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun BottomSheet1Prev() {
    AgoraTheme {
        // Content is a TextView inside AndroidView because the HTML is turned into styled text by
        // HtmlCompat.fromHtml; the update block sets that text on the view.
        BottomSheet1(
            header = { Text(text = "Care Instruction") },
            content = {
                AndroidView(update = {
                    it.text = HtmlCompat.fromHtml(
                        "<h2>Cleaning/Dusting:</h2>\n" +
                                "<ul>\n" +
                                "<li>Dust your furniture with a soft duster.</li>\n" +
                                "<li>If the furniture is very dusty, clean it with a slightly damp, non-abrasive sponge.</li>\n" +
                                "<li>Wipe with a soft, dry, lint-free cloth.&nbsp;</li>\n" +
                                "</ul>",
                        HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING,
                    )
                }, modifier = Modifier, factory = {
                    TextView(it)
                })
            },
            onCtaClick = {},
            buttonText = "Ok, understood",
        )
    }
}
