/*
 * Composable screen that wraps the product list in a modal bottom sheet layout and passes one
 * shared set of states to both the sheet content and the main content. Both children receive the
 * same sheetState, selectedBottomSheet, and filter, sort, category and line-of-products states. A
 * change made through the sheet is therefore read by the list on the next recomposition, and the
 * reverse also holds. All inputs are fixed at construction, and invoke only lays them out.
 */
package com.brabevex.android.home

import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.CartProgressBar
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.ui.UiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Filter selections arrive in a Ref.ObjectRef, whose element can be reassigned by anyone holding
 * the same ref. This screen passes the ref itself, not the map it holds at this moment, so both
 * children reach the map through the same ref.
 */
class PlpScreen(
    private val sheetState: ModalBottomSheetState,
    private val plpData: State<PlpResponseDto?>,
    private var userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    private val collectionType: String?,
    private val appState: AgoraAppState?,
    private val selectedBottomSheet: MutableState<PlpBottomSheetType?>,
    private val userSelectedSortByOption: MutableState<String>,
    private val activity: PlpActivity,
    private val searchQuery: String?,
    private val isLoading: State<Boolean>,
    private val scope: CoroutineScope,
    private val selectedCategoryName: MutableState<String>,
    private val userSelectedLineOfProducts: MutableState<String>,
    private val progressBarData: CartProgressBar?,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val badgesTheme: State<UiState<BadgeThemeResponseDto?>?>,
    private val cartState: State<CartScreenData?>?,
    private val pinCode: State<Int?>?,
    private val categoriesMap: MutableMap<String, String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        AgoraSurface(modifier = Modifier) {
            // The sheet content gets no badges theme, cart state, pin code or categories map,
            // which go only to the main content. The sheet has zero elevation and a gray8
            // background at 2% alpha, and the scrim dims the screen with gray8 at half alpha.
            ModalBottomSheetLayout(
                sheetContent = {
                    PlpBottomSheetContent(
                        sheetState = sheetState,
                        plpData = plpData,
                        userSelectedFilterOptions = userSelectedFilterOptions,
                        collectionType = collectionType,
                        agoraAppState = appState,
                        selectedBottomSheet = selectedBottomSheet,
                        userSelectedSortByOption = userSelectedSortByOption,
                        plpActivity = activity,
                        searchQuery = searchQuery,
                        isLoading = isLoading,
                        scope = scope,
                        selectedCategoryName = selectedCategoryName,
                        userSelectedLineOfProducts = userSelectedLineOfProducts,
                        progressBarData = progressBarData,
                        offerAppliedDialogData = offerDialogData
                    )
                },
                sheetState = sheetState,
                sheetElevation = 0.dp,
                sheetBackgroundColor = gray8.copy(alpha = 0.02f),
                scrimColor = gray8.copy(alpha = 0.5f)
            ) {
                // The arguments are positional, so their order must match the PlpScreenContent
                // parameters exactly. The trailing () then invokes what PlpScreenContent returns,
                // in place.
                PlpScreenContent(
                    badgesTheme,
                    plpData,
                    searchQuery,
                    activity,
                    collectionType,
                    cartState,
                    progressBarData,
                    pinCode,
                    categoriesMap,
                    isLoading,
                    userSelectedLineOfProducts,
                    selectedCategoryName,
                    userSelectedFilterOptions,
                    userSelectedSortByOption,
                    scope,
                    sheetState,
                    selectedBottomSheet
                )()
            }
        }
    }
}
