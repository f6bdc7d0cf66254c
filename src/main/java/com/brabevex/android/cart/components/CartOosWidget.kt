/*
 * Renders the out-of-stock part of a cart as up to two groups, one for buy items and one for rent
 * items. Each group is a header card with a notice, stacked on a white card that lists its rows.
 * Rows come from CartOosBuyItem or CartOosRentItem, and each row gets the same recommendedList
 * map. Only remove and replace actions reach the caller, after the row's item is converted with
 * toGenericCartItem. Every other row callback is an empty lambda or an empty override. An empty
 * list hides its whole group.
 */
package com.brabevex.android.cart.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.mapper.toGenericCartItem
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.component.CartOosBuyItem
import com.brabevex.android.component.CartOosRentItem
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.widget.CartBuyItem
import com.brabevex.android.widget.CartRentItem

/**
 * removeItem and replaceItem are the only ways this widget reports user actions. With both lists
 * left at their empty defaults, the surface and theme are set up but no card or divider is drawn.
 */
@Composable
fun CartOosWidget(
    theme: ThemeType = ThemeType.GENERIC,
    modifier: Modifier = Modifier,
    cartBuyItems: List<CartBuyItem> = arrayListOf(),
    cartRentItems: List<CartRentItem> = arrayListOf(),
    removeItem: (item: CartGenericItem) -> Unit,
    replaceItem: (item: CartGenericItem, toReplaceItem: RelatedProduct) -> Unit,
    recommendedList: Map<String, List<RelatedProduct>>? = null
) {
    // The caller's modifier applies only to this surface. The inner Column starts from a fresh
    // Modifier, so caller padding or size does not reach the cards directly.
    AgoraSurface(modifier = modifier) {
        // Every AgoraTheme.colors read below sits inside this block, so
        // it resolves against the given theme. Moving a read outside this block would lose that.
        AgoraTheme(theme) {
            // animateContentSize animates the height change when content changes. For example,
            // when a removal empties cartBuyItems, the buy group vanishes and the column shrinks
            // smoothly rather than jumping.
            Column(
                modifier = Modifier.animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header card and the list card are drawn only together. A header is never
                // shown above an empty list.
                if (cartBuyItems.isNotEmpty()) {
                    // Only the top corners are rounded here and only the bottom corners on the
                    // list card below. The two cards read as one rounded block split between the
                    // notice and the rows.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
                        backgroundColor = AgoraTheme.colors.brandContainerLight,
                        border = BorderStroke(
                            width = 1.dp,
                            color = AgoraTheme.colors.backgroundDark
                        )
                    ) {
                        // The buy and rent groups show the same string resource, so both headers
                        // carry identical text.
                        BasicText(
                            text = AnnotatedString(stringResource(id = R.string.the_following_items_are_not_available)),
                            modifier = Modifier.padding(16.dp),
                            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest)
                        )
                    }
                    // This card holds the buy rows, with 15 dp bottom corners matching the
                    // header's top corners.
                    Card(
                        shape = RoundedCornerShape(bottomStart = 15.dp, bottomEnd = 15.dp),
                        backgroundColor = Color.White,
                        border = BorderStroke(
                            width = 1.dp,
                            color = AgoraTheme.colors.backgroundDark
                        )
                    ) {
                        Column(verticalArrangement = Arrangement.Top) {
                            // Inside this let, `it` is the whole buy list. The divider check below
                            // uses its size while `item` names the current row.
                            cartBuyItems?.let {
                                for ((index, buyItem) in it.withIndex()) {
                                    // Remove forwards the productItem handed back by the row.
                                    // Replace forwards this loop's own item together with the
                                    // chosen RelatedProduct. The caller therefore gets the
                                    // original cart entry for replacement.
                                    buyItem?.let { item ->
                                        CartOosBuyItem(
                                            itemData = item,
                                            recommendedList = recommendedList,
                                            onAddOnsClick = {},
                                            onCartImageClick = {},
                                            onRemoveClick = { productItem ->
                                                removeItem(productItem.toGenericCartItem())
                                            },
                                            onNotifyClick = {},
                                            onReplaceItemClick = { toReplaceItem ->
                                                replaceItem(item.toGenericCartItem(), toReplaceItem)
                                            },
                                            modifier = Modifier.padding(
                                                start = 24.dp,
                                                end = 24.dp,
                                                bottom = 24.dp
                                            ),
                                            cartBuyItemModifierClickListener = object : CartBuyItemModifierClickListener {
                                                // Quantity taps on out-of-stock buy rows do nothing
                                                // in this widget. This override and the increment
                                                // one below have empty bodies.
                                                override fun onDecrementClick(item: CartBuyItem) {

                                                }

                                                // Increment taps are ignored for the same reason.
                                                // The count shown in the row is not changed from
                                                // here.
                                                override fun onIncrementClick(item: CartBuyItem) {

                                                }
                                            }
                                        )
                                        // A divider goes after every row except the last. With 3
                                        // items, indices 0 and 1 get a divider and index 2 does
                                        // not. With 1 item, the size check fails and no divider is
                                        // drawn.
                                        if (it.size > 1 && index != it.size - 1) {
                                            // Side padding of 20 dp keeps the row separator
                                            // slightly wider than the rows' 24 dp inset.
                                            Divider(
                                                Modifier.padding(start = 20.dp, end = 20.dp),
                                                color = AgoraTheme.colors.backgroundDark,
                                                thickness = 1.dp
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This full-width separator appears only when both groups are visible, to split
                // buy from rent. With only one group it is skipped, so no stray line shows. Its 24
                // dp bottom padding spaces it from the rent header.
                if (cartBuyItems.isNotEmpty() && cartRentItems.isNotEmpty()) {
                    Divider(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                        color = AgoraTheme.colors.backgroundDark,
                        thickness = 1.dp
                    )
                }
                // The rent group mirrors the buy group: the same header card, notice text and
                // border colour, followed by a list card.
                if (cartRentItems.isNotEmpty()) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
                        backgroundColor = AgoraTheme.colors.brandContainerLight,
                        border = BorderStroke(
                            width = 1.dp,
                            color = AgoraTheme.colors.backgroundDark
                        )
                    ) {
                        // Both headers use the same text style and colour, which resolve under the
                        // current theme.
                        BasicText(
                            text = AnnotatedString(stringResource(id = R.string.the_following_items_are_not_available)),
                            modifier = Modifier.padding(16.dp),
                            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest)
                        )
                    }
                    // The rent list card rounds its bottom corners by 20 dp, while the buy list
                    // card and both headers use 15 dp.
                    Card(
                        shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp),
                        backgroundColor = Color.White,
                        border = BorderStroke(
                            width = 1.dp,
                            color = AgoraTheme.colors.backgroundDark
                        )
                    ) {
                        Column(verticalArrangement = Arrangement.Top) {
                            // As in the buy group, `it` is the whole rent list and is used for the
                            // divider count.
                            cartRentItems?.let {
                                for ((index, rentItem) in it.withIndex()) {
                                    // Replace again pairs this row's own CartRentItem with the
                                    // chosen RelatedProduct. Remove uses the item the row passes
                                    // back to onRemoveClick.
                                    rentItem?.let { item ->
                                        CartOosRentItem(
                                            itemData = item,
                                            recommendedList = recommendedList,
                                            onAddOnsClick = {},
                                            onCartImageClick = {},
                                            onRemoveClick = { productItem ->
                                                removeItem(productItem.toGenericCartItem())
                                            },
                                            onNotifyClick = {},
                                            onReplaceItemClick = { toReplaceItem ->
                                                replaceItem(item.toGenericCartItem(), toReplaceItem)
                                            },
                                            modifier = Modifier.padding(
                                                start = 24.dp,
                                                end = 24.dp,
                                                bottom = 24.dp
                                            ),
                                            cartRentItemModifierClickListener = object : CartRentItemModifierClickListener {
                                                // Decrement taps on out-of-stock rent rows are not
                                                // acted on here.
                                                override fun onDecrementClick(item: CartRentItem) {

                                                }

                                                // Increment taps are likewise ignored.
                                                override fun onIncrementClick(item: CartRentItem) {

                                                }

                                                // Tenure taps are ignored in this section too. Rent
                                                // rows here cannot change their rental period.
                                                override fun onTenureClicked(item: CartRentItem) {

                                                }
                                            }
                                        )
                                        // The same rule applies as for buy rows: dividers between
                                        // rows only, none after the last. A single rent item gets
                                        // no divider.
                                        if (it.size > 1 && index != it.size - 1) {
                                            Divider(
                                                Modifier.padding(start = 20.dp, end = 20.dp),
                                                color = AgoraTheme.colors.backgroundDark,
                                                thickness = 1.dp
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
