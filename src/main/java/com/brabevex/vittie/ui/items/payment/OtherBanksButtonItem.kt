/*
 * Shows a text row with a next-arrow chevron in a Groupie list and runs the constructor's callback
 * on tap. Each bind looks up both views, applies the net-banking text colour and regular font, and
 * sets the chevron as the image view's background.
 */
package com.brabevex.vittie.ui.items.payment

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brabevex.vittie.R
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class OtherBanksButtonItem(private val onClick: () -> Unit) : Item<ViewHolder>() {

    private lateinit var otherBanksText: TextView
    private lateinit var otherBanksChevron: ImageView
    override fun bind(viewHolder: ViewHolder, position: Int) {

        otherBanksText = viewHolder.itemView.findViewById(R.id.otherBanksText)
        otherBanksChevron = viewHolder.itemView.findViewById(R.id.otherBanksChevron)

        ThemeUtil.setNetBankingItemTextColor(otherBanksText)

        ThemeUtil.setFontFamily(otherBanksText, FontType.REGULAR)

        otherBanksChevron.background = ContextCompat.getDrawable(
            otherBanksChevron.context,
            R.drawable.ic_rentals_next_arrow
        )

        // Only the text view gets the click listener, so a tap on the chevron alone does not call
        // onClick.
        otherBanksText.setOnClickListener {
            onClick()
        }
    }

    override fun getLayout() = R.layout.item_other_banks_button
}
