package com.brabevex.android.payment.items

import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.model.VPA
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/** A saved UPI address of the preferred list; tapping it pays by UPI collect to it. */
class VpaItem(
    private val vpa: VPA,
    private val onSelected: (String) -> Unit,
) : Item<ViewHolder>() {

    override fun getLayout(): Int = R.layout.item_older_vpa

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.vpa_address).text = vpa.vpa
        view.setOnClickListener { onSelected(vpa.vpa) }
    }
}
