/*
 * Handles a category label chosen on the product list screen. It maps the label back to its
 * category key. When that key differs from the current selection, it stores the key, logs the
 * change, asks the view model to reload products with sort and filters passed as null, and sends
 * an analytics event. The shared sort option and filter map are reset in the block handed to the
 * view model.
 */
package com.brabevex.android.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import kotlin.jvm.internal.Ref

/**
 * Handler for category selection in PLP.
 */
class PlpCategorySelectedHandler(
    private val categoriesMap: Map<String, String?>,
    private val activity: PlpActivity,
    private val collectionType: String?,
    private val searchQuery: String?,
    private val context: Context,
    private val selectedCategoryName: MutableState<String>,
    private val userSelectedLineOfProducts: MutableState<String>,
    private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    private val userSelectedSortByOption: MutableState<String>
) : (String) -> Unit {

    override fun invoke(categoryLabel: String) {
        if (categoriesMap.containsValue(categoryLabel)) {
            // The key comes from the first entry whose value equals the label, so with duplicate
            // labels the earliest entry in map iteration order wins.
            val key = categoriesMap.entries.firstOrNull { entry -> entry.value == categoryLabel }?.key ?: return
            // Choosing the category that is already selected does nothing, so a repeat tap fires
            // no reload, log or event.
            if (key != getSelectedCategory(selectedCategoryName)) {
                // The new key is stored first, so the log call, the reload and the analytics event
                // all read it back through getSelectedCategory.
                setSelectedCategory(selectedCategoryName, key)
                activity.logEvent(
                    getSelectedCategory(selectedCategoryName),
                    collectionType,
                    getLineOfProducts(userSelectedLineOfProducts)
                )
                // An empty category or line string is sent as null rather than as "".
                activity.viewModel.updateSelectedCategory(
                    Furlink.homeNetworkDataSource,
                    searchQuery,
                    getSelectedCategory(selectedCategoryName)?.ifEmpty { null },
                    collectionType,
                    getLineOfProducts(userSelectedLineOfProducts)?.ifEmpty { null },
                    null,
                    null
                ) {
                    setSortByOption(userSelectedSortByOption, "")
                    userSelectedFilterOptions.element.clear()
                }
                Events.sendFirebaseCategorySelectedEvent(
                    context,
                    hashMapOf(
                        "category_name" to getSelectedCategory(selectedCategoryName),
                        "source" to "PLP"
                    ),
                    collectionType,
                    getLineOfProducts(userSelectedLineOfProducts)
                )
            }
        }
    }
}
