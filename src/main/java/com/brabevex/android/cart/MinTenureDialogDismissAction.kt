/*
 * Handles dismissal of the min tenure dialog: it logs a Cart Page event, then sets the shared
 * dialog state to null.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState
import com.brabevex.android.events.Events

internal class MinTenureDialogDismissAction(
    private val activity: CartActivity,
    private val minTenureDialogContent: MutableState<MinTenureDialogData?>
) : () -> Unit {
    override fun invoke() {
        Events.sendEvent(activity, "Cart Page", "Min Tenure Check Dismissed", hashMapOf())
        minTenureDialogContent.value = null
    }
}
