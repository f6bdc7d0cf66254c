/*
 * Shows one payment breakdown row with a label and a rupee-prefixed price, switching each to a
 * heavier Montserrat font when boldText is true.
 */
package com.brabevex.vittie.ui.items

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.brabevex.vittie.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PaymentBreakUpItem(private val breakUpText: String?, private val breakUpPrice: Double?, private val boldText: Boolean? = false) : Item<ViewHolder>() {
    private lateinit var paymentBreakUpText: TextView
    private lateinit var paymentBreakUpPriceText: TextView

    override fun getLayout(): Int {
        return R.layout.item_payment_break_up
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        paymentBreakUpText = viewHolder.itemView.findViewById(R.id.paymentBreakUpText)
        paymentBreakUpPriceText = viewHolder.itemView.findViewById(R.id.paymentBreakUpPrice)

        // A null or empty label leaves the view's current text untouched.
        if (!breakUpText.isNullOrEmpty()) {
            // boldText is a nullable Boolean, so comparing with true treats null the same as
            // false.
            if (boldText == true) {
                paymentBreakUpText.typeface = ResourcesCompat.getFont(viewHolder.itemView.context, R.font.montserrat_medium)
            }
            paymentBreakUpText.text = breakUpText
        }

        if (breakUpPrice != null) {
            if (boldText == true) {
                paymentBreakUpPriceText.typeface = ResourcesCompat.getFont(viewHolder.itemView.context, R.font.montserrat_bold)
            }
            // Rounds to two decimals, e.g. 1234.5 becomes "1234.50"; the default locale picks the
            // decimal separator.
            val formattedPrice = String.format("%.2f", breakUpPrice)
            paymentBreakUpPriceText.text = "\u20b9 $formattedPrice"
        }
    }
}
