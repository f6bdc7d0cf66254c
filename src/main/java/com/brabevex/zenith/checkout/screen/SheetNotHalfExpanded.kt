package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Keeps the bottom sheet from settling in the half-expanded state
@OptIn(ExperimentalMaterialApi::class)
val SheetNotHalfExpanded = { it: ModalBottomSheetValue ->
    it != ModalBottomSheetValue.HalfExpanded
}
