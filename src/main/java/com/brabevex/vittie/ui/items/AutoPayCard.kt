/*
 * A Groupie list item shows an autopay switch and keeps its last toggled value in a shared
 * companion field, so that rebinding restores the value before the listener is attached again.
 */
package com.brabevex.vittie.ui.items

import android.widget.Switch
import com.brabevex.vittie.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class AutoPayCard(private val listener: AutopaySwitchListener) : Item<ViewHolder>()  {

    companion object {
        /**
         * Every AutoPayCard shares this field; it stays null until the user first toggles, and
         * until then bind keeps the layout's default checked state.
         */
        var isSwitchToggledOn: Boolean? = null
    }

    private lateinit var autopaySwitch: Switch

    override fun bind(viewHolder: ViewHolder, position: Int) {
        autopaySwitch = viewHolder.itemView.findViewById(R.id.autoPaySwitch)
        // Detach the listener so restoring the saved state doesn't notify it
        autopaySwitch.setOnCheckedChangeListener(null)
        if (isSwitchToggledOn != null) {
            autopaySwitch.isChecked = isSwitchToggledOn == true
        }
        autopaySwitch.setOnCheckedChangeListener { _, isChecked ->
            isSwitchToggledOn = isChecked
            listener.onCheckedChange(isChecked)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_auto_pay_card
    }
}
