/*
 * Composable layer that draws a white card and places OosCardInnerContent inside it. It is the
 * third step of a chain: OosThemeContent wraps OosSurfaceContent, which wraps this card. The same
 * ten values are handed down unchanged at each step. The coroutine scope, the selected-for-removal
 * state and the sheet state travel this way, so the inner content and the removal handlers work on
 * the same state objects.
 */
package com.brabevex.android.cart.screens

import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartBuyItem
import com.brabevex.android.widget.CartRentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the values only to forward them; it adds nothing to the cart data itself.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OosCardContent(private val cartBuyItems: List<CartBuyItem>,
                              private val cartRentItems: List<CartRentItem>,
                              private val composeView: ComposeView,
                              private val cartLiveData: State<UiState<CartDataDto>?>,
                              private val referenceView: View,
                              private val dialog: CartOosBottomSheetDialog,
                              private val recommendedList: Map<String, List<RelatedProduct>>?,
                              private val scope: CoroutineScope,
                              private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
                              private val sheetState: ModalBottomSheetState
) {
    /**
     * A new OosCardInnerContent is built and invoked inside the content lambda on every
     * recomposition, so the inner layer always reads the current constructor values and nothing is
     * kept between recompositions at this level.
     */
    @Composable
    operator fun invoke() {
        // Only the two top corners are rounded, by 20 dp; the bottom corners stay square. The
        // default Modifier adds no size or padding.
        Card(
            modifier = Modifier,
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            backgroundColor = White,
            content = {
                OosCardInnerContent(cartBuyItems = cartBuyItems,
                                    cartRentItems = cartRentItems,
                                    composeView = composeView,
                                    cartLiveData = cartLiveData,
                                    referenceView = referenceView,
                                    dialog = dialog,
                                    recommendedList = recommendedList,
                                    scope = scope,
                                    cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                                    sheetState = sheetState)()
            }
        )
    }
}
