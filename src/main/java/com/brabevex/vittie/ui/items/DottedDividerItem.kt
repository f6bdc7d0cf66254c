/*
 * A list row that only inflates the dotted divider layout.
 */
package com.brabevex.vittie.ui.items

import com.brabevex.vittie.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class DottedDividerItem : Item<ViewHolder>() {
    override fun getLayout(): Int = R.layout.item_dotted_divider

    /**
     * Binds no data to the row.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
    }
}
