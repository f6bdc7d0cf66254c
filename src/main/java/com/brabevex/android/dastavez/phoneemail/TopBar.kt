/*
 * Draws a top bar as a 56 dp card with an optional left arrow that calls onUpClick and a one-line
 * title that fills the remaining width. Every tenant-specific choice tests tenantId == 2: that
 * tenant gets an unlmtdBlue2 background, a white arrow, white text and no bottom padding under the
 * title. Any other id, including the default 1, gets a white bar, a gray arrow and the theme's
 * text colour.
 */
package com.brabevex.android.dastavez.phoneemail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.unlmtdBlue2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.R

@Composable
fun TopBarWithUp(
    title: String,
    onUpClick: () -> Unit,
    modifier: Modifier = Modifier,
    shouldShowUp: Boolean = true,
    theme: ThemeType = ThemeType.GENERIC,
    tenantId: Int = 1
) {
    // The content sits inside AgoraTheme(theme), and the title reads its colour from
    // AgoraTheme.colors.text.
    AgoraTheme(theme)
    {
        // A 28 dp corner radius is half of the 56 dp height, so the ends are fully round. The
        // visible fill comes from the Row, which fills the card.
        Card(
            modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(if (tenantId == 2) unlmtdBlue2 else Color.Transparent),
            shape = RoundedCornerShape(28.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            )
        ) {
            // The Row paints the bar colour and leaves 16 dp of space on each side.
            Row(
                Modifier
                    .background(if (tenantId == 2) unlmtdBlue2 else Color.White)
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When shouldShowUp is false, neither the arrow nor its tap area is drawn, so the
                // title starts 24 dp in (16 dp padding plus 8 dp).
                if (shouldShowUp) {
                    // Because of fillMaxHeight, the whole height of the bar responds to taps, not
                    // just the icon.
                    Image(
                        painter = painterResource(
                            id = if (tenantId == 2) R.drawable.ic_arrow_left_white_unlmtd
                            else R.drawable.ic_arrow_left_gray
                        ),
                        contentDescription = "back/up",
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable { onUpClick() }
                    )
                }
                // Because of weight(1f), a long title is cut off with an ellipsis on one line
                // instead of pushing past the bar's edge.
                Text(
                    text = title,
                    Modifier
                        .padding(
                            start = 8.dp,
                            bottom = if (tenantId == 2) 0.dp else 4.dp
                        )
                        .align(Alignment.CenterVertically)
                        .weight(1f),
                    style = with(TextStyleUtil) {
                        // The colour is white for tenant 2; otherwise it is the current theme's
                        // text colour.
                        AgoraTextStyle.H14.workSans.medium
                            .setColor(if (tenantId == 2) white else AgoraTheme.colors.text)
                            .setTextAlignment(TextAlign.Start)
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
