/*
 * Draws a top-aligned vertical stack with one subscription card per list entry, in list order.
 * Each card is marked selected or loading by comparing its name, ignoring case, with the given
 * strings. The same three click callbacks and the view-cart flag go to every card unchanged. Each
 * callback gets the card's data, so the caller can tell which card was clicked.
 */
package com.brabevex.zenith.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SubscriptionCardsWidget(
  modifier: Modifier = Modifier,
  list: List<SubscriptionCardData>,
  selectedItem: String?,
  currentLoadingItem: String?,
  shouldShowViewCart: Boolean,

  onSelectPlanClicked: (SubscriptionCardData) -> Unit,
  onViewCartClicked: (SubscriptionCardData) -> Unit,
  onBrowseCatalogueClicked: (SubscriptionCardData) -> Unit
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    list.forEach { data ->
      SubscriptionCard(
        data = data,
        isSelected = data.name.equals(selectedItem, ignoreCase = true),
        isLoading = data.name.equals(currentLoadingItem, ignoreCase = true),
        shouldShowViewCart = shouldShowViewCart,
        onSelectPlanClicked = onSelectPlanClicked,
        onViewCartClicked = onViewCartClicked,
        onBrowseCatalogueClicked = onBrowseCatalogueClicked
      )
      // The spacer follows every card, the last one included, so the column ends with 11dp of
      // empty space.
      Spacer(modifier = Modifier.height(11.dp))
    }
  }
}
