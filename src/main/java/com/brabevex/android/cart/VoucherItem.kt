package com.brabevex.android.cart

import android.view.View
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.model.Voucher
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * One offer in the list of valid vouchers: its code and description; "Apply" hands the code to
 * [onApply], "T&C" hands the voucher's terms to [onTermsClick] (hidden when it has none).
 */
class VoucherItem(
    private val voucher: Voucher,
    private val onApply: (String) -> Unit,
    private val onTermsClick: (String) -> Unit
) : Item() {

    override fun getLayout(): Int = R.layout.item_voucher

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.containerView
        view.findViewById<TextView>(R.id.voucherCode).text = voucher.code
        view.findViewById<TextView>(R.id.voucherDescription).text = voucher.description
        view.findViewById<TextView>(R.id.voucherApply).setOnClickListener {
            voucher.code?.let(onApply)
        }
        val terms = view.findViewById<TextView>(R.id.voucherTerms)
        if (voucher.terms.isNullOrEmpty()) {
            terms.visibility = View.GONE
        } else {
            terms.visibility = View.VISIBLE
            terms.setOnClickListener { onTermsClick(voucher.terms) }
        }
    }
}
