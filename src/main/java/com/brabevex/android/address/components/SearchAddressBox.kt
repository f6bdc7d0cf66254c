/*
 * Draws a full-width outlined card holding placeholder text and a search icon. It contains no text
 * field, so the whole card acts as a button into the search screen. The tenant is read from
 * AddressModule.tenantId on each composition rather than passed in. Tenant 2 switches to the
 * unlmtd blue and purple colours with white text and a montserrat style.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import com.brabevex.android.R
import com.brabevex.android.address.AddressModule
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.unlmtdBlue1
import com.brabevex.android.common.ui.theme.unlmtdPurple2
import com.brabevex.android.common.ui.theme.white

/**
 * The search row at the top of the saved addresses: tapping it opens the address search of the
 * address flow's navigation graph.
 */
@Composable
fun SearchAddressBox(modifier: Modifier = Modifier) {
    // The hosting view is used to find the NavController, so the box must sit inside a view that
    // has one; Navigation's View.findNavController throws IllegalStateException otherwise.
    val view = LocalView.current
    val isUnlmtd = AddressModule.tenantId == 2
    // The caller's modifier is applied first. Clickable comes after the 24dp side and bottom
    // padding, so taps on that padding do not open the search.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            .clickable { view.findNavController().navigate(R.id.searchAddressFragment) },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if (isUnlmtd) unlmtdBlue1 else white,
        border = BorderStroke(1.dp, if (isUnlmtd) unlmtdPurple2 else gray4),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the icon leaves, which pushes the icon to
            // the end of the row.
            Text(
                text = "Search for area, street name…",
                modifier = Modifier.weight(1f),
                style = TextStyleUtil.setColor(
                    if (isUnlmtd) AgoraTextStyle.Small.montserrat.medium else AgoraTextStyle.P.workSans.regular,
                    if (isUnlmtd) white else gray7
                )
            )
            Icon(Icons.Filled.Search, contentDescription = null, tint = if (isUnlmtd) white else gray7)
        }
    }
}
