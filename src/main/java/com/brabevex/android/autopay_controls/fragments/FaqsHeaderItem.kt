/*
 * Shows a fixed "FAQs" heading as a lazy-list item, but only when the response carries at least
 * one FAQ detail.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto

internal class FaqsHeaderItem(private val dto: AutopayControlsResponseDto?) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A null dto, null faqs, null details or an empty details collection all make this false,
        // so the heading is skipped unless details holds an entry.
        if (dto?.faqs?.details?.isNotEmpty() == true) {
            // The 32dp top and bottom padding sets the heading apart vertically; unlike the card
            // items, it has no end inset.
            Text(
                modifier = Modifier.padding(start = 24.dp, top = 32.dp, bottom = 32.dp),
                text = "FAQs",
                style = AgoraTextStyle.H11.workSans.medium.setColor(
                    "#222222".asColor,
                )
            )
        }
    }
}
