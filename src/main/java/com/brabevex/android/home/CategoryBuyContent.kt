/*
 * Draws one SwitcherItem per option, marking as selected the one whose value matches
 * getLineOfProducts of the current state. A click on an unselected item writes the new value into
 * the shared MutableState, which recomposes every reader. It then logs and reloads through the
 * activity with the current category, sort and filters.
 */
package com.brabevex.android.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.Furlink
import com.brabevex.android.util.Const
import kotlin.jvm.internal.Ref

/**
 * Buy-type switcher of a buy category listing: "All", "Brand New" or "Refurbished". Picking one
 * stores its line of products, logs the page event for it and reloads the listing with the current
 * category, sort and filters. Picking the selected one again does nothing.
 */
@Composable
internal fun CategoryBuyContent(
    userSelectedLineOfProducts: MutableState<String>,
    activity: PlpActivity,
    collectionType: String?,
    searchQuery: String?,
    selectedCategoryName: MutableState<String>,
    userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    userSelectedSortByOption: MutableState<String>
) {
    // linkedMapOf keeps insertion order, so the items appear as All, Brand New, Refurbished; "All"
    // maps to "", which the reload sends as null.
    val options = linkedMapOf(
        "All" to "",
        "Brand New" to Const.ProductGroup.BUY_NEW.value,
        "Refurbished" to Const.ProductGroup.BUY_REFURBISHED.value
    )
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        options.forEach { (label, lop) ->
            SwitcherItem(
                label = label,
                isSelected = getLineOfProducts(userSelectedLineOfProducts) == lop,
                onClick = {
                    if (getLineOfProducts(userSelectedLineOfProducts) != lop) {
                        // Written before the reload, so the selection highlight moves at once,
                        // whatever the request's result.
                        userSelectedLineOfProducts.value = lop
                        activity.logEvent(getSelectedCategory(selectedCategoryName), collectionType, lop)
                        // ifEmpty turns each empty selection into null, and takeIf turns an empty
                        // filter map into null. toMap copies the snapshot map at click time, so
                        // later filter edits do not reach this request. For example, "All" with no
                        // filters sends null for both. The trailing lambda does nothing.
                        activity.viewModel.updateSelectedCategory(
                            Furlink.homeNetworkDataSource,
                            searchQuery,
                            getSelectedCategory(selectedCategoryName).ifEmpty { null },
                            collectionType,
                            lop.ifEmpty { null },
                            getSortByOption(userSelectedSortByOption).ifEmpty { null },
                            userSelectedFilterOptions.element?.takeIf { it.isNotEmpty() }?.toMap()
                        ) {}
                    }
                }
            )
        }
    }
}
