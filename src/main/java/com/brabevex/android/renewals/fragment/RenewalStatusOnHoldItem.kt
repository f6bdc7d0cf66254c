/*
 * Declares a composable that shows the on-hold state of a renewal order as an icon, a title and a
 * centred explanation. It takes no parameters, so the wording and icon are fixed. The
 * LazyItemScope receiver lets it be called only from a lazy list item.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

/**
 * Emits three siblings without a container of its own, so the layout that wraps the lazy item
 * arranges them.
 */
@Composable
fun LazyItemScope.RenewalStatusOnHoldItem() {
    // The 36dp above and 22dp below add 58dp of vertical space around the icon's own size.
    Image(
        painter = painterResource(id = R.drawable.ic_red_pause),
        contentDescription = "pause icon",
        modifier = Modifier.padding(top = 36.dp, bottom = 22.dp)
    )
    // Only the colour is overridden here; the alignment comes from the base style.
    Text(
        text = "Order is on hold",
        modifier = Modifier.padding(bottom = 16.dp),
        style = TextStyleUtil.setColor(
            style = AgoraTextStyle.H14.workSans.semiBold,
            color = AgoraTheme.colors.textDarkest
        )
    )
    // The 30-minute retry delay is only part of this copy; nothing in this function waits or
    // counts time. The colour is set first and centring is then applied to that result. The 50dp
    // on each side narrows the text to the parent width minus 100dp, so it wraps.
    Text(
        text = "There might be an issue with your payment.  Check for updates by emails, or in your orders. You can retry after 30 minutes.",
        modifier = Modifier.padding(start = 50.dp, end = 50.dp, bottom = 40.dp),
        style = TextStyleUtil.setTextAlignment(
            style = TextStyleUtil.setColor(
                style = AgoraTextStyle.Small.workSans.regular,
                color = AgoraTheme.colors.textDarkest
            ) , align = TextAlign.Center
        )
    )
}
