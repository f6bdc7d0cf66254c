/*
 * On each state change, collapses every item listed on the activity, then either expands the given
 * item or, when it is collapsing, hides the soft keyboard.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.ui.items.payment.CollapsibleItem
import com.brabevex.vittie.ui.items.payment.ExpansionStateListener
import com.brabevex.vittie.ui.util.Util

class ExpansionCallback(val activity: PaymentActivity) : ExpansionStateListener {

    override fun onStateChange(isExpanded: Boolean, item: CollapsibleItem) {

        activity.collapsibleItems.forEach {
            // An item whose lateinit property is not yet set is skipped, so the other items still
            // collapse.
            try {
                it.collapseItem()
            } catch (e: UninitializedPropertyAccessException) {
                e.printStackTrace()
            }
        }

        if (isExpanded) {
            item.expandItem()
        } else {
            item.collapseItem()
            Util.hideSoftKeyboard(activity)
        }
    }

}
