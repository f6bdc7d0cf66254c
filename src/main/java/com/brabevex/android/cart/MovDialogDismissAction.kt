/*
 * Handles dismissal of the MOV dialog: it logs through the activity with the opening screen name,
 * then clears the state.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

internal class MovDialogDismissAction(
    private val activity: CartActivity,
    private val movDialogContent: MutableState<MovDialogData?>
) : () -> Unit {
    override fun invoke() {
        activity.logMovEvents(
            "MOV Check Dismissed",
            movDialogContent.value?.openedFromScreenName ?: ""
        )
        movDialogContent.value = null
    }
}
