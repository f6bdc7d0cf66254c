/*
 * Turns one SubscriptionProductDto into a labelled column. The status string is parsed once into a
 * SubscriptionLogisticStatusType, and that single value sets the label colour, decides showMenu
 * for every SubscriptionPlanItem, and travels inside SubscriptionProductDetailScreenData with each
 * tap.
 */
package com.brabevex.zenith.subscription.manage.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.zenith.network.subscription.SubscriptionProductDto
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailScreenData
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle

/**
 * One logistic group of the subscription: its status label in the status colour, then its
 * products. A product tap passes the product with the group's status on; the menu is shown on
 * delivered products.
 */
@Composable
fun SubscriptionLogisticStatus(
    modifier: Modifier = Modifier,
    subscriptionData: SubscriptionProductDto,
    onProductClicked: (SubscriptionProductDetailScreenData) -> Unit
) {
    // A null logisticStatus is replaced by a placeholder string, so fromString always receives a
    // non-null value. Which type comes back for text it does not know is decided inside
    // fromString.
    val status = SubscriptionLogisticStatusType.fromString(subscriptionData.logisticStatus ?: ":)")
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null display text renders as an empty label, but the group's products still follow.
        Text(
            text = subscriptionData.logisticStatusDisplay.orEmpty(),
            style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold, status.color)
        )
        // A null products list renders only the label, with no items under it.
        subscriptionData.products?.forEach { product ->
            SubscriptionPlanItem(
                item = product,
                showMenu = status == SubscriptionLogisticStatusType.Delivered,
                onProductClicked = {
                    onProductClicked(
                        SubscriptionProductDetailScreenData(it, status, subscriptionData.logisticStatusDisplay)
                    )
                }
            )
        }
    }
}
