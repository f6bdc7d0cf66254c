package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.brabevex.android.AgoraAppState
import kotlin.jvm.internal.Ref

class LogFilterOpenedAction(
    private val activity: PlpActivity,
    private val appState: AgoraAppState?,
    private val collectionType: String?,
    private val selectedCategoryName: MutableState<String>,
    private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>
) : () -> Unit {
    override fun invoke() {
        // Falls back to city id "1" when the current city is unknown
        val cityId = appState?.cityId?.value?.toString() ?: "1"
        val category = selectedCategoryName.value
        val collectionType = collectionType

        // Only filters with a non-empty key and at least one selected option are logged
        val filters = HashMap<String, Any?>()
        // A null map logs an empty filter set instead of failing.
        userSelectedFilterOptions.element?.forEach { (key, list) ->
            if (key.isNotEmpty() && list.isNotEmpty()) {
                // For example, "color" with ["red", "blue"] is logged as "red,blue".
                filters[key] = list.joinToString(separator = ",")
            }
        }
        activity.logFilterSortAppliedEvent(
            "PLP Filters Opened",
            cityId,
            category,
            collectionType,
            filters,
        )
    }
}
