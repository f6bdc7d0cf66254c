package com.brabevex.android.autopay_controls.fragments

import androidx.compose.material.ModalBottomSheetValue

// Rejects the half-expanded state so the sheet only opens fully or hides.
internal object AutopayLayoutFragmentSheetStateCheck : Function1<ModalBottomSheetValue, Boolean> {
	override fun invoke(value: ModalBottomSheetValue): Boolean {
		// Returning false refuses HalfExpanded; Hidden and Expanded are both allowed.
		return value != ModalBottomSheetValue.HalfExpanded
	}
}
