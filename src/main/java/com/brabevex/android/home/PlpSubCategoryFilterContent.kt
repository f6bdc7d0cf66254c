/*
 * Draws the multi-select sub-category chip row for the product list screen. The chips are the
 * child labels of the currently selected category in the loaded response. The selected chips come
 * from the shared filter map under the sub_category key. Each tap toggles a label in that map,
 * then asks the view model to reload products with the current category, line, sort and whole
 * filter map, sending null for any empty value.
 */
package com.brabevex.android.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.widget.HorizontalFilterListV2WithMultiSelect
import kotlin.jvm.internal.Ref

/**
 * Composable for sub-category filter content in PLP.
 */
class PlpSubCategoryFilterContent(
    private val activity: PlpActivity,
    private val collectionType: String?,
    private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    private val plpData: State<PlpResponseDto?>?,
    private val selectedCategoryName: MutableState<String>,
    private val searchQuery: String?,
    private val userSelectedLineOfProducts: MutableState<String>,
    private val userSelectedSortByOption: MutableState<String>
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        val themeType = activity.getThemeType(collectionType.orEmpty())
        val subCategoryKey = "sub_category"
        // A missing key, a null list or a null map all give an empty selection.
        val selectedSubCategory: List<String> = if (userSelectedFilterOptions?.element?.containsKey(subCategoryKey) == true) {
            // Convert List<String?> (nullable) into List<String> by filtering out null elements
            userSelectedFilterOptions.element?.get(subCategoryKey)?.filterNotNull() ?: listOf()
        } else {
            listOf()
        }
        // Options are the non-null labels of the children of the category whose name matches the
        // current selection. Before data loads, or when no category matches, the row is empty.
        val options: List<String> = plpData?.value?.categories
            ?.find { it?.name == getSelectedCategory(selectedCategoryName) }
            ?.children?.mapNotNull { it?.label } ?: listOf()

        HorizontalFilterListV2WithMultiSelect(
            selectedItems = selectedSubCategory,
            filtersList = options,
            onSelect = { label, isSelected ->
                if (userSelectedFilterOptions?.element?.containsKey(subCategoryKey) == true) {
                    val list = userSelectedFilterOptions.element.get(subCategoryKey)
                    // isSelected is treated as the chip's state before the tap: true removes the
                    // label and false adds it. For example, with [a, b] stored, tapping a with
                    // isSelected true stores [b]. Removing the last label leaves an empty list
                    // under the key, so the map stays non-empty and is still sent rather than
                    // null.
                    if (isSelected) {
                        userSelectedFilterOptions.element.put(
                            subCategoryKey,
                            list?.minus(label) ?: listOf(label)
                        )
                    } else {
                        userSelectedFilterOptions.element.put(
                            subCategoryKey,
                            list?.plus(label) ?: listOf(label)
                        )
                    }
                } else {
                    // With no entry yet, only an add creates one, since a removal has nothing to
                    // remove.
                    if (isSelected.not()) {
                        userSelectedFilterOptions.element.put(
                            subCategoryKey,
                            listOf(label)
                        )
                    }
                }
                activity.viewModel.updateSelectedCategory(
                    Furlink.homeNetworkDataSource,
                    searchQuery,
                    getSelectedCategory(selectedCategoryName)?.ifEmpty { null },
                    collectionType,
                    getLineOfProducts(userSelectedLineOfProducts)?.ifEmpty { null },
                    getSortByOption(userSelectedSortByOption)?.ifEmpty { null },
                    if (userSelectedFilterOptions?.element?.isNotEmpty() == true) userSelectedFilterOptions.element.toMap() else null
                ) {}
            },
            type = themeType
        )
    }
}
