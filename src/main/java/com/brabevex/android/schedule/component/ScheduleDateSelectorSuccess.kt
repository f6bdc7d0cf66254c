/*
 * Builds a success confirmation view as a white, centred Compose column: a local
 * calendar-and-truck illustration, a title and subtitle, an optional highlighted info row from
 * successData, then a mint card holding the communicationData rows and two buttons. Data flows one
 * way, from the parameters into the layout. The only calls back out are onSheetLoad, fired once
 * when the view enters composition, and the two button callbacks. Remote icons go through
 * CloudinaryHelper at 200 by 200, are loaded by Coil and fall back to the placeholder drawable,
 * and HTML info strings become AnnotatedString text.
 */
package com.brabevex.android.schedule.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty1
import com.brabevex.android.network.reschedule.models.CommunicationInfoDto
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.vittie.ui.util.TextUtil.toAnnotatedFromHtml

/**
 * A null successData hides both the illustration and the highlighted row, while a null
 * communicationData leaves the card with only its spacers and buttons; title and subtitle keep
 * their defaults unless the caller passes other labels.
 */
@Composable
fun ScheduleDateSelectorSuccess(
    modifier: Modifier = Modifier,
    onSheetLoad: () -> Unit = {},
    successData: CommunicationInfoDto?,
    communicationData: List<CommunicationInfoDto>? = null,
    // labels
    title: String = "Hurraaaay !",
    subtitle: String = "Your activity date is successfully selected",
    // onClickListeners
    onHomeClick: () -> Unit,
    onMyOrdersClick: () -> Unit
) {
    // The Unit key never changes, so onSheetLoad runs once each time this composable enters
    // composition and is not repeated on recomposition.
    LaunchedEffect(Unit) {
        onSheetLoad()
    }
    Column(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        // The icon string only decides whether the illustration shows; the image drawn is the
        // local drawable, so null or empty icon skips both the image and its 10dp spacer.
        if (successData?.icon?.isNotEmpty() == true) {
            Image(
                painter = painterResource(id = R.drawable.ic_calendar_truck),
                contentDescription = "icon of a calendar with a truck on it"
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        Text(
            text = title,
            style = TextStyleUtil.setColor(
                AgoraTextStyle.H10.recline.medium,
                gray8
            ),
            modifier = Modifier
                .padding(bottom = 12.dp)
        )
        Text(
            text = subtitle,
            style = TextStyleUtil.setColor(
                AgoraTextStyle.Small.workSans.regular,
                gray6
            ),
        )

        // The row appears for any non-null successData, even with a null icon or info; a null icon
        // is passed to CloudinaryHelper as an empty string, and a failed load shows the
        // placeholder through the error slot.
        if (successData != null) {
            Row(
                modifier = Modifier
                    .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 38.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // ImageRequest.Builder needs a Context, so it is read from the composition inside
                // the row.
                val context = LocalContext.current
                // The image is requested at 200 by 200 but drawn in a 12dp box;
                // ContentScale.Inside only shrinks it to fit and keeps its aspect ratio, and the
                // crossfade lasts 250 ms.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(
                            CloudinaryHelper.getTransformedUrl(
                                successData.icon ?: "",
                                200,
                                200
                            )
                        )
                        .crossfade(250)
                        .build(),
                    contentDescription = "image",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(12.dp),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder),
                    contentScale = ContentScale.Inside,
                )
                // Info is parsed as HTML into styled text; a null info gives an empty
                // AnnotatedString, so the row still lays out beside the icon.
                Text(
                    text = successData.info?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.medium,
                        Color.Black
                    ),
                )
            }
        }
        // Only the top corners are rounded, so the mint card reads as a sheet rising from the
        // bottom, and it holds both the communication list and the buttons.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            colors = CardDefaults.cardColors(containerColor = minty1)
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(28.dp))
                // Each entry gives one row with a 24dp icon and 16dp bottom padding, so three
                // entries add three rows; a null list adds none.
                communicationData?.forEach {
                    Row(
                        modifier = Modifier
                            .padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        val context = LocalContext.current
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(
                                    CloudinaryHelper.getTransformedUrl(
                                        it?.icon ?: "",
                                        200,
                                        200
                                    )
                                )
                                .crossfade(250)
                                .build(),
                            contentDescription = "image",
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .size(24.dp),
                            placeholder = painterResource(id = R.drawable.placeholder),
                            error = painterResource(id = R.drawable.placeholder),
                            contentScale = ContentScale.Inside
                        )
                        Text(
                            text = it?.info?.toAnnotatedFromHtml() ?: AnnotatedString(""),
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Tiny.workSans.regular,
                                gray7
                            )
                        )
                    }
                }
                // Closes the list with a small gap so the buttons below do not touch the last row.
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The Card content stacks vertically, so this row sits under the inner column;
            // fillMaxWidth with equal weights splits the width left after the 22dp spacer evenly
            // between the two buttons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Home is drawn with isFilled true and My orders with isFilled false, and each
                // click just invokes the matching callback passed in by the caller.
                BlueShadowButton(
                    text = "Home",
                    onClick = { onHomeClick() },
                    modifier = Modifier.weight(1f),
                    isFilled = true
                )
                Spacer(modifier = Modifier.width(22.dp))
                BlueShadowButton(
                    text = "My orders",
                    isFilled = false,
                    modifier = Modifier.weight(1f),
                    onClick = { onMyOrdersClick() }
                )
            }
        }
    }
}
