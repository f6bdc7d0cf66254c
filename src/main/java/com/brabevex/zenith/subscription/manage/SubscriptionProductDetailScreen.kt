/*
 * Shows a subscribed product's details as a scrolling list inside the app theme. The screen builds
 * a LazyColumn whose items come from a private builder: the image card, the name and date, the
 * address lines and, only for a cancelable item, a cancel button. The cancel callback receives the
 * shown item itself. The card width is fixed at 120.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdSubscription
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdPurple11

@Composable
fun SubscriptionProductDetailScreen(
    modifier: Modifier = Modifier,
    data: SubscriptionProductDetailScreenData,
    addressData: SubscriptionAddressData,
    onCancelProductTapped: (ProductItemDto) -> Unit
) {
    ZenithTheme {
        // The background is set before the padding, so the purple covers the padded border too.
        // The 24 dp inset and 16 dp gaps apply to every item. The builder is called during
        // composition and returns the lambda that LazyColumn runs to add its items.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxSize()
                .background(unlmtdPurple11)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = subscriptionProductDetailItems(
                data,
                containerWidth = 120,
                onCancelProductTapped,
                addressData
            )
        )
    }
}

/**
 * Items of the product detail list: the product image with its status, its name and delivery or
 * pickup date, the delivery address and, for a product that can be cancelled, the cancel action.
 */
private fun subscriptionProductDetailItems(
    data: SubscriptionProductDetailScreenData,
    containerWidth: Int,
    onCancelProductTapped: (ProductItemDto) -> Unit,
    addressData: SubscriptionAddressData
): LazyListScope.() -> Unit = {
    item {
        // ProductDetailCardContent is a ColumnScope extension, so it needs a Column around it. The
        // width of 120 yields an 80.04 dp image.
        Column { ProductDetailCardContent(containerWidth, data) }
    }
    item {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A null name shows as an empty line instead of being skipped.
            Text(
                text = data.item.name.orEmpty(),
                style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium, Color.White)
            )
            (data.item.deliveryDate ?: data.item.pickupDate)?.let {
                // The delivery date wins, and the pickup date is used only when the delivery date
                // is null. If both are null, no date line is drawn.
                Text(
                    text = it,
                    style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, lightText)
                )
            }
        }
    }
    item {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The heading is always shown, even when every address field below is null.
            Text(
                text = "Delivery Address",
                style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.semiBold, Color.White)
            )
            // Null fields are dropped, and the rest keep the order name, address, pincode, phone.
            // The numeric pincode is turned into text first.
            listOfNotNull(
                addressData.name,
                addressData.address,
                addressData.pincode?.toString(),
                addressData.phone
            ).forEach {
                Text(text = it, style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, lightText))
            }
        }
    }
    if (data.item.cancelable == true) {
        // cancelable is nullable, so both null and false leave the button out.
        item {
            // The background comes before clickable and padding, so the rounded fill, the tap area
            // and its ripple all cover the 16 dp vertical padding.
            Text(
                text = "CANCEL PRODUCT",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(unlmtdSubscription, RoundedCornerShape(7.dp))
                    .clickable { onCancelProductTapped(data.item) }
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium, Color.White)
            )
        }
    }
}
