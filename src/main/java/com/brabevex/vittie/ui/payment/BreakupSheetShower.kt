/*
 * Shows the activity's breakup sheet, with no tag, whenever the callback is invoked.
 */
package com.brabevex.vittie.ui.payment

internal class BreakupSheetShower(
    private val activity: PaymentActivity,
) : () -> Unit {

    override fun invoke() {
        activity.breakupSheet.show(activity.supportFragmentManager, null)
    }
}
