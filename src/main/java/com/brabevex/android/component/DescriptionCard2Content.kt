/*
 * Renders the inclusions of DescriptionCard2. listContent stacks one inclusionsContent row per
 * item, each inside its own clickable column, with gray4 dividers between rows. Each row shows a
 * 48dp-high clipped image, a bold title carrying the quantity when there is one, the description
 * and an optional underlined cta label.
 */
package com.brabevex.android.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty7

/**
 * Inclusion list of DescriptionCard2: one row per inclusion, divided by a line; a tap on a row
 * reports that inclusion.
 */
@Composable
internal fun listContent(data: List<DescriptionCard2Data>, onClick: (DescriptionCard2Data) -> Unit) {
    Column {
        // The divider is drawn before every row except the first. So n items get n−1 dividers, and
        // an empty list draws nothing.
        data.forEachIndexed { index, item ->
            if (index > 0) Divider(color = gray4)
            // Wrapping each row makes the whole row, image included, the tap target, and onClick
            // receives that row's item.
            Column(Modifier.clickable { onClick(item) }) {
                inclusionsContent(item)
            }
        }
    }
}

/**
 * One card of DescriptionCard2: the round image, the title with its quantity, the description cut
 * at three lines and, when set, the cta label.
 */
@Composable
internal fun inclusionsContent(data: DescriptionCard2Data) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the height is set, so the width follows the image's aspect ratio, and CircleShape
        // rounds it to a circle when the image is square. The two padding calls add 16dp above,
        // below and at the start.
        AsyncImage(
            contentDescription = "description_card_img",
            model = ImageRequest.Builder(LocalContext.current).data(data.imageUrl).build(),
            placeholder = painterResource(id = R.drawable.placeholder),
            error = painterResource(id = R.drawable.placeholder),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .padding(start = 16.dp)
                .height(48.dp)
                .clip(CircleShape)
        )
        Column(
            modifier = Modifier.padding(vertical = 16.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A non-null quantity is appended after an "x": title "Bed" with quantity 2 reads "Bed
            // x 2". A null quantity shows the title alone.
            Text(
                text = if (data.quantity != null) "${data.title} x ${data.quantity}" else data.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, gray7)
            )
            // The description may take up to three lines before it is ellipsised, unlike the
            // single-line title.
            Text(
                text = data.description,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray7)
            )
            // The cta is only a label and has no click of its own. Inside listContent, a tap on it
            // fires the row's onClick like a tap anywhere else in the row.
            if (!data.cta.isNullOrEmpty()) {
                Text(
                    text = data.cta,
                    textDecoration = TextDecoration.Underline,
                    style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, minty7)
                )
            }
        }
    }
}
