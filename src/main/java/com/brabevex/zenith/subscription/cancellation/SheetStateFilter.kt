/*
 * Returns true for Hidden and Expanded, and false only for HalfExpanded sheet values.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.material.ModalBottomSheetValue

fun isNotHalfExpanded(value: ModalBottomSheetValue): Boolean {
    return value != ModalBottomSheetValue.HalfExpanded
}
