package com.brabevex.android.payment.adapter

import android.view.View
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.model.supportedBanks.SupportedBanksResponse
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * The banks whose cards autopay supports, under a [title] that opens and closes the list.
 * Opening it calls [onOpened]. [containerView] is the row's view once shown.
 */
class BanksAdapter(
    private val title: String,
    private val banks: List<SupportedBanksResponse.DCSupportedBanks>,
    private val onOpened: () -> Unit,
) : Item<ViewHolder>() {

    @JvmField
    var containerView: View? = null
    private var expanded = false

    override fun getLayout(): Int = R.layout.item_older_banks

    /** Opens the list. */
    fun expand() {
        if (!expanded) {
            expanded = true
            notifyChanged()
        }
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        containerView = view
        view.findViewById<TextView>(R.id.banks_title).apply {
            text = title
            setOnClickListener {
                expanded = !expanded
                notifyChanged()
                if (expanded) onOpened()
            }
        }
        view.findViewById<TextView>(R.id.banks_list).apply {
            text = banks.mapNotNull { it.bankName }.joinToString("\n")
            visibility = if (expanded) View.VISIBLE else View.GONE
        }
    }
}
