/*
 * Builds the renewal offers screen inside a themed surface, with a modal bottom sheet layered over
 * it. The sheet state, a coroutine scope and a holder for the offer being shown are created here.
 * All three are handed both to the sheet content and to RenewalOffersContent, so both sides read
 * and change the same sheet and the same offer.
 */
package com.brabevex.android.renewals.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.tto.model.InvalidCouponData
import com.brabevex.android.ui.UiState
import androidx.compose.ui.platform.ComposeView

@Composable
fun RenewalOffersSurfaceContent(
    fragment: RenewalOffersFragment,
    composeView: ComposeView,
    renewalOffersData: OfferItemsData?,
    hasAppliedInvalidCoupon: State<UiState<InvalidCouponData?>?>,
    hasSelectedAutopay: State<Boolean?>
) {
    AgoraSurface {
        // The sheet starts hidden, and every requested state change is passed through
        // NotHalfExpanded before it is accepted.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = NotHalfExpanded
        )
        val coroutineScope = rememberCoroutineScope()
        // The holder is remembered across recompositions and starts with a placeholder OfferData
        // instead of null, so the sheet content always has an offer object to read.
        val offerDataState = remember {
            mutableStateOf<OfferData?>(
                OfferData(
                    "", "", "",
                    "", "", 0, "",
                    "", "", emptyList(),
                    "", defaultAmount, ""
                )
            )
        }

        // Handle back action
        BackHandler(enabled = sheetState.isVisible) {
            // While the sheet is visible, a back press hides the sheet instead of leaving the
            // screen. When the sheet is hidden, this handler is disabled and back behaves as
            // usual.
            HideSheetAction(scope = coroutineScope, sheetState = sheetState)()
        }

        // While the sheet is shown, the main content is dimmed by a black scrim at 40% opacity.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            scrimColor = black.copy(alpha = 0.4f),
            sheetContent = {
                with(OfferSheetContent(offerDataState, coroutineScope, sheetState)) { Content() }
            },
            content = {
                RenewalOffersContent(
                    hasAppliedInvalidCoupon,
                    composeView,
                    renewalOffersData,
                    fragment,
                    hasSelectedAutopay,
                    offerDataState,
                    coroutineScope,
                    sheetState
                )
            },
        )
    }
}
