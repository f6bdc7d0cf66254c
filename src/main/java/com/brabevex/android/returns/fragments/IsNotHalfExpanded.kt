package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetValue

/**
 * Checks whether a bottom sheet value is not half expanded
 */
object IsNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    /**
     * True for Hidden and Expanded alike; only HalfExpanded gives false.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
