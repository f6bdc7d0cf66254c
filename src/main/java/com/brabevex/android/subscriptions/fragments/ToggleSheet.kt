/*
 * Flips a modal bottom sheet between shown and hidden, suspending while it animates.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ModalBottomSheetState.toggleSheet() {
    if (isVisible) {
        hide()
    } else {
        show()
    }
}
