/*
 * Builds the cart's lazy list: one checkbox card per purchasable item, then padded non-purchasable
 * cards, then one offers-and-cost item. The class is itself a LazyListScope function, so an
 * instance can be passed as a lazy list's content. A checkbox click first replaces the view
 * model's selection through updateSelectedTtoProducts, then sends every purchasable item with its
 * selection flag through putTtoCarts.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyProductDto
import com.brabevex.android.tto.components.TtoNonPurchasableItemCard
import com.brabevex.android.tto.components.TtoPurchasableItemCard
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData

/**
 * selectedTtoProducts is read both when a card is composed and inside its click handler, so each
 * click works from the selection current at that moment.
 */
internal class CartLazyListBuilder(
    private val data: TtoCartsData,
    private val selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    private val fragment: TtoCartFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val ttoContext: String?,
    private val showNewTto: Boolean,
    private val composeView: ComposeView
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // A card shows as checked when any selected product has its id. The callback's argument is
        // ignored: the new state is the inverse of the card's current membership, so clicking
        // selected card 7 gives isChecked false.
        listScope.items(
            items = data.purchasableCartItems) { card ->
            TtoPurchasableItemCard(
                data = card,
                isChecked = selectedTtoProducts.value?.find { item -> item.id == card.id } != null,
                onCheckBoxClick = { _ ->
                    val currentlySelected = selectedTtoProducts.value.orEmpty().any { item -> item.id == card.id }
                    val isChecked = !currentlySelected
                    fragment.viewModel.updateSelectedTtoProducts(
                        if (isChecked) {
                            // Removing the card before appending it keeps the selection free of
                            // duplicate ids.
                            selectedTtoProducts.value.orEmpty().filter { item -> item.id != card.id }.plus(card)
                        } else {
                            selectedTtoProducts.value.orEmpty().filter { item -> item.id != card.id }
                        }
                    )
                    fragment.viewModel.putTtoCarts(
                        ttoDataSource = Furlink.ttoNetworkDataSource,
                        itemIds = if (itemIds.isNullOrEmpty()) {
                            // An empty or missing id list is sent as null, not as an empty list;
                            // compositeItemIds follows the same rule.
                            null
                        } else {
                            itemIds
                        },
                        compositeItemIds = if (compositeItemIds.isNullOrEmpty()) {
                            null
                        } else {
                            compositeItemIds
                        },
                        body = TtoCartsRequestBodyDto(
                            products = data.purchasableCartItems.map { item ->
                                TtoCartsRequestBodyProductDto(
                                    id = item.id,
                                    type = item.product.type,
                                    isSelected = if (item.id == card.id) {
                                        // The clicked card takes its flag from isChecked, while
                                        // every other item reports whether it is in the selection,
                                        // so the request lists all purchasable items.
                                        isChecked
                                    } else {
                                        selectedTtoProducts.value.orEmpty().any { selectedItem -> selectedItem.id == item.id }
                                    }
                                )
                            },
                            appliedCoupon = if (data.appliedOffer.id != 0 && data.appliedOffer.code != "") {
                                // A coupon is attached only when the applied offer has a nonzero
                                // id and a non-empty code.
                                RequestBodyAppliedCouponDto(
                                    id = data.appliedOffer.id,
                                    code = data.appliedOffer.code
                                )
                            } else {
                                null
                            }
                        ),
                        ttoContext = ttoContext
                    )
                },
            )()
        }

        // Non-purchasable items follow the purchasable ones, padded 16 dp on all sides.
        listScope.items(
            items = data.nonPurchasableCartItems) {
            TtoNonPurchasableItemCard(
                data = it,
                modifier = Modifier.padding(
                    16.dp
                )
            )
        }

        // A single trailing item holds the offers and cost section, which gets the same selection
        // state, id lists, context and ComposeView.
        listScope.item {
            OffersAndCostSection(
                data = data,
                fragment = fragment,
                itemIds = itemIds,
                compositeItemIds = compositeItemIds,
                view = composeView,
                selectedTtoProducts = selectedTtoProducts,
                ttoContext = ttoContext
            )(this)
        }
    }
}
