package com.brabevex.android.home

import androidx.compose.runtime.MutableState

/*
 * Reads and writes of the listing screen's selection states (category name, line of products and
 * sort option), shared by the screen's handlers.
 */

internal fun getSelectedCategory(selectedCategoryName: MutableState<String>): String =
    selectedCategoryName.value

internal fun setSelectedCategory(selectedCategoryName: MutableState<String>, value: String) {
    selectedCategoryName.value = value
}

internal fun getLineOfProducts(userSelectedLineOfProducts: MutableState<String>): String =
    userSelectedLineOfProducts.value

internal fun getSortByOption(userSelectedSortByOption: MutableState<String>): String =
    userSelectedSortByOption.value

internal fun setSortByOption(userSelectedSortByOption: MutableState<String>, value: String) {
    userSelectedSortByOption.value = value
}
