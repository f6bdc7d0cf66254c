/*
 * Defines a shared composable block that shows a gray note about renewing autopay, followed by
 * tall empty space.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7

object ComposableSingletonsAutopayControlsFragmentKt {
    /**
     * This is a val on an object, so a single lambda instance is created once and reused by every
     * caller. It tints the small regular theme style gray at 16sp, then adds a 100dp spacer below
     * the text.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(text = "You can renew your autopay debits while renewing your subscription!", fontSize = 16.sp,
            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray7)
        )
        Spacer(modifier = Modifier.height(100.dp))
    }
}
