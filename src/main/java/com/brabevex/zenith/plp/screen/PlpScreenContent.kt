/*
 * Holds everything the product list screen body needs and draws it, inside the app theme, when
 * called with padding values. The constructor stores the state, the coroutine scope, the bottom
 * sheet state and the callbacks, and invoke passes them unchanged to PlpScreen2Body.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brabevex.zenith.ui.ZenithGridData
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.PlpTileData
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
class PlpScreenContent(
    private val modifier: Modifier,
    private val isLoading: Boolean,
    private val planSwitcherText: String?,
    private val diyType: String?,
    private val plpGridData: ZenithGridData,
    private val onSearchClick: () -> Unit,
    private val subscriptionPlanId: Int?,
    private val scope: CoroutineScope,
    private val bottomSheetType: MutableState<PlpBottomSheetType?>,

    private val sheetState: ModalBottomSheetState,
    private val selectedCategory: String,
    private val onNewCategorySelected: (String) -> Unit,
    private val onAddToCartClicked: (PlpTileData) -> Unit,
    private val onProductClick: (String) -> Unit,
    private val onRemoveFromCartClicked: (PlpTileData) -> Unit,
    private val onNotifyMeClicked: (PlpTileData) -> Unit
) {
    /**
     * It is declared as an operator so an instance can be called directly, like a composable
     * lambda that takes PaddingValues.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        ZenithTheme {
            // Arguments go by position, so their order must match the parameter list of
            // PlpScreen2Body. Several share a type, such as the String values and the three
            // PlpTileData callbacks, so a swap would still compile.
            PlpScreen2Body(
                modifier,
                isLoading,
                planSwitcherText,
                diyType,
                plpGridData,
                onSearchClick,
                subscriptionPlanId,
                scope,
                bottomSheetType,
                sheetState,
                selectedCategory,
                onNewCategorySelected,
                onAddToCartClicked,
                onProductClick,
                onRemoveFromCartClicked,
                onNotifyMeClicked
            )
        }
    }
}
