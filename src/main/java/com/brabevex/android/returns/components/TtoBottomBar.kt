/*
 * A Compose bottom bar that shows a white card with rounded top corners, which hands two button
 * labels and their click callbacks to SplitButton. When a non-empty message is given, a yellow
 * one-line banner is drawn behind the card and shows above it. The outer Box reserves space for
 * that banner, and the card, declared after it, is stacked on top. Two previews show the bar with
 * and without a message.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.yellow5
import com.brabevex.android.ui.theme.AgoraTheme

@Composable
fun TtoBottomBar(
    modifier: Modifier = Modifier,
    primaryButtonText: String,
    secondaryButtonText: String,
    message: String? = null,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // Null and empty messages are treated alike. The 32dp of top room holds the banner's 30dp
    // upward offset, leaving 2dp above it.
    Box(
        Modifier.padding(top = if (message.isNullOrEmpty()) 0.dp else 32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The message banner sits behind the card and peeks out above it
        if (!message.isNullOrEmpty()) {
            // The 40dp bottom padding makes the banner reach down behind the card, so only its top
            // strip and text stay visible. A message longer than one line is cut off with an
            // ellipsis.
            Text(
                text = message, modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-30).dp)
                    .background(yellow3, RoundedCornerShape(16.dp))
                    .border(1.dp, yellow5, RoundedCornerShape(16.dp))
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 40.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AgoraTextStyle.Small.workSans.medium
                    .setColor(gray8)
                    .setTextAlignment(TextAlign.Center)
            )
        }
        // The caller's modifier applies only to this card, not to the outer Box or the banner.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            backgroundColor = Color.White,
            elevation = 200.dp
        ) {
            // The labels and callbacks are passed by position, so their order must match
            // SplitButton's parameters.
            SplitButton(
                Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                primaryButtonText,
                secondaryButtonText,
                onPrimaryClick,
                onSecondaryClick
            )
        }
    }
}

@Preview
@Composable
private fun TtoBPrev1() {
    AgoraTheme {
        TtoBottomBar(
            primaryButtonText = "primaryButtonText",
            secondaryButtonText = "secondaryButtonText",
            onPrimaryClick = { },
            onSecondaryClick = { })
    }
}

@Preview
@Composable
private fun TtoBPrev2() {
    AgoraTheme {
        // This preview passes a message, so it shows the banner and the extra top padding.
        TtoBottomBar(
            message = "message",
            primaryButtonText = "primaryButtonText",
            secondaryButtonText = "secondaryButtonText",
            onPrimaryClick = { },
            onSecondaryClick = { })
    }
}
