/*
 * Renders one autopay mandate row as a Compose layout: an optional circular product image, a
 * middle column with the name and monthly rental, a right column with a label and value pair, and
 * a divider underneath. Each image or text slot appears only when its field is non-null and
 * non-empty, so missing data shrinks the row instead of leaving blank gaps. The preview function
 * passes a sample DTO through the same composable.
 */
package com.brabevex.android.autopay_controls.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty11
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.network.autopay_controls.AutopayMandateProductDto
import com.brabevex.android.network.autopay_controls.RightTextDto

/**
 * The caller's modifier reaches only the outer Row, since every inner layout starts from a fresh
 * Modifier, so any padding or size passed in wraps the whole item, divider included.
 */
@Composable
fun AutopayCardItem(modifier: Modifier = Modifier, data: AutopayMandateProductDto) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Pairs with the spacer above the divider to give 12dp above and below the content
            // row, so stacked items sit 24dp plus the 1dp divider apart.
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When image is null or empty, both the Card and its trailing 12dp spacer are
                // skipped, so the name column starts at the left edge of the row.
                if (!data.image.isNullOrEmpty()) {
                    Card(
                        modifier = Modifier.size(40.dp),
                        shape = CircleShape,
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White,
                        ),
                        border = BorderStroke(1.dp, minty3)
                    ) {
                        // Asks for a 200x200 transformed URL but draws it at 40dp inside a
                        // bordered white circle. The placeholder drawable shows while loading and
                        // also on failure, so a broken URL still leaves a filled circle. The new
                        // image fades in over 250 ms.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(
                                    CloudinaryHelper.getTransformedUrl(
                                        data.image ?: "",
                                        200,
                                        200
                                    )
                                )
                                .crossfade(250)
                                .build(),
                            placeholder = painterResource(R.drawable.placeholder),
                            error = painterResource(R.drawable.placeholder),
                            modifier = Modifier.size(40.dp),
                            contentDescription = "bill with rupee symbol",
                            contentScale = ContentScale.Inside,
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // weight(1f) gives this column whatever width the image and right column leave.
                // Long names are therefore cut to one ellipsized line instead of pushing the right
                // column off screen.
                Column(
                    Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    if(!data.name.isNullOrEmpty()){
                        Text(
                            text = data.name ?: "",
                            modifier = Modifier.padding(bottom = 4.dp),
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AgoraTextStyle.Small.workSans.medium.setColor(gray7)
                        )
                    }
                    // The rental string is shown exactly as given, with no currency or number
                    // formatting, so the preview's "722.1" appears as is.
                    if(!data.monthlyRental.isNullOrEmpty()){
                        Text(
                            text = data.monthlyRental ?: "",
                            lineHeight = 16.sp,
                            style = AgoraTextStyle.Small.workSans.semiBold.setColor(minty11)
                        )

                    }
                }
                // This column has no weight, so the Row measures it at its content width before
                // the weighted column. In the preview, the width of "Next Autopay On:" decides how
                // much space the name column loses.
                Column(
                    Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // If rightText is null, the safe call makes isNullOrEmpty true. Neither label
                    // nor value renders, and the column collapses to zero width.
                    if(!data.rightText?.label.isNullOrEmpty()){
                        Text(
                            text = data.rightText?.label ?: "",
                            modifier = Modifier.padding(bottom = 4.dp),
                            lineHeight = 10.sp,
                            style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray7)
                        )
                    }
                    if(!data.rightText?.displayValue.isNullOrEmpty()){
                        Text(
                            text = data.rightText?.displayValue ?: "",
                            style = AgoraTextStyle.Small.workSans.semiBold.setColor(gray8)
                        )

                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The full-width divider closes each item so consecutive rows in a list are visually
            // separated. It reuses minty3, the same color as the image border.
            Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = minty3)
        }
    }
}

/**
 * The preview passes the date and amount as preformatted strings, since the composable displays
 * its text fields unchanged.
 */
@Preview(showBackground = true)
@Composable
fun AutopayCardItemPreview() {
    AutopayCardItem(
        data = AutopayMandateProductDto(
            image = "https://assets.shop.example/r2/products/3461/plp_1.png",
            name = "Blanca Engineered Wood  Queen Bed with 6\" Premium Mattress",
            monthlyRental = "722.1",
            rightText = RightTextDto(label = "Next Autopay On:", displayValue = "2024-04-27")
        )
    )
}
