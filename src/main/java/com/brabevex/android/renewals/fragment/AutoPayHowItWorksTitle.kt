/*
 * Draws the how-autopay-works heading as a lazy-list item: a 12 dp gap, the title text, then a 24
 * dp gap.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.minty11
import com.brabevex.android.network.cart.AutopayConsentWidgetDto

internal class AutoPayHowItWorksTitle(private val dto: AutopayConsentWidgetDto?) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null DTO, widget or title, or an empty title, skips all three parts, so no spacing is
        // left behind.
        dto?.howAutopayWorksWidget?.title?.let { text ->
            if (text.isNotEmpty()) {
                // Both gaps sit inside the check, so together they add 36 dp around the title only
                // when it is shown.
                Spacer(modifier = Modifier.height(height = 12.dp))
                Text(
                    text = text,
                    style = AgoraTextStyle.H14.workSans.medium.setColor(color = minty11),
                )

                Spacer(modifier = Modifier.height(height = 24.dp))
            }
        }
    }
}
