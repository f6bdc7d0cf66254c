package com.brabevex.android.payment.adapter

import com.brabevex.android.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/** The divider and heading above the supported-banks list of the card form. */
class BanksHeaderAdapter : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.item_older_banks_header

    override fun bind(viewHolder: ViewHolder, position: Int) {}
}
