/*
 * Renders one tappable search-result row for a location: a pin icon beside a name line and an
 * address line, with a divider beneath. Every color and text style is picked from tenantId. The
 * value 2 selects the blue background, purple tint and montserrat styles, and any other value
 * falls back to white and workSans. The whole column forwards taps to onClick.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.UnlmtdBlue2
import com.brabevex.android.common.ui.theme.UnlmtdPurple1
import com.brabevex.android.common.ui.theme.UnlmtdPurple3
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.fromHex

/**
 * tenantId defaults to 1, so callers that omit it always get the non-2 look; only the exact value
 * 2 switches every branch below.
 */
@Composable
fun SearchResultAddressItem(locationName: String, locationAddress: String, onClick:()->Unit,modifier: Modifier = Modifier, tenantId:Int = 1) {

    Column(modifier = modifier
        .background(if (tenantId == 2) UnlmtdBlue2 else White)
        .clickable(onClick = { onClick() })) {
        // The top gap sits inside the clickable column, so the 16dp above the row is part of the
        // tap area too.
        Spacer(modifier = Modifier.height(16.dp))
        Row (Modifier.padding(bottom = 16.dp),verticalAlignment = Alignment.CenterVertically){
            // A null filter draws the drawable in its own colors, while tenant 2 tints it purple.
            val colorFilter = if (tenantId == 2) ColorFilter.tint(UnlmtdPurple1) else null
            Image(painter = painterResource(id = R.drawable.order_location_icon), contentDescription ="location icon", modifier = Modifier.padding(end = 14.dp),colorFilter = colorFilter )
            Column {
                val style = TextStyleUtil.setColor(

                    if (tenantId == 2)AgoraTextStyle.P.montserrat.semiBold else AgoraTextStyle.Small.workSans.semiBold,
                    if(tenantId==2) UnlmtdPurple1 else Color.fromHex(color = "#000000")
                )
                // Both texts are capped at one line with an ellipsis, so a long name or address is
                // cut off rather than wrapping.
                Text(text = locationName, modifier = Modifier.padding(bottom = 4.dp), style = style, maxLines = 1, overflow = TextOverflow.Ellipsis)
                val addressStyle = TextStyleUtil.setColor(
                    if (tenantId == 2)  AgoraTextStyle.Tiny.montserrat.medium else AgoraTextStyle.Small.workSans.regular,
                    if(tenantId==2) UnlmtdPurple1 else Color.fromHex("#121212")

                )
                Text(
                    text = locationAddress,
                    style = addressStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The 1dp line comes after the row's 16dp bottom padding, separating stacked items.
        Divider(color  = if (tenantId == 2) UnlmtdPurple3 else AgoraTheme.colors.backgroundDark, thickness = 1.dp)

    }
}

@Preview
@Composable
fun SearchResultAddressItemPreview() {
    // No tenantId is passed, so the preview shows the default white and workSans variant.
    SearchResultAddressItem(locationName = "Krishna Annex", locationAddress ="Krishna Annex, Sector 6, HSR Layout Bengaluru..", {})
}
