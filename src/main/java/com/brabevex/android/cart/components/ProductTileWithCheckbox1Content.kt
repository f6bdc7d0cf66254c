/*
 * Lays out one selectable product row whose checked state belongs to the caller. The checkbox
 * reads isChecked and passes the new value to onCheckedChange, so it changes only once the caller
 * recomposes with a new value. The text column takes whatever width the image and the checkbox
 * leave.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.PolicyItem

/**
 * Inside of the tile: product image, then name, subtitle, price and the policy title, and the
 * checkbox at the end. The checkbox shows isChecked and only reports changes.
 */
@Composable
internal fun ProductTileWithCheckbox1Content(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onPolicyInfoClick: (policyItems: List<PolicyItem>) -> Unit,
    checkboxColors: CheckboxColors,
    data: ProductTileWithCheckbox1Data
) {
    Row(
        modifier = Modifier.fillMaxSize().padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image loads asynchronously from data.imageUrl with a 250 ms crossfade, at a fixed 80
        // dp square.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(data.imageUrl).crossfade(250).build(),
            contentDescription = data.title,
            modifier = Modifier.size(80.dp)
        )
        // weight(1f) gives the column all the width the image and checkbox leave, which keeps the
        // checkbox at the end even when titles are long.
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and subtitle are each held to one line and ellipsised, so the row height stays
            // the same.
            Text(
                text = data.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AgoraTextStyle.P.workSans.medium.setColor(AgoraTheme.colors.textDarkest)
            )
            // An empty subtitle leaves no line.
            if (data.subtitle.isNotEmpty()) {
                Text(
                    text = data.subtitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textLight)
                )
            }
            Text(
                text = data.price,
                modifier = Modifier.padding(top = 4.dp),
                style = AgoraTextStyle.Small.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
            )
            // Shown only when the title is non-null and non-empty. Tapping it sends the policies,
            // or an empty list when they are null, so the callback never gets null.
            data.policyTitle?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp).clickable { onPolicyInfoClick(data.policies.orEmpty()) },
                    style = AgoraTextStyle.Tiny.workSans.medium.setColor(AgoraTheme.colors.text)
                )
            }
        }
        Checkbox(checked = isChecked, onCheckedChange = onCheckedChange, colors = checkboxColors)
    }
}
