package com.brabevex.zenith.subscription.manage

import androidx.compose.foundation.background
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

/**
 * Lays out the product detail items in one scrolling column, with each cancel tap passed up
 * through onCancelProductTapped.
 */
@Composable
fun SubscriptionProductDetailScreen(
    modifier: Modifier = Modifier,
    data: SubscriptionProductDetailScreenData,
    addressData: SubscriptionAddressData,
    onCancelProductTapped: (ProductItemDto) -> Unit
) {
    ZenithTheme {
        // Background comes before padding, so the purple also fills the 24dp inset; the other way
        // round would leave the inset unpainted.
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
