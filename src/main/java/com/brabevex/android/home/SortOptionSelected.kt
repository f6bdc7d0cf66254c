/*
 * Handles a chosen sort option. It stores the choice, logs a sort-applied analytics event and asks
 * the view model to reload the listing with the current search, category, collection, product
 * line, sort and filters. The filter map is read through a shared Ref, so the request carries
 * whatever selections that Ref holds at call time. The sheet is hidden afterwards unless a load is
 * still running.
 */
package com.brabevex.android.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SortOptionSelected(
    private val activity: PlpActivity,
    private val appState: AgoraAppState?,
    private val collectionType: String?,
    private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    private val searchQuery: String?,
    private val isLoading: State<Boolean>,
    private val scope: CoroutineScope,
    private val userSelectedSortByOption: MutableState<String>,
    private val selectedCategoryName: MutableState<String>,
    private val userSelectedLineOfProducts: MutableState<String>,
    private val sheetState: ModalBottomSheetState,
) : Function1<String, Unit> {
    override operator fun invoke(selectedSortByOption: String) {
        // An empty option is ignored: it changes no state, logs no event and sends no request.
        if (selectedSortByOption.isNotEmpty()) {
            userSelectedSortByOption.value = selectedSortByOption
            // Falls back to city id "1" when the app state, its city state or the value is null.
            val cityId = appState?.cityId?.value?.toString() ?: "1"
            activity.logFilterSortAppliedEvent(
                "PLP Sort Applied",
                cityId,
                selectedCategoryName.value,
                collectionType,
                hashMapOf("sort_by" to userSelectedSortByOption.value),
            )
            // Category and product line are read into locals before the request is built.
            val selectedCategoryLocal = selectedCategoryName.value
            val selectedLineOfProductsLocal = userSelectedLineOfProducts.value
            // Empty selections are sent as null so they are left out of the request.
            activity.viewModel.updateSelectedCategory(
                Furlink.getHomeNetworkDataSource(),
                searchQuery,
                selectedCategoryLocal?.takeIf { it.isNotEmpty() },
                collectionType,
                selectedLineOfProductsLocal?.takeIf { it.isNotEmpty() },
                userSelectedSortByOption.value?.takeIf { it.isNotEmpty() },
                userSelectedFilterOptions.element?.takeIf { it.isNotEmpty() }?.toMap(),
                PlpProductsDone,
            )
            // While a load is in progress the sheet stays open.
            if (!isLoading.value) {
                scope.launch { sheetState.hide() }
            }
        }
    }
}
