/*
 * Shows a centered error view when no products match. Its call-to-action runs a ClearFiltersAction
 * built from the screen's filter, sort, category and product-line state, plus the search query and
 * collection type.
 */
package com.brabevex.android.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brabevex.android.R
import com.brabevex.android.common.ui.components.error.ErrorStateView
import com.brabevex.android.common.ui.components.error.ErrorStateViewData
import kotlin.jvm.internal.Ref

/**
 * Must be called inside an AnimatedVisibilityScope because it is declared as an extension on that
 * scope.
 */
@Composable
fun AnimatedVisibilityScope.NoProductsStateContent(
    userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    activity: PlpActivity,
    collectionType: String?,
    searchQuery: String?,
    userSelectedSortByOption: MutableState<String>,
    selectedCategoryName: MutableState<String>,
    userSelectedLineOfProducts: MutableState<String>
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        ErrorStateView(
            data = ErrorStateViewData(
                imageResId = R.drawable.ic_error_ufo,
                title = "No products found!",
                description = "Clear these filters for available furniture",
                ctaText = "Clear Filters",
                ctaImageResId = R.drawable.ic_retry_minty
            ),
            onCtaClick = ClearFiltersAction(
                userSelectedFilterOptions = userSelectedFilterOptions,
                activity = activity,
                collectionType = collectionType,
                searchQuery = searchQuery,
                userSelectedSortByOption = userSelectedSortByOption,
                selectedCategoryName = selectedCategoryName,
                userSelectedLineOfProducts = userSelectedLineOfProducts
            ).let { clear -> { _ -> clear() } }
        )
    }
}
