/*
 * Renders a full-width confirmation button inside a lazy list item and passes each tap to the
 * callback given at construction.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class KnowMoreBottomSheetButton(
	private val onButtonClick: () -> Unit,
) {

	@Composable
	operator fun invoke(itemScope: LazyItemScope) {
		BlueShadowButton(
			text = "OK, UNDERSTOOD",
			onClick = { onButtonClick() },
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = 16.dp, bottom = 12.dp),
			elevation = 4.dp,
		)
	}
}
