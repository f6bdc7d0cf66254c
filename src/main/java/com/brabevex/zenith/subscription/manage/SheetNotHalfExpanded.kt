package com.brabevex.zenith.subscription.manage

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Rejects moves of the bottom sheet into the half-expanded state.
@OptIn(ExperimentalMaterialApi::class)
internal val SheetNotHalfExpanded = { it: ModalBottomSheetValue -> it != ModalBottomSheetValue.HalfExpanded }
