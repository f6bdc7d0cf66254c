/*
 * Wraps the order summary's buy and rent section in a full-width, rounded, bordered white card.
 * The class only holds the screen data, the two expand states and the callbacks, and its invoke
 * passes them on to OrderSummaryBuyRentSectionBody. The one value it changes on the way is the
 * recommendation map. Since invoke is composable, an instance must be called from inside a
 * composition.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.OrderSummaryScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

/**
 * isBuyExpanded and isRentExpanded are MutableState objects owned by the caller and passed through
 * as they are, so whatever code writes them and the caller share one state across recompositions;
 * this class never reads them itself.
 */
internal class OrderSummaryBuyRentSectionCardContent(
    private val data: OrderSummaryScreenData,
    private val onCostBreakupBottomSheetCtaClick: () -> Unit,
    private val emptyLambda: () -> Unit,
    private val onBreakupToggled: (String, String) -> Unit,
    private val isChecked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val gstinInputValue: String,
    private val gstinInputChange: (String) -> Unit,
    private val isBuyExpanded: MutableState<Boolean>,
    private val recommendedList: Map<String, List<RelatedProduct>?>?,
    private val onRemoveBuyItemClick: (CartGenericItem) -> Unit,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onBuyOffersClick: () -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val onBuyVasClick: (VasWidgetData?, CartVasItemData) -> Unit,
    private val isRentExpanded: MutableState<Boolean>,
    private val onRemoveRentalItemClick: (CartGenericItem) -> Unit,
    private val cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val onRentOffersClick: () -> Unit,
    private val onRentVasClick: (VasWidgetData?, CartVasItemData) -> Unit
) {
    /**
     * Declaring invoke as an operator lets a caller build the instance and call it directly, as in
     * OrderSummaryBuyRentSectionCardContent(...)().
     */
    @Composable
    operator fun invoke() {
        // All four corners use the same 20.dp radius.
        val cardShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = 20.dp,
            bottomStart = 20.dp
        )
        // The border colour is read from AgoraTheme each time this composes, so it follows the
        // theme in effect.
        val cardBorder = BorderStroke(1.dp, AgoraTheme.colors.backgroundDark)
        
        // fillMaxWidth comes before padding, so the card spans the width minus 8.dp on each side,
        // with 16.dp above and a larger 32.dp below.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 32.dp),
            shape = cardShape,
            backgroundColor = white,
            border = cardBorder
        ) {
            // The body is built and then called at once, so its content is emitted inside the
            // card's slot. For recommendedList, a null map becomes an empty map and each null list
            // becomes an empty list with its key kept, so {"a" to null} becomes {"a" to []}.
            OrderSummaryBuyRentSectionBody(
                data = data,
                onCostBreakupBottomSheetCtaClick = onCostBreakupBottomSheetCtaClick,
                emptyLambda = emptyLambda,
                onBreakupToggled = onBreakupToggled,
                isChecked = isChecked,
                onCheckedChange = onCheckedChange,
                gstinInputValue = gstinInputValue,
                gstinInputChange = gstinInputChange,
                isBuyExpanded = isBuyExpanded,
                recommendedList = recommendedList.orEmpty().mapValues { it.value.orEmpty() },
                onRemoveBuyItemClick = onRemoveBuyItemClick,
                onReplaceItemClick = onReplaceItemClick,
                onAddOnsClick = onAddOnsClick,
                cartBuyItemModifierClickListener = cartBuyItemModifierClickListener,
                onBuyOffersClick = onBuyOffersClick,
                onRemoveOfferClick = onRemoveOfferClick,
                onBuyVasClick = onBuyVasClick,
                isRentExpanded = isRentExpanded,
                onRemoveRentalItemClick = onRemoveRentalItemClick,
                cartRentItemModifierClickListener = cartRentItemModifierClickListener,
                onRentOffersClick = onRentOffersClick,
                onRentVasClick = onRentVasClick
            )()
        }
    }


}
