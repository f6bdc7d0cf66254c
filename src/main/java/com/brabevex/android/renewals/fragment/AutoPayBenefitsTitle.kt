/*
 * Draws the benefits heading as a lazy-list item, reading the title from the consent widget DTO
 * and following it with a 20 dp gap.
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
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.network.cart.AutopayConsentWidgetDto

internal class AutoPayBenefitsTitle(private val dto: AutopayConsentWidgetDto?) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Nothing is drawn when the DTO, its benefits widget or the title is null, or when the
        // title is empty, so the gap below is dropped as well.
        dto?.benefitsWidget?.title?.let { text ->
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    style = AgoraTextStyle.H14.workSans.medium.setColor(color = minty9),
                )

                Spacer(modifier = Modifier.height(height = 20.dp))
            }
        }
    }
}
