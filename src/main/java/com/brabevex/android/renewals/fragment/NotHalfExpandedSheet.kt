package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetValue

/**
 * Returns false only for HalfExpanded; every other sheet value passes.
 */
val NotHalfExpandedSheet: (ModalBottomSheetValue) -> Boolean = { it != ModalBottomSheetValue.HalfExpanded }
