/*
 * Predicate that returns true for every modal bottom sheet value except HalfExpanded.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.material.ModalBottomSheetValue

internal object ManageSubscriptionSheetValueCheck : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(state: ModalBottomSheetValue) = state != ModalBottomSheetValue.HalfExpanded
}
