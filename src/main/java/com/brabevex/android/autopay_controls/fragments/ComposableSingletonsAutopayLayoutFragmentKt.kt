/*
 * Defines a shared composable block that asks the user to confirm ending autopay and stresses that
 * the subscription stays active.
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

/**
 * As a val on an object, the lambda is created once and shared wherever it is used.
 */
object ComposableSingletonsAutopayLayoutFragmentKt {
    /**
     * Emits three 16sp gray texts. The second and third use the semi-bold style so they stand out.
     * A 20dp gap comes before the question and 100dp of space follows it.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(text = "Ending Autopay, only stops the automatic payments,", fontSize = 16.sp,
            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray7)
        )
        Text(text = "Your subscription will still be active!", fontSize = 16.sp,
            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray7)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(text = "Are you sure you want to end your Autopay?", fontSize = 16.sp,
            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray7)
        )
        Spacer(modifier = Modifier.height(100.dp))
    }
}
