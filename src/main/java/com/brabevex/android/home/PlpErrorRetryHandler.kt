/*
 * Retries product loading after an error on the product list screen. It clears the shared sort
 * option and filter selections, then asks the activity to fetch products again for the current
 * collection type, category and search query.
 */
package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import kotlin.jvm.internal.Ref

/**
 * Handler for error retry in PLP.
 */
class PlpErrorRetryHandler(
    private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    private val activity: PlpActivity,
    private val collectionType: String?,
    private val searchQuery: String?,
    private val userSelectedSortByOption: MutableState<String>,
    private val selectedCategoryName: MutableState<String>
) : (ErrorStateViewData) -> Unit {

    override fun invoke(it: ErrorStateViewData) {
        setSortByOption(userSelectedSortByOption, "")
        userSelectedFilterOptions.element.clear()
        // The refetch is given no sort or filter arguments, which matches the state just reset.
        activity.getPlpProducts(
            collectionType,
            getSelectedCategory(selectedCategoryName),
            searchQuery
        )
    }
}
