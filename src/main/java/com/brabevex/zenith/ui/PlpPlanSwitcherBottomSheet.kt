/*
 * Renders a vertically scrollable sheet of subscription cards. All state arrives in one data
 * object, and its fields pass unchanged to SubscriptionCardsWidget together with the three click
 * callbacks. The sheet holds no selection or loading state of its own, so a click changes what is
 * shown only after the caller passes in new data.
 */
package com.brabevex.zenith.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PlpPlanSwitcherBottomSheet(
    data: PlpPlanSwitcherBottomSheetData,
    onSelectPlanClicked: (SubscriptionCardData) -> Unit,
    onViewCartClicked: (SubscriptionCardData) -> Unit,
    onBrowseCatalogueClicked: (SubscriptionCardData) -> Unit,
) {
    // The outer box paints the background, and the inner box adds the padding, so the colour also
    // fills the padded margin.
    Box(
        modifier = Modifier.background(
            color = unlmtdPurple11,
        )
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = 24.dp,
                vertical = 18.dp
            )
        ) {
            // The remembered scroll state keeps the scroll position across recompositions with new
            // data.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SubscriptionCardsWidget(
                    list = data.list,
                    selectedItem = data.selectedItem,
                    currentLoadingItem = data.currentLoadingItem,
                    shouldShowViewCart = data.shouldShowViewCart,
                    onBrowseCatalogueClicked = onBrowseCatalogueClicked,
                    onSelectPlanClicked = onSelectPlanClicked,
                    onViewCartClicked = onViewCartClicked
                )
            }
        }
    }
}
