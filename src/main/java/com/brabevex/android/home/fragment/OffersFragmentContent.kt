/*
 * Composable root of the offers screen: inside the app theme and surface, it lays the offer lists
 * out under a modal bottom sheet. One sheet state, one coroutine scope and one selected-offer
 * state are created here and passed to both the list body and the sheet content. That sharing is
 * how a tap in the list fills the sheet before it opens. Back presses close the sheet while it is
 * visible.
 */
package com.brabevex.android.home.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalClipboardManager
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.home.OfferV2Dto
import com.brabevex.android.util.AgoraTheme

class OffersFragmentContent(
    private val offersList: SnapshotStateList<OfferV2Dto>,
    private val bankOffersList: SnapshotStateList<OfferV2Dto>,
    private val fragment: OffersFragment
): @Composable () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        // Read here and passed down to the list body as a parameter.
        val clipboardManager = LocalClipboardManager.current

        AgoraTheme(themeType = ThemeType.GENERIC) {
            AgoraSurface {

                // The sheet is never allowed to settle in the fully expanded state
                val sheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = { it != ModalBottomSheetValue.Expanded }
                )
                // Scope tied to this composition; sheet animations launched in it are cancelled
                // when the screen leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // remember keeps the selection across recompositions; the blank placeholder with
                // defaultAmount is what the sheet holds before any offer is chosen.
                val selectedOffer = remember {
                    mutableStateOf(
                        OfferData("", "", "",
                            "", "", 0, "", "",
                            "", listOf(), "", defaultAmount, "")
                    )
                }

                // The handler is enabled only while the sheet is visible; otherwise back presses
                // go to the normal back handling.
                BackHandler(sheetState.isVisible, OffersBackHandlerAction(coroutineScope, sheetState))

                // The 40% black scrim dims the lists while the sheet is open.
                ModalBottomSheetLayout(
                    sheetContent = { OffersSheetContent(selectedOffer, coroutineScope, sheetState) },
                    sheetState = sheetState,
                    scrimColor = black.copy(alpha = 0.40f),
                    content = { OffersSheetBody(offersList, bankOffersList, fragment, clipboardManager, selectedOffer, coroutineScope, sheetState) }
                )
            }
        }
    }
}
