/*
 * Composable tile that stacks an icon above a short label, both centered horizontally, plus a
 * preview that renders one sample tile in the generic theme. The caller's modifier is applied only
 * to the outer column, so any size, padding or click behaviour must come in through it.
 */
package com.brabevex.android.subscriptions.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme

@Composable
fun SubscriptionVas(
    text: String,
    @DrawableRes imageId: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 10 dp bottom padding sets the gap between icon and label. The content description is
        // the same whatever icon is passed.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = "value added service icon",
            modifier = Modifier.padding(bottom = 10.dp)
        )
        // The label colour is read from AgoraTheme.colors during composition, which is why the
        // preview wraps the tile in AgoraTheme.
        Text(
            text = text,
            style = AgoraTextStyle.Tiny.workSans.medium.setColor(AgoraTheme.colors.textDarker)
        )
    }
}

@Preview
@Composable
fun SubscriptionVasPreview() {
    AgoraTheme(
        themeType = ThemeType.GENERIC,
    ) {
        SubscriptionVas(
            text = "Service",
            imageId = R.drawable.ic_resident_icon,
        )
    }
}
