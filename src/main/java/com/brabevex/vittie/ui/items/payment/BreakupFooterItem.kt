/*
 * Shows one string as a footer row in a Groupie list. Each bind looks up the root layout and text
 * view, applies the themed top-collapsible background, the regular font and text colour 1, and
 * then sets the constructor's text.
 */
package com.brabevex.vittie.ui.items.payment

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brabevex.vittie.R
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class BreakupFooterItem(private val data: String) : Item<ViewHolder>() {

    private lateinit var footerRootLayout: ConstraintLayout
    private lateinit var footer: TextView

    override fun bind(viewHolder: ViewHolder, position: Int) {

        footerRootLayout = viewHolder.itemView.findViewById(R.id.footer_root_layout)
        footer = viewHolder.itemView.findViewById(R.id.footer)

        ThemeUtil.setTopCollapsibleRecyclerBackground(footerRootLayout)
        ThemeUtil.setFontFamily(footer, FontType.REGULAR)
        ThemeUtil.setTextColor1(footer)

        // The text comes only from the constructor, so a different footer needs a new item.
        footer.text = data
    }

    override fun getLayout(): Int {
        return R.layout.item_breakup_footer
    }
}
