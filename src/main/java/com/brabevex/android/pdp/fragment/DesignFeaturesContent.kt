/*
 * Builds bottom-sheet content that shows a description card's title, text and images, and hides
 * the sheet when the popup is dismissed.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.brabevex.android.component.DescriptionCard1Data
import com.brabevex.android.pdp.DesignFeaturesPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a lambda so callers can store it as sheet content; a null image list becomes empty, and
 * hide runs in a launched coroutine because it suspends.
 */
fun DesignFeaturesContent(data: DescriptionCard1Data, coroutineScope: CoroutineScope, state: ModalBottomSheetState): @Composable ColumnScope.() -> Unit = {
	DesignFeaturesPopupView(
		text = data.description,
		images = data.images ?: emptyList(),
		title = data.title,
		onDismiss = {
			coroutineScope.launch { state.hide() }
		})
}
