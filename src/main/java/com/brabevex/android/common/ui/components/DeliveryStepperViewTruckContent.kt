package com.brabevex.android.common.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray8

/**
 * The last step of the delivery stepper, beside the truck icon: its text only, with no link.
 */
@Composable
internal fun DeliveryStepperViewTruckContent(
    item: String?,
    modifier: Modifier = Modifier,
) {
    Text(
        text = item ?: "",
        modifier = modifier.padding(start = 12.dp),
        style = with(TextStyleUtil) { AgoraTextStyle.Small.workSans.semiBold.setColor(gray8) }
    )
}
