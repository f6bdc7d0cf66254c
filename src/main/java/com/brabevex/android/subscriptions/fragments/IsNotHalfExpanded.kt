/*
 * Implements a predicate that returns true for every ModalBottomSheetValue except HalfExpanded.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

internal object IsNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(it: ModalBottomSheetValue): Boolean =
        it != ModalBottomSheetValue.HalfExpanded
}
