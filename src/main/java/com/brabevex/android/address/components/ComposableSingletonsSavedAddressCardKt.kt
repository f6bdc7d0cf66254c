/*
 * Stores a reusable composable lambda that draws a small "Default" text label. The label uses the
 * tiny Work Sans regular style, coloured with AgoraTheme's text colour.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.AgoraTheme

object ComposableSingletonsSavedAddressCardKt {

    /**
     * The padding puts 2dp above and below the text and 7dp on each side.
     */
    internal var lambda1: @Composable () -> Unit = {
        Text(
            modifier = Modifier.padding(vertical = 2.dp, horizontal = 7.dp),
            text = "Default",
            style = AgoraTextStyle.Tiny.workSans.regular
                .setColor(AgoraTheme.colors.text),
        )
    }

}
