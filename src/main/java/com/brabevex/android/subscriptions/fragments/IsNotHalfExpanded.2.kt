package com.brabevex.android.subscriptions.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Rejects transitions of the bottom sheet into the half-expanded state
@OptIn(ExperimentalMaterialApi::class)
internal object IsNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    /**
     * This is false only for HalfExpanded, so the sheet moves just between hidden and fully
     * expanded.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean = it != ModalBottomSheetValue.HalfExpanded
}
