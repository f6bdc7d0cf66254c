package com.brabevex.zenith.plp.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.util.Const

class SearchTextChange(
    private val viewModel: CatalogueViewModel,
    private val textState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Input longer than 50 characters is dropped without updating textState, so the field
        // keeps its previous value.
        if (it.text.length > 50) return
        textState.value = it
        // A search starts only at three or more characters; shorter text only updates the field.
        if (it.text.length > 2) {
            // A missing city or pincode falls back to the defaults from Const, and both values are
            // sent as strings.
            val cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT
            val pinCode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT
            viewModel.getSearchResults(
                it.text,
                cityId.toString(),
                pinCode.toString(),
                ZenithNetLink.catalogueDataSource
            )
        }
    }
}
