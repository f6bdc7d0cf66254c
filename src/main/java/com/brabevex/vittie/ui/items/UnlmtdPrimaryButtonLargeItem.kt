/*
 * Shows one large primary button with the given label, upper-cased when textAllCaps is set, that
 * calls onClick on every tap.
 */
package com.brabevex.vittie.ui.items

import android.widget.Button
import com.brabevex.vittie.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class UnlmtdPrimaryButtonLargeItem(
    private val buttonText: String,
    private val textAllCaps: Boolean,
    private val onClick: () -> Unit,
) : Item<ViewHolder>() {

    private lateinit var button: Button

    override fun bind(
        viewHolder: ViewHolder,
        position: Int,
    ) {
        button = viewHolder.itemView.findViewById(R.id.unlmtdPrimaryButton)

        // Kotlin's uppercase() does not depend on the device locale.
        button.text = if (textAllCaps) buttonText.uppercase() else buttonText

        // The listener is replaced on each bind, so a reused button calls this item's callback.
        button.setOnClickListener {
            onClick()
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_unlmtd_primary_button_large
    }
}
