/*
 * Draws a bottom bar with Sort and Filter tiles inside the app theme and surface, with an optional
 * chat icon stacked above it. The caller owns all state: enabled flags and the applied filter
 * count come in as parameters, and every click is handed back through onChatClick or the two
 * BottomFilterBarClick methods. A remote config flag decides whether the chat icon is composed at
 * all.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.BottomFilterTile
import com.brabevex.android.util.AgoraTheme

/**
 * Keeps no state of its own, so the caller must pass a new appliedFiltersCount for the filter
 * label and icon to change.
 */
@Composable
fun BottomFilterBar(
    isSortEnabled: Boolean,
    isFilterEnabled: Boolean,
    appliedFiltersCount: Int,
    onChatClick: () -> Unit,
    bottomFilterBarClick: BottomFilterBarClick,
    themeType: ThemeType = ThemeType.GENERIC,
    modifier: Modifier = Modifier
) {
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The safe call means a missing chatIconFlags object counts as false, so the icon
                // is left out rather than failing.
                if (RemoteConfig.chatIconFlags?.plp == true) {
                    // The size sets a 60dp box, and the padding after it insets the content by 8dp
                    // on the end and bottom, so the drawn and clickable area is 52dp.
                    Image(
                        painter = painterResource(id = R.drawable.ic_chat_2),
                        contentDescription = "chat",
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(end = 0.dp, bottom = 0.dp)
                            .size(60.dp)
                            .padding(end = 8.dp, bottom = 8.dp)
                            .clickable(onClick = onChatClick)
                    )
                }
                // Only the top two corners are rounded by 20dp, which keeps the bottom edge
                // square.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                    backgroundColor = Color.White
                ) {
                    // Both tiles use weight 1f, so they split the row width equally.
                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        // isApplied is always false here, so the Sort tile never shows its applied
                        // color.
                        BottomFilterTile(
                            isEnabled = isSortEnabled,
                            enabledTextColor = Gray6,
                            isApplied = false,
                            appliedTextColor = Minty7,
                            label = "Sort",
                            drawableResource = R.drawable.sort,
                            onClick = bottomFilterBarClick::onSortClick,
                            modifier = Modifier
                                .weight(1f)
                                .padding(vertical = 12.dp)
                        )

                        // With a count of 0 the tile shows "Filter" and the default icon. With a
                        // count of 3 it shows "Filters (3)", the applied icon and the applied
                        // color.
                        BottomFilterTile(
                            isEnabled = isFilterEnabled,
                            enabledTextColor = Gray6,
                            isApplied = appliedFiltersCount > 0,
                            appliedTextColor = Minty7,
                            label = if (appliedFiltersCount == 0) "Filter" else "Filters ($appliedFiltersCount)",
                            drawableResource = if (appliedFiltersCount == 0) R.drawable.filter_default else R.drawable.filter_applied,
                            onClick = bottomFilterBarClick::onFilterClick,
                            modifier = Modifier
                                .weight(1f)
                                .padding(vertical = 12.dp)
                        )
                    }
                }
            }
        }
    }
}
