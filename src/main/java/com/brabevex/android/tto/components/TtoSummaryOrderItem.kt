/*
 * Draws one order item for a summary list: an optional thumbnail, the item name, and the paid
 * amount aligned right, with a full-width divider underneath. Every value is read straight from
 * the TtoOrderItemDto, and each part is drawn only when its field has content, so incomplete data
 * just shrinks the layout.
 */
package com.brabevex.android.tto.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.tto.TtoOrderItemDto
import com.brabevex.android.util.AgoraTheme

/**
 * Keeps no state of its own, so the whole layout is rebuilt from data on each recomposition and
 * any spacing comes from the caller's modifier.
 */
@Composable
fun TtoSummaryOrderItem(data: TtoOrderItemDto, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null or empty URL leaves out the whole Card, including its 12dp end padding, so
            // the text column then starts at the row's left edge.
            if (!data.imageUrlSnapshot.isNullOrEmpty()) {
                Card(shape = RoundedCornerShape(4.dp), modifier = Modifier.padding(end = 12.dp)) {
                    // Coil loads the URL with a 250 ms crossfade and shows the placeholder
                    // drawable while loading; the empty contentDescription marks the image as
                    // decorative for accessibility.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(data.imageUrlSnapshot).crossfade(250).build(),
                        contentDescription = "", modifier = Modifier
                            .size(56.dp)
                            .background(white),
                        placeholder = painterResource(R.drawable.placeholder)
                    )
                }
            }

            // Inside the Row, fillMaxWidth takes only the width left after the optional 56dp
            // thumbnail and its padding.
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
            ) {
                // A missing name still renders an empty line; only an empty string is skipped
                if (data.name?.isEmpty() != true) Text(
                    text = data.name ?: "",
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.semiBold,
                        AgoraTheme.colors.textDarker
                    ),
                    modifier = Modifier.padding(bottom = 12.dp)
                )

                // Arrangement.End pushes the amount block to the right edge even though it is the
                // Row's only child.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Runs only when both paidAmount and its displayValue are non-null; inside
                    // apply, this@apply is the display string itself.
                    data.paidAmount?.displayValue?.apply {
                        // An empty display string draws nothing, so this Row stays empty and adds
                        // no height.
                        if (isNotEmpty()) Column(horizontalAlignment = Alignment.End) {
                            Text(
                                "Amount Paid",
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Tiny.workSans.regular,
                                    AgoraTheme.colors.textDarkest
                                ),
                                modifier = Modifier.padding(bottom = 4.dp)
                            )
                            Text(
                                this@apply, style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Small.workSans.semiBold,
                                    AgoraTheme.colors.textDarkest
                                )
                            )
                        }
                    }
                }

            }
        }
        // Comes after the row's 24dp bottom padding, so each item ends in a spaced separator line.
        Divider(color = gray3, thickness = 1.dp, modifier = Modifier.fillMaxWidth())
    }
}
