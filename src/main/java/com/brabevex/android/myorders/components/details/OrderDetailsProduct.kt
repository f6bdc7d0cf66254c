/*
 * Renders the product tiles on the order details screen. The icon tile puts a drawable beside a
 * column of status labels, each tinted by its status, with an optional Cancel action at the far
 * end and a dashed divider below. The image tile shows an optional remote thumbnail followed by
 * whatever content the caller composes. The preview draws both with sample data.
 */
package com.brabevex.android.myorders.components.details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.myorders.components.getColor
import com.brabevex.android.myorders.models.ColorStatus
import com.brabevex.android.myorders.models.OrderDetailStatus

@Composable
fun ProductTileWithIcon(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    content: List<OrderDetailStatus>,
    onCancel: (() -> Unit)? = null,
) {
    // The caller's modifier is applied to the inner row, not to this outer column, so padding
    // passed in lands around the icon row and leaves the divider outside it.
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(id = icon), contentDescription = "")
            Column(
                modifier = Modifier.padding(start = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Entries whose label is null are skipped, so a list of two statuses with one null
                // label shows a single line of text.
                content.forEach { orderStatusItem ->
                    orderStatusItem.label?.let { label ->
                        Text(
                            text = label,
                            style = AgoraTextStyle.Tiny.workSans.medium.setColor(
                                orderStatusItem.colorStatus.getColor(),
                            ),
                        )
                    }
                }
            }
            // Cancel appears only when a handler is supplied, and tapping it calls that handler.
            onCancel?.let {
                // Weight 1 lets this row take the width left after the icon and labels, and the
                // spacer inside it pushes Cancel to the end edge.
                Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "Cancel",
                        modifier = Modifier.clickable { it() },
                        style = AgoraTextStyle.Small.workSans.medium.setColor(red6),
                    )
                }
            }
        }
        // The divider sits under the whole row, inset 12dp on each side.
        DashedLine(
            color = gray3,
            height = 1.dp,
            dashWidth = 10f,
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
}

@Composable
fun ProductTileWithImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    columnContent: @Composable () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no URL, no image slot is reserved, so the content starts at the row's start edge.
        // The placeholder drawable shows while loading and also on failure.
        if (imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "Image",
                modifier = Modifier.size(48.dp),
                placeholder = painterResource(R.drawable.placeholder),
                error = painterResource(R.drawable.placeholder),
            )
        }
        columnContent()
    }
}


@Preview
@Composable
fun ProductTileWithIconPreview() {
    // The empty trailing lambda is a non-null onCancel, so Cancel is shown but does nothing.
    ProductTileWithIcon(
        modifier = Modifier.padding(24.dp),
        icon = R.drawable.ic_delete_icon,
        content = listOf(
            OrderDetailStatus("Out for Delivery", ColorStatus.GREEN),
            OrderDetailStatus("Arriving today", ColorStatus.DEFAULT),
        ),
    ) {
    }

    // A null URL means only the empty content is composed.
    ProductTileWithImage(
        imageUrl = null,
        columnContent = {
        },
    )
}
