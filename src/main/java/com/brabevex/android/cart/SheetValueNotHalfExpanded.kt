package com.brabevex.android.cart

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/*
 * Rejects any change of the sheet to the half-expanded state.
 */
@OptIn(ExperimentalMaterialApi::class)
object SheetValueNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {

	/**
	 * Returns false only for HalfExpanded. Enum entries are singletons, so the identity check
	 * works the same as equality.
	 */
	override fun invoke(state: ModalBottomSheetValue): Boolean {
		return state !== ModalBottomSheetValue.HalfExpanded
	}
}
