/*
 * Builds a lazy-list item that shows value-added service cards from the product response held in
 * shared state. Tapping a card replaces the shared sheet content with that card's popup, then
 * opens or closes the modal sheet in the given scope. When the sheet opens, an analytics event is
 * logged with the product configuration options selected at that time.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.toVasItem
import com.brabevex.android.util.VasItem
import com.brabevex.android.widget.ProductConfigSelectorData
import com.brabevex.android.widget.VasCardsWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Expects pdpData to already hold a response. Null service entries stay null after mapping, and
 * nothing is drawn when the list is missing or empty.
 */
fun VasCardsItem(pdpData: MutableState<PdpResponseDto?>, coroutineScope: CoroutineScope, thisApply: ComposeView, state: ModalBottomSheetState, customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>, fragment: PdpMainFragment, configData: Ref.ObjectRef<ProductConfigSelectorData>): @Composable LazyItemScope.() -> Unit = {
	var vas: List<VasItem?>? = pdpData.value!!.vas?.map { it?.toVasItem() }
	if (vas != null && vas.isNotEmpty())
		VasCardsWidget(data = vas, onCardClick = {
			// The widget only reports non-null items.
			val vasItem = it!!
			customSheetContent.value = { VasPopupSheetContent(vasItem = vasItem, view = thisApply, coroutineScope = coroutineScope, state = state) }
			coroutineScope.launch {
				// Toggles the sheet; the event is logged only when it gets opened
				if (state.isVisible) state.hide()
				else {
					// The sheet content was replaced before this runs, so the sheet opens on the
					// tapped card. Each option value is read from the selector data after the
					// sheet is shown, so the event carries the selection at the moment of the tap.
					state.show()
					(fragment.activity as? PdpActivity)?.logEvent("Product Detail Page", "Info Bottomsheet Opened", hashMapOf("heading" to "VAS Info",
						"size" to fragment.getConfigurationSelectedOptionValue(configData.element, "size"),
						"storage" to fragment.getConfigurationSelectedOptionValue(configData.element, "storage"),
						"primary_material" to fragment.getConfigurationSelectedOptionValue(configData.element, "primary_material"),
						"finish" to fragment.getConfigurationSelectedOptionValue(configData.element, "finish"),
						"seating_capacity" to fragment.getConfigurationSelectedOptionValue(configData.element, "seating_capacity"),
						"config_type" to fragment.getConfigurationSelectedOptionValue(configData.element, "config_type"),
						"upholstery" to fragment.getConfigurationSelectedOptionValue(configData.element, "upholystery"),
						"color" to fragment.getConfigurationSelectedOptionValue(configData.element, "color")
					))
				}
			}
		})
}
