/*
 * Shows one heading string as a Groupie list row, filling headingText from item_heading and
 * styling it with the theme's medium header font and first text color.
 */
package com.brabevex.vittie.ui.items

import android.widget.TextView
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class HeadingItem(private val text: String) : Item<ViewHolder>() {
    /**
     * Reassigned on every bind, so it refers only to the last bound row.
     */
    private lateinit var textView: TextView

    override fun getLayout(): Int {
        return R.layout.item_heading
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        textView = viewHolder.itemView.findViewById(R.id.headingText)
        textView.text = text
        ThemeUtil.setHeaderFontFamily(textView, FontType.MEDIUM)
        ThemeUtil.setTextColor1(textView)
    }
}
