/*
 * Renders one horizontal summary row for a subscription plan: the pack name on the left, a 32dp
 * icon for each non-null entry of data.vas, and a rounded count badge at the right end. Every
 * value comes from SubscriptionPlanDetailsData, and the composable keeps no state of its own.
 */
package com.brabevex.zenith.subscription.manage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdSubscription
import com.brabevex.zenith.util.Util

@Composable
fun SubscriptionPlanDetails(modifier: Modifier = Modifier, data: SubscriptionPlanDetailsData) {
    ZenithTheme {
        Row(
            modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The pack name is joined to "Pack" with no space, so pack "Gold" shows "GoldPack".
            Text(
                text = "${data.pack}Pack",
                style = TextStyleUtil.setColor(
                    style = ZenithTextStyle.H9.montserrat.medium,
                    color = Color.White
                ),
            )
            // A null vas list draws no icons because the ?. call skips the loop; otherwise icons
            // follow list order.
            data.vas?.forEach {
                // Null entries are skipped one by one, so a list of three with one null draws two
                // icons.
                if (it != null) {
                    // The icon URL goes through Util.ensureHttpsPrefix and then
                    // CloudinaryHelper.getTransformedWidthUrl with width 32, matching the 32dp
                    // box. A null iconUrl is replaced by a fixed non-null string first.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(CloudinaryHelper.getTransformedWidthUrl(Util.ensureHttpsPrefix(it.iconUrl ?: ":)"), 32))
                            .crossfade(250).build(),
                        contentDescription = "",
                        modifier = Modifier.width(32.dp).height(32.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The weighted spacer takes all width left after the text and icons, which pushes the
            // badge to the right edge.
            Spacer(Modifier.weight(1f))
            // Counts show as current over total, so 3 of 10 reads "3/10". Background comes before
            // padding, so the pill includes the 8dp by 2dp inset.
            Text(
                text = "${data.currentProductsCount}/${data.totalProductsCount}",
                style = TextStyleUtil.setColor(
                    style = ZenithTextStyle.Tiny.montserrat.medium,
                    color = Color.White
                ),
                modifier =
                Modifier
                    .background(
                        color = unlmtdSubscription,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp),
            )
        }
    }
}
