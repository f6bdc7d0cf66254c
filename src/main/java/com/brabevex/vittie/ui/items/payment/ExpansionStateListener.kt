/*
 * Receives which collapsible row should open (true) or close (false).
 */
package com.brabevex.vittie.ui.items.payment

interface ExpansionStateListener {

    fun onStateChange(isExpanded: Boolean, item: CollapsibleItem)
}
