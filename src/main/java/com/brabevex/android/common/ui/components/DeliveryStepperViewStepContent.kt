package com.brabevex.android.common.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7

/**
 * One step of the delivery stepper: its text, then a "Know more" link that reports the tap.
 */
@Composable
internal fun DeliveryStepperViewStepContent(
    item: String?,
    onKnowMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = item ?: "",
            style = with(TextStyleUtil) { AgoraTextStyle.Small.workSans.regular.setColor(gray8) }
        )
        Text(
            text = "Know more",
            modifier = Modifier
                .padding(top = 4.dp)
                .clickable { onKnowMoreClick() },
            style = with(TextStyleUtil) {
                AgoraTextStyle.Small.workSans.semiBold
                    .setColor(minty7)
                    .setTextDecoration(TextDecoration.Underline)
            }
        )
    }
}
