/*
 * Renders the city selection sheet body as a lazy list, filled by CitySelectionLazyContent, with a
 * translucent loading overlay stacked over it. Every constructor value is passed unchanged into
 * the list content. isLoading also decides whether the overlay is shown, and the overlay uses the
 * same interaction source as the list.
 */
package com.brabevex.android.address

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

/**
 * Implements a composable function type, so an instance can be passed wherever content is
 * expected; values are fixed per instance, apart from shouldShowOtherCities, which is a mutable
 * state holder.
 */
internal class CitySelectionSheetContent(
    private val isLoading: Boolean,
    private val nestedListCity: List<List<CityData>>,
    private val interactionSource: MutableInteractionSource,
    private val onDismiss: () -> Unit,
    private val errorMessage: String,
    private val textFieldColorsOutlined: TextFieldColors,
    private val listener: CitySelectionSheetListener,
    private val processInput: () -> Unit,
    private val data: CitySelectionBottomSheetData?,
    private val imageSize: Int,
    private val shouldShowOtherCities: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Box draws children in declaration order, so the overlay below lies above the list and
        // takes its clicks.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                content = CitySelectionLazyContent(
                    nestedListCity = nestedListCity,
                    interactionSource = interactionSource,
                    onDismiss = onDismiss,
                    errorMessage = errorMessage,
                    textFieldColorsOutlined = textFieldColorsOutlined,
                    listener = listener,
                    isLoading = isLoading,
                    processInput = processInput,
                    data = data,
                    imageSize = imageSize,
                    shouldShowOtherCities = shouldShowOtherCities
                )
            )
            // While isLoading is true the overlay covers the list and blocks input to it.
            androidx.compose.animation.AnimatedVisibility(
                visible = isLoading,
                // Called inside the lambda: passed as the lambda itself, the composable call has no
                // implementation and throws AbstractMethodError.
                content = { CitySelectionAnimatedContent(interactionSource)(this) }
            )
        }
    }

}
