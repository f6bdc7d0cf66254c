/*
 * Renders the header item of a lazy list: a fixed two-line title, then a rounded badge card when
 * the response carries a status badge with non-empty display text. The card takes its background
 * from the badge's bgColor, falling back to transparent, and StatusBadgeListLabel draws its text.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty10
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto

internal class MandateHeader(
    private val data: AutopayControlsResponseDto?,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        Text(
            text = "Manage your\nAutopay Subscription",
            modifier = Modifier
                .padding(start = 36.dp, bottom = 16.dp),
            fontSize = 28.sp,
            style = TextStyleUtil.setColor(AgoraTextStyle.H10.workSans.semiBold, minty10)
        )
        var shouldShowBadge = false
        val mandateInfo = data?.mandateInfo
        val statusBadgeData = mandateInfo?.statusBadge
        // Null data, null mandateInfo, null badge or an empty displayValue all leave
        // shouldShowBadge false, and then no card is drawn.
        if (!statusBadgeData?.displayValue.isNullOrEmpty()) shouldShowBadge = true
        // The repeated null check lets the compiler smart-cast statusBadgeData to non-null inside
        // the block, which the flag alone cannot do.
        if (shouldShowBadge && statusBadgeData != null) {
            Card(
                modifier = Modifier
                    .padding(start = 36.dp, bottom = 16.dp),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = statusBadgeData.bgColor?.toAgoraColor() ?: Color.Transparent,
                ),
                // Called inside a lambda: passed as the content itself, the composable call has no
                // implementation and throws AbstractMethodError.
                content = { StatusBadgeListLabel(statusBadgeData)(this) }
            )
        }
    }
}
