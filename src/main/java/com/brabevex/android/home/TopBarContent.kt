/*
 * Lays out a full-size row: a back arrow, a column that takes the space left over, and a search
 * icon. The product count comes from the State passed in, so the bar recomposes with the count
 * once the listing response arrives. Until then, only the query shows.
 */
package com.brabevex.android.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.util.AgoraTheme

/**
 * Top bar of a search listing: back arrow, the searched text with the number of products found,
 * and a search icon that opens the search screen again.
 */
@Composable
internal fun TopBarContent(
    activity: PlpActivity,
    searchQuery: String,
    plpResponse: State<PlpResponseDto?>
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(AgoraTheme.colors.backgroundLight)
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Goes through the activity's back dispatcher, so a tap here acts like the system back
        // button, including any callbacks registered with the dispatcher.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_left_gray),
            contentDescription = "back/up",
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 8.dp)
                .clickable { activity.onBackPressedDispatcher.onBackPressed() }
        )
        // weight(1f) gives the text column all the width the two icons leave, so a long query is
        // cut with an ellipsis instead of pushing the search icon out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = searchQuery,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.text)
            )
            // Shows nothing while the response or its products are null; with 24 products, the
            // line reads "24 products".
            plpResponse.value?.products?.let {
                Text(
                    text = "${it.size} products",
                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, AgoraTheme.colors.textLight)
                )
            }
        }
        // Opens the search screen through the activity, the same path PlpTopBarClick takes for its
        // search click.
        Image(
            painter = painterResource(id = R.drawable.ic_search_top),
            contentDescription = "Search",
            modifier = Modifier
                .fillMaxHeight()
                .clickable { activity.navigateToSearch() }
        )
    }
}
