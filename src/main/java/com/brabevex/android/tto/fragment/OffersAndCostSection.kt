/*
 * Renders the offers-and-cost part of the cart as lazy-list item content: a top spacer, an offers
 * card, and the cost breakup. Each call builds new action objects from the constructor's state.
 * The card's view-offers click navigates with the current id lists, and its remove click sends a
 * cart request through the fragment's view model.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.widget.CostSectionBreakup
import com.brabevex.android.widget.OffersAndDiscountCard

internal class OffersAndCostSection(
    private val data: TtoCartsData,
    private val fragment: TtoCartFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val view: ComposeView,
    private val selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    private val ttoContext: String?,
) {
    /**
     * Runs inside a lazy item's scope. The cart data is fixed at construction, while the remove
     * action reads the selected products only when it is clicked.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        Spacer(
            modifier = Modifier.height(24.dp),
        )

        OffersAndDiscountCard(
            appliedOfferData = data.appliedOffer,
            offerCount = data.numberOfOffers,
            onClick = ViewOffersAction(itemIds, compositeItemIds, view),
            onRemoveOfferClick = RemoveCouponAction(
                fragment = fragment,
                itemIds = itemIds,
                compositeItemIds = compositeItemIds,
                selectedTtoProducts = selectedTtoProducts,
                data = data,
                ttoContext = ttoContext,
            ),
            modifier = Modifier.padding(bottom = 16.dp, start = 16.dp, end = 16.dp),
        )

        // The breakup appears only when the fragment judges the cart total valid; otherwise the
        // section ends after the offers card, whose 16dp bottom padding is the last spacing.
        if (fragment.isValidTotalAmount(data)) {
            CostSectionBreakup(
                data = data.cartBreakup,
            )
        }
    }
}
