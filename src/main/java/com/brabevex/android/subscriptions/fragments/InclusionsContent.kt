/*
 * Reads a Boolean that the caller holds to draw a subscription's inclusions. The header row flips
 * that value through ToggleInclusionsAction, and the same value chooses the arrow and decides
 * whether the item names are drawn below.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.network.subscriptions.SubscriptionsItemDto

/**
 * The products a subscription includes: a header that expands or collapses the list (the state is
 * the caller's), then one line per included item.
 */
@Composable
internal fun InclusionsContent(
    subscriptionDetails: SubscriptionsItemDto,
    showInclusions: MutableState<Boolean>
) {
    // A null list and null entries both drop out here, so the header count and the drawn lines
    // come from one list; for example, items [A, null, B] give the header "Inclusions (2)".
    val items = subscriptionDetails.items?.filterNotNull().orEmpty()
    Column(modifier = Modifier.padding(16.dp)) {
        // With no items the row is not clickable and shows no arrow, so tapping an empty section
        // does nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = items.isNotEmpty(), onClick = ToggleInclusionsAction(showInclusions)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all the width the arrow leaves, which pushes the arrow to
            // the end of the row.
            Text(
                text = "Inclusions (${items.size})",
                modifier = Modifier.weight(1f),
                style = AgoraTextStyle.P.workSans.semiBold.setColor(gray8)
            )
            if (items.isNotEmpty()) {
                Icon(
                    imageVector = if (showInclusions.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    tint = gray7
                )
            }
        }
        // Once open, each item gets its own Text 12dp below the one before, and a null name is
        // drawn as an empty string.
        if (showInclusions.value) {
            items.forEach { item ->
                Text(
                    text = item.name.orEmpty(),
                    modifier = Modifier.padding(top = 12.dp),
                    style = AgoraTextStyle.Small.workSans.regular.setColor(gray7)
                )
            }
        }
    }
}
