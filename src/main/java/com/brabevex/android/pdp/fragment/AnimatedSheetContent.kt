/*
 * Renders a product page's modal bottom sheet and the bottom bar pinned beneath it, using state
 * holders owned by the caller. The constructor only stores those holders. invoke reads them during
 * composition, so a change to the pdp data, button state, theme or offer flag recomposes the bar.
 * The sheet shows whatever composable customSheetContent holds at that moment. The bar's click
 * listener gets the same holders and the sheet state, so it and the sheet share content,
 * visibility and offer state.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.component.BottomBar
import com.brabevex.android.pdp.component.PdpButtonState
import com.brabevex.android.pdp.getProductGroupEnum
import com.brabevex.android.pdp.toProductGroups
import com.brabevex.android.util.AgoraTheme

import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor parameter is stored as given and the class keeps no state of its own, so
 * instances built from the same holders show the same data.
 */
@ExperimentalMaterialApi
internal class AnimatedSheetContent(
    private val sheetState: ModalBottomSheetState,
    private val customSheetContent: MutableState<@Composable (ColumnScope.() -> Unit)>,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val isLiquidationOfferExpanded: MutableState<Boolean>,
    private val appState: AgoraAppState?,
    private val pdpButtonState: MutableState<PdpButtonState>,
    private val currentTheme: MutableState<ThemeType>,
    private val coroutineScope: CoroutineScope,
    private val cartState: State<CartScreenData?>?,
    private val fragment: PdpMainFragment,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val thisApply: ComposeView
) {
    /**
     * The operator form lets an instance be called like a composable function, for example
     * content(scope).
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
        ) {
            // Zero elevation and a transparent background leave all sheet visuals to the content.
            // The scrim behind an open sheet is the theme's textDarkest colour at 40% opacity.
            ModalBottomSheetLayout(
                sheetContent = { CustomSheetContentLayout(customSheetContent)(this) },
                sheetState = sheetState,
                sheetElevation = 0.dp,
                sheetBackgroundColor = Color.Transparent,
                scrimColor = AgoraTheme.colors.textDarkest.copy(alpha = 0.4f)
            ) {
                // Bottom bar pinned to the bottom of the sheet content area
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxHeight()
                ) {
                    // If the pdp data is null, or toProductGroups yields null, the column stays
                    // empty and no bottom bar is drawn.
                    val productGroup = pdpData.value?.toProductGroups()
                    productGroup?.let {
                        // Reading these values inside composition subscribes this block to them. A
                        // change to the button state, theme or offer flag redraws the bar with the
                        // new values.
                        val pdpButtonStateValue = pdpButtonState.value
                        val theme = currentTheme.value
                        val isOfferExpanded = isLiquidationOfferExpanded.value
                        // The listener is rebuilt on each recomposition of this block. It receives
                        // the mutable holders themselves, not the values read above, so it can
                        // read and write the current state rather than a stale snapshot.
                        val bottomBarClickListener = PdpBottomBarListener(
                            isLiquidationOfferExpanded = isLiquidationOfferExpanded,
                            coroutineScope = coroutineScope,
                            appState = appState,
                            pdpData = pdpData,
                            cartState = cartState,
                            fragment = fragment,
                            offerDialogData = offerDialogData,
                            composeView = thisApply,
                            sheetState = sheetState,
                            customSheetContent = customSheetContent,
                            pdpButtonState = pdpButtonState
                        )
                        // The product line is read again from pdpData rather than taken from
                        // productGroup.
                        val lineOfProduct = getProductGroupEnum(pdpData.value?.lineOfProduct)
                        BottomBar(
                            data = productGroup,
                            state = pdpButtonStateValue,
                            currentProductGroup = lineOfProduct,
                            clickListener = bottomBarClickListener,
                            themeType = theme,
                            appState = appState,
                            isLiquidationOfferExpanded = isOfferExpanded
                        )
                    }
                }
            }
        }
    }
}
