/*
 * Renders the body of the product listing page's modal bottom sheet, picking a filter sheet, a
 * sort sheet or a liquidation offer sheet from the current selectedBottomSheet value. Sheet state,
 * filter and sort selections, loading flags and page data come in as shared Compose state. The
 * filter and sort sheets get their callbacks as action objects built from that state. The
 * liquidation sheet adds items to the cart itself, disabling its add button while the request
 * runs, and on success shows a snackbar, fills the offer dialog state and sends an analytics
 * event.
 */
package com.brabevex.android.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.CartProgressBar
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.cart.getOfferDialogDataFromCart
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.events.Events
import com.brabevex.android.liquidation_flow.LiquidationOffer
import com.brabevex.android.liquidation_flow.components.LiquidationOfferBottomSheet
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.util.Const
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Declared on ColumnScope, so it can only be called inside a column, such as the sheet content
 * slot. The filter map comes in a Kotlin Ref.ObjectRef holder, so every action built here shares
 * that one holder and reads its element when it runs.
 */
@Composable
fun ColumnScope.PlpBottomSheetContent(
    sheetState: ModalBottomSheetState,
    plpData: State<PlpResponseDto?>,
    userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    collectionType: String?,
    searchQuery: String?,
    isLoading: State<Boolean>,
    agoraAppState: AgoraAppState?,
    selectedBottomSheet: MutableState<PlpBottomSheetType?>,
    selectedCategoryName: MutableState<String>,
    userSelectedLineOfProducts: MutableState<String>,
    userSelectedSortByOption: MutableState<String>,
    plpActivity: PlpActivity,
    scope: CoroutineScope,
    progressBarData: CartProgressBar?,
    offerAppliedDialogData: MutableState<OfferAppliedData?>
) {
    // Reading selectedBottomSheet.value during composition subscribes this function to it, so
    // setting a new sheet type recomposes into the matching branch. A null or unlisted type draws
    // only the trailing box.
    when (selectedBottomSheet.value) {
        PlpBottomSheetType.Filter -> {
            // isBottomSheetOpen is true only after the sheet has settled at Expanded, not while it
            // is half expanded or animating. A null or empty filter map is passed as null.
            // Otherwise toMap passes a copy, so later edits to the state map do not change the
            // selection this sheet started with.
            FilterBottomSheet(
                isBottomSheetOpen = sheetState.currentValue == ModalBottomSheetValue.Expanded,
                plpData = plpData.value,
                initialSelection = if (!userSelectedFilterOptions.element.isNullOrEmpty())
                    userSelectedFilterOptions.element.toMap()
                else
                    null,
                onBottomSheetOpen = LogFilterOpenedAction(
                    plpActivity,
                    agoraAppState,
                    collectionType,
                    selectedCategoryName,
                    userSelectedFilterOptions,
                ),
                onApplyClick = FilterSelectedHandler(
                    userSelectedFilterOptions,
                    plpActivity,
                    agoraAppState,
                    collectionType,
                    searchQuery,
                    isLoading,
                    scope,
                    selectedCategoryName,
                    plpData,
                    userSelectedLineOfProducts,
                    userSelectedSortByOption,
                    sheetState
                ),
                onClearAllClick = ClearFiltersAction(
                    userSelectedFilterOptions,
                    plpActivity,
                    searchQuery,
                    collectionType,
                    selectedCategoryName,
                    userSelectedLineOfProducts,
                    userSelectedSortByOption
                ),
                onCloseClick = DismissSheetAction(
                    scope,
                    sheetState
                )
            )
        }
        // The current sort string, possibly empty, is the initial selection. The apply action gets
        // the filter holder as well, so a new sort can be sent along with the filters already
        // chosen.
        PlpBottomSheetType.Sort -> {
            SortByBottomSheet(
                isBottomSheetOpen = sheetState.currentValue == ModalBottomSheetValue.Expanded,
                initialSelection = userSelectedSortByOption.value,
                plpData = plpData.value,
                onApplyClick = SortOptionSelected(
                    plpActivity,
                    agoraAppState,
                    collectionType,
                    userSelectedFilterOptions,
                    searchQuery,
                    isLoading,
                    scope,
                    userSelectedSortByOption,
                    selectedCategoryName,
                    userSelectedLineOfProducts,
                    sheetState
                ),
                onCloseClick = HideSheetAction(
                    scope,
                    sheetState
                )
            )
        }
        PlpBottomSheetType.LiquidationOffer -> {
            // Only the exact string CATEGORY_RENT picks the rent widget; any other collection
            // type, including null, picks the buy widget. If agoraAppState is null, both give null
            // and this branch draws nothing.
            val liquidationOfferWidget = if (collectionType == "CATEGORY_RENT") {
                agoraAppState?.liquidationOfferWidgetForRent
            } else {
                agoraAppState?.liquidationOfferWidgetForBuy
            }
            // The remember call keeps this flag across recompositions only while this branch stays
            // in composition; switching to another sheet type and back resets it to true. It is
            // false from an add tap until either callback runs, and it is passed to the sheet as
            // canAddToCart.
            val isEnabled = remember { mutableStateOf(true) }
            // The sheet draws only when both the widget data and progressBarData are non-null. In
            // the add call, missing values fall back to city "1", the default pin code, and -1 for
            // the cart and product ids. Rent products pass 12 and all other products pass null.
            // The success callback's argument goes to getOfferDialogDataFromCart, and the event
            // records the progress as a float.
            liquidationOfferWidget?.value?.let { data ->
                progressBarData?.let { progressBar ->
                    LiquidationOfferBottomSheet(
                        data = data,
                        progress = progressBar.progress.toFloat(),
                        onProductClick = OpenPdpAction(plpActivity),
                        onAddToCartClick = { product ->
                            isEnabled.value = false
                            LiquidationOffer.addToCartFromLiquidationOfferWidget(
                                plpActivity.viewModel,
                                Furlink.cartNetworkDataSource,
                                agoraAppState?.cityId?.value?.toString() ?: "1",
                                agoraAppState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                                agoraAppState?.cartDto?.value?.id ?: -1,
                                product.id ?: -1,
                                if (product.lineOfProduct == Const.ProductGroup.RENT.value) 12 else null,
                                agoraAppState,
                                successCallBack = {
                                    isEnabled.value = true
                                    AgoraSnackBar.make(
                                        SnackBarType.SUCCESS,
                                        "Item added to cart successfully!",
                                        -1
                                    ).show(plpActivity.binding.root)
                                    offerAppliedDialogData.value =
                                        getOfferDialogDataFromCart(it)

                                    Events.sendEvent(
                                        plpActivity,
                                        "plp",
                                        "ATC: Progress Bar Product List", hashMapOf(
                                            "lineofproduct" to data.lineOfProduct?.lowercase(),
                                            "progress_completion_percentage" to progressBar.progress.toFloat(),
                                            "button_type" to "see_all_products",
                                            "product_id" to product.id
                                        )
                                    )
                                },
                                failureCallBack = {
                                    isEnabled.value = true
                                    AgoraSnackBar.make(
                                        SnackBarType.FAILURE,
                                        "Oops! Unable to add item to cart. Please try again later.",
                                        -1
                                    ).show(plpActivity.binding.root)
                                }
                            )
                        },
                        onCloseClick = {
                            scope.launch {
                                // Close toggles the sheet, hiding it when visible and showing it
                                // otherwise. It runs inside scope.launch because hide and show are
                                // suspend functions that animate.
                                if (sheetState.isVisible)
                                    sheetState.hide()
                                else
                                    sheetState.show()
                            }
                        },
                        canAddToCart = isEnabled.value,
                        screenName = "PLP"
                    )
                }
            }
        }
        else -> {
            // Do nothing
        }
    }
    // This box is added after every branch, including the empty else, so the sheet content column
    // always holds at least one 1 dp child, even when no sheet is drawn.
    Box(modifier = Modifier.size(1.dp))
}
