/*
 * Holds two fixed composable text labels as lambdas in an object, so each is built once and the
 * same instance can be emitted on every call. The search label uses the theme's text colour; the
 * change label uses the primary colour.
 */
package com.brabevex.android.maps

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.primary
import com.brabevex.android.util.AgoraTheme

object ComposableSingletonsMapActivity {
    internal var searchMyLocationLabel: @Composable () -> Unit =
        {
            Text(
                text = "Search my location",
                style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.regular, AgoraTheme.colors.text)
            )
        }

    /**
     * The 22dp horizontal and 6dp vertical padding are applied around the text itself, inside
     * whatever container draws this label.
     */
    internal var changeLabel: @Composable () -> Unit =
        {
            Text(
                "Change",
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 6.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, primary)
            )
        }
}
