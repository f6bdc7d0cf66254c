/*
 * Draws one row of an entity list: a thumbnail loaded from the entity's image URL, the entity's
 * name, and its state as a coloured label, then a dashed divider unless the row is last. A null
 * entity still draws, with the placeholder image, "-" as the name and an empty state label. The
 * whole row sits inside AgoraTheme using the caller's theme type, and two previews show it without
 * and with a state.
 */
package com.brabevex.android.visit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.components.DashedLine
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.orange7
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.network.reschedule.models.Entity

/**
 * The caller's modifier goes only on the inner Row, so it never changes the divider below it.
 */
@Composable
fun EntityItem(
    entity: Entity?,
    modifier: Modifier = Modifier,
    isLastInList: Boolean = false,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // The theme is applied here, so the row takes the given themeType even when the caller's own
    // theme differs.
    AgoraTheme(themeType = themeType) {
        Column {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 1dp-wide red strip at the row's start; its height comes from intrinsic max
                // measurement, not from a fixed value.
                Spacer(
                    modifier = Modifier
                        .background(Color.Red)
                        .width(1.dp)
                        .height(IntrinsicSize.Max)
                )
                // A null entity or URL passes an empty string with width 500 to the helper. The
                // placeholder drawable shows while loading and again on failure, and the image
                // crossfades in over 250 ms.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(CloudinaryHelper.getTransformedWidthUrl(entity?.imageUrl ?: "", 500))
                        .crossfade(250)
                        .build(),
                    contentDescription = "Image",
                    modifier = Modifier.size(48.dp),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder)
                )

                // Weight 1f gives the name whatever width the image and state label leave. A long
                // name then wraps to two lines and ends in an ellipsis instead of pushing the
                // state label off the row.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(start = 6.dp)) {
                    Text(
                        text = entity?.name ?: "-",
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.medium,
                            gray8
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                // Delivery states are shown in green, all others in orange
                Text(
                    text = entity?.state ?: "",
                    modifier = Modifier.padding(start = 16.dp),
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Tiny.workSans.medium,
                        if (entity?.state?.contains("delivery", ignoreCase = true) == true) {
                            // The match ignores case, so "Out for Delivery" is green, "on request"
                            // is orange, and a null state also falls to orange because null ==
                            // true is false.
                            green6
                        } else orange7
                    )
                )
            }
            // The last row leaves out the divider, so the list ends without a trailing line.
            if (!isLastInList)
                DashedLine(
                    color = minty2,
                    height = 1.dp,
                    dashWidth = 12f
                )
        }
    }
}


/**
 * Leaves out state, so it shows the Entity default; the empty imageUrl shows the placeholder.
 */
@Preview(showBackground = true)
@Composable
private fun EntityPrev1() {
    AgoraTheme {
        EntityItem(
            entity = Entity(
                categoryID = "",
                categoryName = "",
                entityId = "error",
                imageUrl = "",
                name = "Bed Storage Box",
            )
        )
    }
}

/**
 * "on request" has no "delivery" in it, so this preview shows the orange label.
 */
@Preview(showBackground = true)
@Composable
private fun EntityPrev2() {
    AgoraTheme {
        EntityItem(
            entity = Entity(
                categoryID = "",
                categoryName = "",
                entityId = "error",
                imageUrl = "",
                name = "Bed Storage Box",
                state = "on request"
            )
        )
    }
}
