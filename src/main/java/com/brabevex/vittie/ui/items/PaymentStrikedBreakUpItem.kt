/*
 * Shows one payment breakdown row: a label, a second text, and a price drawn with a strikethrough
 * and formatted in rupees to two decimals.
 */
package com.brabevex.vittie.ui.items

import android.widget.TextView

import com.brabevex.vittie.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PaymentStrikedBreakUpItem(
    private val breakUpText: String?,
    private val strikedBreakUpText: String?,
    private val breakUpPrice: Double?,
) : Item<ViewHolder>() {


    private lateinit var paymentBreakUpText: TextView
    private lateinit var paymentStrikedBreakUpText: TextView
    private lateinit var paymentBreakUpPriceText: TextView

    override fun getLayout(): Int = R.layout.item_payment_striked_break_up

    override fun bind(viewHolder: ViewHolder, position: Int) {

        paymentBreakUpText = viewHolder.itemView.findViewById(R.id.strikedPaymentBreakUpText)
        paymentStrikedBreakUpText =
            viewHolder.itemView.findViewById(R.id.strikedPaymentStrikedBreakUpText)
        paymentBreakUpPriceText = viewHolder.itemView.findViewById(R.id.strikedPaymentBreakUpPrice)


        // A null or empty text leaves the view as it is rather than clearing it.
        if (!breakUpText.isNullOrEmpty()) {
            paymentBreakUpText.text = breakUpText
        }

        if (!strikedBreakUpText.isNullOrEmpty()) {
            paymentStrikedBreakUpText.text = strikedBreakUpText
        }

        // Strikethrough is applied only when there is a price. For example, 1249.5 becomes "₹
        // 1249.50". String.format uses the default locale, so the decimal separator follows the
        // device.
        if (breakUpPrice != null) {
            paymentBreakUpPriceText.paint.isStrikeThruText = true
            val price = "₹ " + String.format("%.2f", breakUpPrice)
            paymentBreakUpPriceText.text = price
        }


    }
}
