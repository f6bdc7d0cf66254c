/*
 * Lays out a column padded 16dp at the sides and 32dp top and bottom: a header row with the
 * "Add-ons" title and a gray close icon, then one row per CartAddOnItem with a 48dp thumbnail
 * loaded by Coil and its name. The rows come from forEach in a plain Column rather than a lazy
 * list, so every add-on is composed at once, and the Column has no scroll modifier of its own.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.CartAddOnItem

/**
 * The add-ons sheet body: a header with a close icon, then one row per add-on with its thumbnail
 * and name. The close icon only calls onCloseClick; hiding the sheet is left to that callback.
 */
@Composable
internal fun AddOnsBottomSheetItems(addons: List<CartAddOnItem>, onCloseClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the title to the start and the icon to the end; Top lines up their
        // top edges, since the heading and the icon differ in height.
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Add-ons",
                style = TextStyleUtil.setColor(AgoraTextStyle.H11.workSans.medium, AgoraTheme.colors.textDarkest)
            )
            // clickable sits on the icon itself, so only the icon's own area takes the tap.
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = "Close",
                modifier = Modifier.clickable { onCloseClick() },
                tint = gray7
            )
        }
        // An empty list leaves only the header; each row keeps 12dp below it.
        addons.forEach { addOn ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Coil loads the thumbnail off the main thread with a 250 ms crossfade; with no
                // placeholder or error image, a null or failed thumbnail leaves the 48dp box
                // blank, and the name serves as its content description.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(addOn.thumbnail).crossfade(250).build(),
                    contentDescription = addOn.name,
                    modifier = Modifier.size(48.dp)
                )
                // The name sits 12dp after the image, centred on it vertically by the row's
                // alignment.
                Text(
                    text = addOn.name,
                    modifier = Modifier.padding(start = 12.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.text)
                )
            }
        }
    }
}
