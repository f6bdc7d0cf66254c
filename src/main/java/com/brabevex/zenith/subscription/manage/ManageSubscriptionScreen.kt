/*
 * Renders the screen for managing an existing subscription plan from one SubscriptionPlanDto: a
 * plan summary, a manage button, an optional prompt to add more products, and a list of the
 * subscribed products. Values from the DTO flow down into child composables, while user actions
 * leave only through the three callbacks or through the Unlmtd event listener. Tapping the add
 * prompt asks the listener for an address. Its completion callback then updates the city and
 * navigates to the new-products catalogue with a SubscriptionDiyData built from the plan.
 */
package com.brabevex.zenith.subscription.manage

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.zenith.network.subscription.SubscriptionPlanDto
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.subscription.manage.components.SubscriptionLogisticStatus
import com.brabevex.zenith.subscription.manage.components.SubscriptionPlanDetails
import com.brabevex.zenith.subscription.manage.components.SubscriptionPlanDetailsData
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.unlmtdSubscription
import com.brabevex.zenith.util.AddressInitiationScreen
import com.brabevex.zenith.util.Const

@Composable
fun ManageSubscriptionScreen(
    modifier: Modifier = Modifier,
    data: SubscriptionPlanDto,
    onManageClicked: () -> Unit,
    onProductClicked: (data: SubscriptionProductDetailScreenData) -> Unit,
    onNavigate: (subscriptionDirection: SubscriptionDirection, args: Any?) -> Unit
) {
    // The context is read here during composition because LocalContext cannot be read inside the
    // click and completion lambdas; the Toast in the failure branch relies on this captured value.
    val context = LocalContext.current
    // Keyed on Unit, so the effect runs once when the screen enters composition and not on every
    // recomposition; the loaded event therefore fires once per appearance.
    LaunchedEffect(key1 = Unit) {
        EventHelper.mySubscriptionsLoaded()
    }
    ZenithTheme {
        Column(
            modifier = modifier
                .background(color = unlmtdPurple11),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Null plan fields fall back to a ":)" label and a cap of 0, and a null product count
            // becomes 0, so the summary always receives non-null values.
            SubscriptionPlanDetails(
                data = SubscriptionPlanDetailsData(
                    pack = data.plan?.label ?: ":)",
                    vas = data.subscribedValueAddedPacks,
                    currentProductsCount = data.totalSubscriptionProducts ?: 0,
                    totalProductsCount = data.plan?.totalCap ?: 0,
                )
            )

            // Horizontal padding sits outside clickable and vertical padding inside it, so the
            // 24dp side margins are not tappable while the full button height is.
            Text(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .background(color = unlmtdSubscription, shape = RoundedCornerShape(7.dp))
                    .clickable(onClick = onManageClicked)
                    .padding(vertical = 16.dp),
                text = "MANAGE SUBSCRIPTIONS",
                style = ZenithTextStyle.P.montserrat.medium.setColor(color = Color.White),
                textAlign = TextAlign.Center
            )

            // Shown only while fewer products are added than the plan allows, e.g. 3 of 5 shows
            // the row and 5 of 5 hides it; when both values are null the check is 0 < 0 and the
            // row stays hidden.
            if ((data.totalSubscriptionProducts ?: 0) < (data.plan?.totalCap ?: 0)) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .clickable(onClick = {
                            EventHelper.mySubscriptionsAddTapped()
                            Unlmtd.unlmtdEventListener?.onAddressAdditionRequest(
                                screen = AddressInitiationScreen.DIY.value,
                                onComplete = { addressId, formattedAddress, cityId, pinCode ->
                                    if (addressId != null && data.subscriptionPlanId != null){
                                        // Runs only when the address call returned an addressId
                                        // and the plan has an id; a null cityId or pinCode is
                                        // replaced by the Const defaults before the city is
                                        // updated, and the update happens before navigation.
                                        Unlmtd.updateCity(id = cityId ?: Const.DEFAULT_CITY_ID_INT, pin = pinCode ?: Const.DEFAULT_PIN_CODE_INT)
                                        // Positional arguments are the new address id, the swap
                                        // allowance (which may be null), the plan id and the plan
                                        // label with fallbacks.
                                        onNavigate(
                                            SubscriptionDirection.CATALOGUE_NEW_PRODUCTS,
                                            SubscriptionDiyData(
                                                addressId,
                                                data.swapDetails?.allowedSwapProductCount,
                                                data.subscriptionPlanId ?: 0,
                                                data.plan?.label ?: ""
                                            )
                                        )
                                    }else{
                                        // Reached when the address flow returns no addressId or
                                        // the plan has no id; nothing is navigated in that case.
                                        Toast.makeText(context, "Unable to edit address", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            )
                        }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text all width left after the fixed 40dp button, so
                    // long text wraps instead of pushing the button off the row.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "You have added not added all the products in your subscription.",
                        style = ZenithTextStyle.Small.montserrat.medium.setColor(color = Color.White),
                    )
                    // A 100dp corner radius exceeds half of the 40dp size, so the background is
                    // drawn as a circle.
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .background(
                                color = unlmtdSubscription,
                                shape = RoundedCornerShape(100.dp)
                            )
                            .size(40.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = "add",
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
            }

            // Each non-null product becomes its own lazy item, null entries are skipped, and a
            // null list leaves the column empty.
            LazyColumn {
                data.subscriptionProducts?.forEach {
                    it?.let { subscriptionProductDto ->
                        item {
                            SubscriptionLogisticStatus(
                                subscriptionData = subscriptionProductDto,
                                onProductClicked = onProductClicked
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun ManageSubscriptionScreenPreview() {
    ZenithTheme {
        // Uses a default-constructed DTO and no-op callbacks, so the preview shows whatever the
        // null fallbacks above produce.
        ManageSubscriptionScreen(
            data = SubscriptionPlanDto(),
            onManageClicked = {},
            onProductClicked = {},
            onNavigate = { _, _ -> }
        )
    }
}
