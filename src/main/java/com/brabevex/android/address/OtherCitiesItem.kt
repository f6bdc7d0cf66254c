package com.brabevex.android.address

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

class OtherCitiesItem(
    private val data: CitySelectionBottomSheetData,
    private val shouldShowOtherCities: MutableState<Boolean>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Shown only while the flag is false; once the other cities are shown, this row animates
        // out.
        AnimatedVisibility(
            visible = !shouldShowOtherCities.value,
        ) {
            // Passes the AnimatedVisibilityScope explicitly, because the content's invoke is an
            // extension on that scope.
            with(OtherCitiesVisibleContent(data, shouldShowOtherCities)) { this@AnimatedVisibility.invoke() }
        }
    }
}
