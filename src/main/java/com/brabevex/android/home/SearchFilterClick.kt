package com.brabevex.android.home

/**
 * Chip click of the search listing: the chip's label ("Rent", "Buy Brand New", "Buy Refurbished",
 * the labels of PlpActivity.getSearchFilterList) picks the line of products shown. Other labels do
 * nothing.
 */
internal class SearchFilterClick(private val activity: PlpActivity) : (String) -> Unit {
    override fun invoke(label: String) {
        val lop = when (label) {
            "Rent" -> LineOfProduct.RENT
            "Buy Brand New" -> LineOfProduct.BUY_NEW
            "Buy Refurbished" -> LineOfProduct.BUY_REFURBISHED
            else -> return
        }
        activity.viewModel.changeSearchFilter(lop)
    }
}
