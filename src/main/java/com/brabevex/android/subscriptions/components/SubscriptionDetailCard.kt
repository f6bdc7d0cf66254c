/*
 * Renders one bordered card that summarizes a subscription. It shows a title, an optional status
 * tag, two labelled dates side by side, a horizontally scrolling strip of value-added service
 * cards and an address block. Each section is shown or hidden purely from the nullable inputs, and
 * the only state kept is the scroll position of the service strip. The caller decides which
 * services appear through conditionToShowVas, which runs twice per item: once to decide whether
 * the section heading shows and again while drawing the cards.
 */
package com.brabevex.android.subscriptions.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.ProductTag
import com.brabevex.android.network.subscriptions.ValueAddedServicesItemDto
import com.brabevex.android.util.AgoraTheme

/**
 * Title parameters are shown as given, while the nullable values switch sections on and off. Null
 * and empty strings are treated alike everywhere except the spacer check under the date row.
 */
@Composable
@Suppress("CyclomaticComplexMethod")
fun SubscriptionDetailCard(
    cardTitle: String,
    cardDisplayState: String?,
    firstDateTitle: String,
    firstDate: String?,
    secondDateTitle: String,
    secondDate: String?,
    vasTitle: String,
    vasData: List<ValueAddedServicesItemDto>?,
    conditionToShowVas: (it: ValueAddedServicesItemDto) -> Boolean,
    addressTitle: String,
    addressName: String?,
    addressCity: String?,
    address: String?
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 12.dp
            ),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = white,
        border = BorderStroke(width = 1.dp, color = gray2),
        elevation = 2.dp
    ) {
        Column {
            Text(
                text = cardTitle,
                modifier = Modifier.padding(start = 16.dp, end = 0.dp, top = 16.dp, bottom = 12.dp),
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.P.workSans.medium,
                    AgoraTheme.colors.textDarkest
                )
            )
            // The tag and its 16dp gap appear only for a non-empty state, so both null and ""
            // leave this area out.
            if (!cardDisplayState.isNullOrEmpty()) {
                ProductTag(cardDisplayState, minty2, gray7)
                Spacer(modifier = Modifier.height(16.dp))
            }
            // IntrinsicSize.Min height lets the divider's fillMaxHeight stretch to the taller of
            // the two date columns instead of to all available height.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
            ) {
                // Both date columns use weight 1f, so with both present they split the row width
                // evenly. With one missing, the other takes all the width left beside the divider.
                if (!firstDate.isNullOrEmpty()) {
                    SubscriptionDetail(
                        heading = firstDateTitle,
                        subText = firstDate,
                        imageId = R.drawable.ic_blue_sofa,
                        modifier = Modifier.weight(1f)
                    )
                }
                // The divider is drawn no matter which dates exist, so it remains even when both
                // are skipped.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = AgoraTheme.colors.backgroundDark
                )
                if (!secondDate.isNullOrEmpty()) {
                    SubscriptionDetail(
                        heading = secondDateTitle,
                        subText = secondDate,
                        imageId = R.drawable.ic_blue_expiry,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                    )
                }
            }
            // This checks only for null, not emptiness. For example, firstDate = "" with
            // secondDate = null still adds the 16dp gap, although no date column was drawn above.
            if (firstDate != null || secondDate != null) {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The heading shows when at least one item passes the predicate. A null list falls
            // back to 0 through the elvis operator, so it hides the heading. For example, three
            // services with one passing give a size of 1, and the heading is drawn.
            if ((vasData?.filter { conditionToShowVas(it) }?.size ?: 0) > 0) {
                Text(
                    text = vasTitle,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 0.dp,
                        top = 0.dp,
                        bottom = 12.dp
                    ),
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.regular,
                        AgoraTheme.colors.textDarker
                    )
                )
            }
            // This row is always composed, keeping its 16dp bottom padding even when no card
            // passes. horizontalScroll lets the cards run past the card's width.
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 0.dp,
                        top = 0.dp,
                        bottom = 16.dp
                    )
                    .horizontalScroll(rememberScrollState())
            ) {
                vasData?.forEach {
                    // Each element goes through the predicate again here. It must answer as it did
                    // for the heading check, or the heading and the cards fall out of step.
                    it?.let {
                        if (conditionToShowVas(it)) {
                            // Every card, including the last one, carries 12dp of end padding as
                            // its spacing.
                            SubscriptionVasCard(
                                valueAddedServices = it,
                                modifier = Modifier.padding(
                                    start = 0.dp,
                                    end = 12.dp,
                                    top = 0.dp,
                                    bottom = 0.dp
                                )
                            )
                        }
                    }
                }
            }

            // The address heading and the map icon below are shown unconditionally, even when
            // name, city and address are all empty.
            Text(
                text = addressTitle,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = 12.dp
                ),
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.Small.workSans.regular,
                    AgoraTheme.colors.textDarker
                )
            )
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp)
            ) {
                Image(
                    painterResource(R.drawable.ic_map_with_pointer),
                    contentDescription = "map icon",
                    modifier = Modifier.padding(start = 0.dp, end = 12.dp, top = 0.dp, bottom = 0.dp)
                )
                Column {
                    // The combined line is shown when either the name or the city is non-empty; a
                    // missing one is left out with its comma.
                    if (!addressName.isNullOrEmpty() || !addressCity.isNullOrEmpty()) {
                        // With name "A" and an empty city the text is "A". With both present it is
                        // "A, B".
                        Text(
                            text = listOf(addressName, addressCity).filterNot { it.isNullOrEmpty() }.joinToString(", "),
                            modifier = Modifier.padding(
                                start = 0.dp,
                                end = 0.dp,
                                top = 0.dp,
                                bottom = 8.dp
                            ),
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Small.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            )
                        )
                    }
                    // The street line uses the smaller Tiny style and is left out when it is null
                    // or empty.
                    if (!address.isNullOrEmpty()) {
                        Text(
                            text = address,
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Tiny.workSans.regular,
                                AgoraTheme.colors.textDarker
                            )
                        )
                    }
                }
            }
        }
    }
}
