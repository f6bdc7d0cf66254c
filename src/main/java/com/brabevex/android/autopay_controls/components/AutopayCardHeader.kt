/*
 * Draws the header of an autopay mandate card from an AutopayMandateHeaderDto: a row holding an
 * optional remote icon, a title and description stacked in a column, and an optional status pill,
 * followed by a gap and a divider. Each optional piece is drawn only when its string field is
 * neither null nor empty, so missing fields take no space. The preview function supplies sample
 * data for the design tool.
 */
package com.brabevex.android.autopay_controls.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty3
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.network.autopay_controls.AutopayMandateHeaderDto

/**
 * The caller's modifier is applied only to the outer row. The inner layouts build their own
 * modifiers, so a padding passed in wraps the whole header, divider included.
 */
@Composable
fun AutopayCardHeader(
    modifier: Modifier = Modifier,
    data: AutopayMandateHeaderDto
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            Modifier.fillMaxWidth()
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its 8dp spacer are skipped together, so the text column starts at
                // the left edge when there is no icon. The guard has already excluded null, so the
                // `?: ""` below only satisfies the nullable type.
                if (!data.icon.isNullOrEmpty()) {
                    val context = LocalContext.current
                    // The image is requested at 200 by 200 through CloudinaryHelper but shown at
                    // 30dp. It fades in over 250 ms, and the same placeholder drawable appears
                    // while it loads and if the load fails.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(
                                CloudinaryHelper.getTransformedUrl(
                                    url = data.icon ?: "",
                                    width = 200,
                                    height = 200
                                )
                            )
                            .crossfade(250)
                            .build(),
                        contentDescription = "bill with rupee symbol",
                        modifier = Modifier.size(30.dp),
                        placeholder = painterResource(R.drawable.placeholder), // optional
                        error = painterResource(R.drawable.placeholder)        // optional
                    )
                    Spacer(Modifier.width(8.dp))
                }
                // weight(1f) gives this column all the width left over after the icon and the
                // pill. The pill therefore stays at the right end when the text is short, and long
                // text wraps inside the column instead of pushing the pill away.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    if (!data.title.isNullOrEmpty()) {
                        Text(
                            text = data.title ?: "",
                            modifier = Modifier.padding(bottom = 4.dp),
                            fontSize = 16.sp,
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Small.workSans.medium,
                                minty7
                            )
                        )
                    }

                    if (!data.description.isNullOrEmpty()) {
                        Text(
                            text = data.description ?: "",
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Tiny.workSans.regular,
                                color = gray7
                            )
                        )
                    }
                }
                // The pill's background comes from statusBgColor through toAgoraColor. When that
                // field is null, the container falls back to Color.Transparent, while the label
                // stays white.
                if (!data.status.isNullOrEmpty()) {
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = data.statusBgColor?.toAgoraColor()
                                ?: Color.Transparent
                        )
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 7.dp),
                            text = data.status ?: "",
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Tiny.workSans.semiBold,
                                Color.White
                            )
                        )
                    }
                }
            }
            // The 26dp gap and the 1dp divider are drawn even when every optional field is empty,
            // so an empty DTO still produces a spacer and a line.
            Spacer(Modifier.height(26.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = minty3
            )
        }
    }
}

/**
 * This renders at a width of 360dp. The first sample argument is positional, so it binds to the
 * DTO's first constructor parameter.
 */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun AutopayCardHeaderPreview() {
    AutopayCardHeader(
        data = AutopayMandateHeaderDto(
            "https://assets.example/images/evolve_2_0/bill_money.png",
            title = "1 items on Autopay",
            description = "Mandate Amount: \u20B91214.17",
            status = "ACTIVE",
            statusBgColor = "success -3"
        )
    )
}
