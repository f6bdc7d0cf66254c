/*
 * Draws one subscription detail item in Compose: an icon from a drawable resource on the left and,
 * beside it, a heading stacked over a line of sub text. The caller's modifier applies only to the
 * outer column, while the inner row and column use plain modifiers. A preview wraps one sample
 * item in the generic theme so it can be checked in the editor.
 */
package com.brabevex.android.subscriptions.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme

@Composable
fun SubscriptionDetail(heading: String, subText: String, @DrawableRes imageId: Int, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = imageId),
                contentDescription = "",
                modifier = Modifier.padding(top = 4.dp, end = 8.dp)
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                Text(
                    text = heading, modifier = Modifier.padding(bottom = 4.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, AgoraTheme.colors.textDarker)
                )
                Text(
                    text = subText,
                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, AgoraTheme.colors.textDarkest)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SubscriptionDetailPreview() {
    AgoraTheme(ThemeType.GENERIC) {
        // The sample passes the same string as both heading and sub text, with the warning icon.
        SubscriptionDetail("Please pay", "Please pay", R.drawable.ic_warning_icon, Modifier)
    }
}
