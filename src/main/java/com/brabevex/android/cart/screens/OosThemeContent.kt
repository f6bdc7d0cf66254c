/*
 * Outermost Composable of the out-of-stock sheet content. It applies AgoraTheme with the generic
 * theme type and nests OosSurfaceContent inside it, passing all ten values through unchanged.
 * Because the theme wraps the whole chain of surface, card and inner content, everything below it
 * renders under the generic theme. Callers only need to construct this class and invoke it from a
 * composable context.
 */
package com.brabevex.android.cart.screens

import android.view.View
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.CartBuyItem
import com.brabevex.android.widget.CartRentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value is forwarded as is; none is read or changed at this level.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OosThemeContent(private val cartBuyItems: List<CartBuyItem>,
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
    @Composable
    operator fun invoke() {
        // The theme has to sit outside the surface, card and inner content, so that whatever it
        // provides to the composition is available to all of them.
        AgoraTheme(themeType = ThemeType.GENERIC,
                   content = {
                       OosSurfaceContent(cartBuyItems = cartBuyItems,
                                         cartRentItems = cartRentItems,
                                         composeView = composeView,
                                         cartLiveData = cartLiveData,
                                         referenceView = referenceView,
                                         dialog = dialog,
                                         recommendedList = recommendedList,
                                         scope = scope,
                                         cartItemSelectedForRemoval = cartItemSelectedForRemoval,
                                         sheetState = sheetState
                       )()
                   }
        )
    }
}
