package com.brabevex.android.renewals.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.white

/**
 * Card wrapper whose border reflects the added state: minty5 once hasAdded is true, gray3
 * otherwise. The same flag and callback pass to the inner content.
 */
internal class RenewalSubscriptionCardContent(
    private val hasAdded: Boolean,
    private val data: RenewalSubscriptionCardData,
    private val onAddClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Only the bottom edge gets 2.dp padding.
        Card(
            modifier = Modifier.padding(
                0.dp, 0.dp, 0.dp,
                2.dp
            ),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = white,
            border = BorderStroke(1.dp, if (hasAdded) minty5 else gray3),
            elevation = 2.dp,
        ) {
            RenewalSubscriptionCardInnerContent(data, hasAdded, onAddClick)
        }
    }
}
