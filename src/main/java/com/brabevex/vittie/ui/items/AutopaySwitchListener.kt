/*
 * Callback for reacting when an autopay switch is turned on or off.
 */
package com.brabevex.vittie.ui.items

interface AutopaySwitchListener {
    fun onCheckedChange(isChecked: Boolean)
}
