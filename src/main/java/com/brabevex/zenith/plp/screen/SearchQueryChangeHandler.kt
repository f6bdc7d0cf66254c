package com.brabevex.zenith.plp.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.util.Const

/**
 * Handles a change of the search query.
 * Updates the text field state and triggers a search via the ViewModel.
 */
internal class SearchQueryChangeHandler(
    private val viewModel: CatalogueViewModel,
    private val searchTextState: MutableState<TextFieldValue>
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        // Resetting the selection to zero places the caret at the start of the new query text.
        searchTextState.value = TextFieldValue(query, TextRange.Zero)
        // A null city id falls back to 1 and a null pincode to the default constant; both are sent
        // as strings.
        viewModel.getSearchResults(
            query,
            (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT).toString(),
            (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
            ZenithNetLink.catalogueDataSource
        )
    }
}
