/*
 * Renders one rental subscription as a Material card in Jetpack Compose, drawing each section only
 * when the matching field of the nullable SubscriptionsItemDto holds usable data. Sections run top
 * to bottom: the image beside the name, tenure and rental; a state tag; a start and paid-till
 * table built from reformatted dates; a scrollable strip of active value-added services; an
 * always-present details link; and BUY and RENEW buttons chosen from the item's actions list. The
 * card keeps no state of its own besides a scroll position, and every tap is forwarded to a
 * caller-supplied lambda. A preview composable feeds it sample data inside the generic theme.
 */
package com.brabevex.android.subscriptions.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.ProductTag
import com.brabevex.android.network.subscriptions.SubscriptionsItemDto
import com.brabevex.android.network.subscriptions.ValueAddedServicesItemDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.subscriptions.mapper.toSubscriptionVasItem
import com.brabevex.android.util.AgoraTheme
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Exact, case-sensitive values looked for in the item's actions list; each one present adds its
 * button at the bottom of the card.
 */
private const val BUY = "BUY"
private const val RENEW = "RENEW"

/**
 * A null data still draws the card shell, the placeholder image and the details link, since every
 * other section checks its own field first. The three click lambdas are only invoked, never
 * stored.
 */
@Composable
fun SubscriptionCard(
    data: SubscriptionsItemDto?,
    onViewDetailsClick: () -> Unit,
    onBuyClick: () -> Unit,
    onRenewClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dates arrive as year-month-day text and are reprinted as day without a leading zero, short
    // month name, comma and four-digit year. Both formats use the device locale, so the month name
    // follows it, and both are rebuilt on each recomposition.
    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val outputDateFormat = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())

    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = white,
        border = BorderStroke(1.dp, AgoraTheme.colors.background),
        elevation = 2.dp,
    ) {
        Column {
            // Name and basic subscription details
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only an image URL that is present but empty hides the image
                if(data?.imageUrlSnapshot?.isEmpty() != true){
                    // A null data or a null URL also reaches this branch; orEmpty then passes an
                    // empty string on, and the placeholder painter covers both loading and
                    // failure.
                    val context = LocalContext.current
                    // The snapshot URL goes to CloudinaryHelper.getTransformedUrl with 200 and 200
                    // before loading, and the image fades in over 250 ms; the 60 dp rounded box
                    // then crops it to fill.
                    val image=ImageRequest.Builder(context)
                        .data(CloudinaryHelper.getTransformedUrl(data?.imageUrlSnapshot.orEmpty(),200,200))
                        .crossfade(250)
                        .build()
                    AsyncImage(
                        model = image,
                        contentDescription = "subscription image",
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .width(60.dp)
                            .height(60.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        placeholder = painterResource(id = R.drawable.placeholder),
                        error = painterResource(id = R.drawable.placeholder),
                        contentScale = ContentScale.Crop
                    )
                }
                Column {
                    // The name line is skipped for a null or empty name, and the rows below then
                    // start at the top of the column.
                    data?.name?.let {
                        if (it.isNotEmpty()) {
                            Text(
                                text = it,
                                modifier = Modifier.padding(bottom = 12.dp),
                                style = AgoraTextStyle.P.workSans.medium
                                    .setColor(AgoraTheme.colors.textDarkest)
                            )
                        }
                    }
                    // A tenure of zero, below zero or null hides the row; otherwise the unit is
                    // pluralised, so 1 reads "Rented for 1 Month" and 3 reads "Rented for 3
                    // Months".
                    data?.tenureInMonths?.let {
                        if (it > 0) {
                            Row(
                                modifier = Modifier.padding(bottom = 4.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                Text(
                                    text = "Rented for ",
                                    style = AgoraTextStyle.Tiny.workSans.medium
                                        .setColor(AgoraTheme.colors.textLight)
                                )
                                Text(
                                    text = "$it ${if (it > 1) "Months" else "Month"}",
                                    style = AgoraTextStyle.Tiny.workSans.semiBold
                                        .setColor(AgoraTheme.colors.text)
                                )
                            }
                        }
                    }

                    // Zero counts as missing, so a null or 0.0 rental hides the whole line.
                    if (data?.meanMonthlyRental != null && data.meanMonthlyRental != 0.0) {
                        Row(
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = "Monthly Rental : ",
                                style = AgoraTextStyle.Tiny.workSans.medium
                                    .setColor(AgoraTheme.colors.textLight)
                            )
                            // The Double is printed as is after a rupee sign, so 859.0 shows as
                            // ₹859.0, with no rounding or digit grouping.
                            Text(
                                text = "₹${data?.meanMonthlyRental}",
                                style = AgoraTextStyle.Tiny.workSans.semiBold
                                    .setColor(AgoraTheme.colors.text)
                            )
                        }
                    }
                }
            }
            // The tag and its 16 dp gap appear together only when the display state is non-empty,
            // so a missing state leaves no empty gap.
            data?.displayState?.let {
                if (it.isNotEmpty()) {
                    ProductTag(
                        text = it,
                        backgroundColor = minty2,
                        textColor = gray7
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }

            // The heading and table appear when at least one of the two dates is non-empty; each
            // cell then checks its own date, so one cell can be absent while the other shows.
            if (!data?.tenureStartDate.isNullOrEmpty() || !data?.tenureEndDate.isNullOrEmpty()) {
                // Text saying "Subscription details"
                Text(
                    text = "Subscription details:",
                    modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
                    style = AgoraTextStyle.Small.workSans.regular
                        .setColor(AgoraTheme.colors.textDarker)
                )

                // Table containing Started and Paid till with a divider
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(start = 16.dp, bottom = 16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    data?.tenureStartDate?.let {
                        if (it.isNotEmpty()) {
                            // parse reads the stored text and format writes it in the card style;
                            // a non-empty result becomes the Started on cell, weighted 1f to share
                            // the width with Paid till.
                            val formattedToDate = outputDateFormat.format(inputDateFormat.parse(it))
                            formattedToDate?.let {
                                if (it.isNotEmpty()) {
                                    SubscriptionDetail(
                                        heading = "Started on:",
                                        subText = it,
                                        imageId = R.drawable.ic_blue_sofa,
                                        modifier = Modifier.weight(1f),
                                    )
                                }
                            }
                        }
                    }
                    // The divider is drawn even when a cell is missing. It fills the row height,
                    // which the row's IntrinsicSize.Min height sets to the taller cell, so the
                    // line spans the cells instead of all available height.
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = AgoraTheme.colors.backgroundDark
                    )
                    data?.tenureEndDate?.let {
                        if (it.isNotEmpty()) {
                            // Same conversion for the end date; this cell carries 16 dp start
                            // padding to keep its content clear of the divider.
                            val formattedToDate = outputDateFormat.format(inputDateFormat.parse(it))
                            formattedToDate?.let {
                                if (it.isNotEmpty()) {
                                    SubscriptionDetail(
                                        heading = "Paid till:",
                                        subText = it,
                                        imageId = R.drawable.ic_blue_expiry,
                                        modifier = Modifier
                                            .weight(1f)
                                            .padding(start = 16.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            //VAS
            if (data?.valueAddedServices != null) {
                // The count only decides whether the heading and strip are drawn. State is
                // upper-cased before comparing, so "active" or "Active" also count, while null
                // entries and null states are left out.
                val vasCount = data?.valueAddedServices?.filter {
                    it?.state?.uppercase() == "ACTIVE"
                }?.size ?: 0

                if (vasCount > 0)
                {
                    // Text saying "Your Product is secured with"
                    Text(
                        text = "Your Product is secured with",
                        modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                        style = AgoraTextStyle.Small.workSans.regular
                            .setColor(AgoraTheme.colors.textDarker)

                    )
                    // Horizontally scrollable row full of vas

                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, bottom = 12.dp)
                            .horizontalScroll(rememberScrollState()),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The loop repeats the count's test, so the strip shows exactly the
                        // services that were counted.
                        data?.valueAddedServices?.forEach {
                            if (it?.state?.uppercase() == "ACTIVE") {
                                // Whatever the mapper returns, a missing name falls back to an
                                // empty label and a missing icon to the heart-shield drawable.
                                val vasItem = it.toSubscriptionVasItem()
                                SubscriptionVas(
                                    text = vasItem?.name ?: "",
                                    imageId = vasItem?.icon ?: R.drawable.ic_heart_shield,
                                    modifier = Modifier.padding(end = 10.dp)
                                )
                            }
                        }
                    }
                }
            }

            // Drawn for every card, even one with null data. clickable is applied before padding,
            // so the padded area around the text also takes taps.
            Text(
                text = "View more details",
                modifier = Modifier
                    .clickable { onViewDetailsClick() }
                    .padding(start = 16.dp, bottom = 16.dp),
                style = AgoraTextStyle.Tiny.workSans.medium
                    .setColor(minty7),
                textDecoration = TextDecoration.Underline
            )

            // A null or empty actions list skips the whole button row together with its 20 dp
            // bottom padding.
            if (!data?.actions.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 20.dp
                        ),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons carry weight 1f, so with both present they split the row
                    // equally around the 16 dp spacer; a lone button stretches across whatever
                    // width is left.
                    if (data?.actions?.contains(BUY) == true) {
                        BlueShadowButton(
                            text = "BUY",
                            onClick = { onBuyClick() },
                            modifier = Modifier.weight(1f),
                            elevation = 0.dp,
                            isFilled = true
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    // RENEW is drawn outlined, with isFilled false, against the filled BUY, and
                    // comes second when both are present.
                    if (data?.actions?.contains(RENEW) == true) {
                        BlueShadowButton(
                            text = "RENEW",
                            onClick = { onRenewClick() },
                            modifier = Modifier.weight(1f),
                            elevation = 0.dp,
                            isFilled = false
                        )
                    }
                }
            }
        }
    }
}


/**
 * Shows the card with sample data under ThemeType.GENERIC. The single ACTIVE service makes the
 * secured-with strip appear, its label and icon coming from the mapper or the fallbacks. No
 * actions are passed, so whether buttons show depends on the DTO's default for that field.
 */
@Composable
fun SubscriptionCardPreview() {
    AgoraTheme(ThemeType.GENERIC) {
        SubscriptionCard(
            data = SubscriptionsItemDto(
                state = "ACTIVE",
                name = "Horizontal Fabric",
                imageUrlSnapshot = "https://cdn.example/media/sample.png",
                tenureInMonths = 3,
                meanMonthlyRental = 859.0,
                tenureStartDate = "2022-04-04",
                tenureEndDate = "2022-05-05",
                valueAddedServices = listOf(
                    ValueAddedServicesItemDto(
                        state = "ACTIVE"
                    )
                ),
                displayState = "Rental period expires in 3 days. We will pick up the product for repair 2 days"
            ),
            onBuyClick = { },
            onRenewClick = { },
            onViewDetailsClick = { },
        )
    }
}
