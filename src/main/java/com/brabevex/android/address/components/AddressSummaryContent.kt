/*
 * Draws the address summary: a row with a location icon and the place name, and below it the
 * address when one is given. A tenantId of 2 switches the icon and both texts to purple tinting
 * and Montserrat styles. Any other tenantId uses Work Sans styles with the theme's darkest text
 * colour or a fixed dark colour.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.unlmtdPurple1
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.fromHex

@Composable
internal fun AddressSummaryContent(address: String?, tenantId: Int, placeName: String?) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only tenant 2 tints the icon; other tenants draw it in its own colours.
            Image(
                painter = painterResource(id = R.drawable.address_location_icon),
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp),
                colorFilter = if (tenantId == 2) ColorFilter.tint(unlmtdPurple1) else null
            )
            Text(
                modifier = Modifier.weight(1f),
                text = if (placeName.isNullOrEmpty()) "Unable to find your location" else "$placeName",
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = if (tenantId == 2) {
                    AgoraTextStyle.H14.montserrat.medium.setColor(white)
                } else {
                    AgoraTextStyle.H14.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
                }
            )
        }
        // When address is null or empty, the address line is left out rather than shown blank.
        // Because null is rejected here, the template below never shows the text "null".
        if (!address.isNullOrEmpty()) {
            Text(
                text = "$address",
                style = if (tenantId == 2) {
                    AgoraTextStyle.Small.montserrat.medium.setColor(unlmtdPurple1)
                } else {
                    AgoraTextStyle.Small.workSans.regular.setColor(Color.fromHex("#121212"))
                }
            )
        }
    }
}
