/*
 * Answers false for any ModalBottomSheetValue it is given, so as a state-change check it refuses
 * every transition requested.
 */
package com.brabevex.android.reschedule.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

// Vetoes every bottom sheet state change
@OptIn(ExperimentalMaterialApi::class)
internal object RescheduleQuestionsSheetState : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return false;
    }
}
