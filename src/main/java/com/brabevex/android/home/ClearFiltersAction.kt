/*
 * Empties the user's filter selections and asks the PLP view model to reload products using only
 * the category, product line, sort and search settings still in place. The reload's completion
 * callback does nothing.
 */
package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.network.Furlink
import kotlin.jvm.internal.Ref

class ClearFiltersAction(
    private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    private val activity: PlpActivity,
    private val searchQuery: String?,
    private val collectionType: String?,
    private val selectedCategoryName: MutableState<String>,
    private val userSelectedLineOfProducts: MutableState<String>,
    private val userSelectedSortByOption: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The map is emptied in place, so every holder of this same reference also sees no filters
        // afterwards.
        userSelectedFilterOptions.element?.clear()
        activity.viewModel.updateSelectedCategory(
            homeDataSource = Furlink.homeNetworkDataSource,
            searchQuery = searchQuery,
            category = selectedCategoryName.value.takeIf { it.isNotEmpty() },
            collectionType = collectionType,
            lineOfProducts = userSelectedLineOfProducts.value.takeIf { it.isNotEmpty() },
            sortBy = userSelectedSortByOption.value.takeIf { it.isNotEmpty() },
            filterOptions = userSelectedFilterOptions.element.takeIf {
                // Right after the clear this check is false, so filterOptions is sent as null
                // rather than as an empty map, just as blank strings above become null.
                it?.isNotEmpty() == true
            }?.toMap(),
        ) {
            // Nothing to do once the filters are cleared
        }
    }
}
