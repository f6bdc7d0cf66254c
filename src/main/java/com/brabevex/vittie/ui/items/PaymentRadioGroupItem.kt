/*
 * Hosts a nested RecyclerView for a payment radio group; bind attaches a layout manager and an
 * adapter that the item itself owns.
 */
package com.brabevex.vittie.ui.items

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.vittie.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PaymentRadioGroupItem(private val optionsList: List<String>?) : Item<ViewHolder>() {
    private lateinit var paymentRadioGroupRecycler: RecyclerView
    /**
     * Created once per item and reused by every bind of this item.
     */
    private val paymentRadioGroupAdapter = GroupAdapter<ViewHolder>()

    override fun getLayout(): Int {
        return R.layout.item_payment_radio_group
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        paymentRadioGroupRecycler = viewHolder.itemView.findViewById(R.id.paymentRadioGroupRecycler)
        // The default LinearLayoutManager orientation lays the options out vertically.
        paymentRadioGroupRecycler.layoutManager = LinearLayoutManager(viewHolder.itemView.context)
        paymentRadioGroupRecycler.adapter = paymentRadioGroupAdapter
    }
}
