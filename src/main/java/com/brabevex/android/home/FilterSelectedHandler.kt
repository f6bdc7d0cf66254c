/*
 * Applies a set of filter choices picked in the bottom sheet: it replaces the stored selections,
 * logs an analytics event, asks the view model to reload products and then hides the sheet. The
 * stored filter map and the category, product line and sort states are shared with the other PLP
 * actions, so what is written here is what later reloads and logs read. A success snackbar is
 * shown from the reload's completion callback.
 */
package com.brabevex.android.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.AgoraAppState
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.PlpResponseDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class FilterSelectedHandler(
    private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    private val activity: PlpActivity,
    private val appState: AgoraAppState?,
    private val collectionType: String?,
    private val searchQuery: String?,
    private val isLoading: State<Boolean>,
    private val scope: CoroutineScope,
    private val selectedCategoryName: MutableState<String>,
    private val plpData: State<PlpResponseDto?>,
    private val userSelectedLineOfProducts: MutableState<String>,
    private val userSelectedSortByOption: MutableState<String>,
    private val sheetState: ModalBottomSheetState,
) : (Map<String, List<String>>) -> Unit {
    override fun invoke(selectedFilterOptions: Map<String, List<String>>) {
        // An empty selection is ignored entirely: nothing is cleared, logged, reloaded or hidden.
        if (selectedFilterOptions.isNotEmpty()) {
            // Clearing first makes the stored map equal the new selection instead of merging it
            // with earlier choices.
            userSelectedFilterOptions.element?.clear()
            selectedFilterOptions.forEach { (key, value) ->
                userSelectedFilterOptions.element?.set(key, value)
            }
            activity.logFilterSortAppliedEvent(
                eventName = "PLP Filters Applied",
                citySelected = appState?.cityId?.value?.toString() ?: "1",
                category = selectedCategoryName.value,
                collectionType = collectionType,
                extraAttributes = HashMap<String, Any?>(run {
                    // Each facet's options become one comma-joined string, so color with [red,
                    // blue] gives color=red,blue. An extra facets key holds the matching labels
                    // from the PLP response in the same order.
                    selectedFilterOptions.mapValues { it.value.joinToString(",") }.toMutableMap().apply {
                        // Labels of the selected facets; unknown facets contribute an empty label
                        put("facets", selectedFilterOptions.map { f ->
                            plpData.value?.filterOptions?.firstOrNull { it?.value == f.key }?.label ?: ""
                        }.joinToString(","))
                    }
                }),
            )
            activity.viewModel.updateSelectedCategory(
                homeDataSource = Furlink.homeNetworkDataSource,
                searchQuery = searchQuery,
                category = selectedCategoryName.value.takeIf { it.isNotEmpty() },
                collectionType = collectionType,
                lineOfProducts = userSelectedLineOfProducts.value.takeIf { it.isNotEmpty() },
                sortBy = userSelectedSortByOption.value.takeIf { it.isNotEmpty() },
                filterOptions = userSelectedFilterOptions.element.takeIf {
                    it?.isNotEmpty() == true
                }?.toMap(),
            ) {
                // This runs as the reload's completion callback, so the message appears only after
                // updateSelectedCategory calls back.
                AgoraSnackBar.make(
                    snackBarType = SnackBarType.SUCCESS,
                    text = "Filter applied successfully!",
                    duration = -1,
                ).show(activity.binding.root)
            }
            // The sheet is hidden only if the reload is not reported as loading at this moment;
            // otherwise it stays open.
            if (isLoading.value == false) {
                scope.launch {
                    sheetState.hide()
                }
            }
        }
    }
}
