/*
 * Handles the message string from an add-to-cart attempt. It clears the loading flag on the
 * clicked tile within the selected category, writes the updated grid back to the shared state, and
 * then shows the message as a short toast.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.ui.ZenithGridData
import com.brabevex.zenith.ui.component.PlpTileData

internal class AddToCartMessageHandler(
    private val clickedItem: PlpTileData,
    private val context: android.content.Context,
    private val zenithGridData: androidx.compose.runtime.MutableState<ZenithGridData?>,
    private val selectedCategory: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val gridData = zenithGridData.value
        // When the grid is null, nothing is updated and it stays null, but the toast is still
        // shown.
        zenithGridData.value =
            gridData?.updateLoadingStateOfItem(
                itemToSearch = clickedItem,
                category = selectedCategory.value,
                isLoading = false,
            )?.copy()

        android.widget.Toast
            .makeText(context, it, android.widget.Toast.LENGTH_SHORT)
            .show()
    }
}
