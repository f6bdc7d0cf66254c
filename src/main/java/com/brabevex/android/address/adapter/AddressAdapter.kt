/*
 * Each DeliveryAddress is drawn as a radio row, and the single choice is kept as one index in the
 * adapter. Every bind sets a row's radio from that index, and a tap moves the index, redraws the
 * old and new rows and hands the tapped address to onSelected.
 */
package com.brabevex.android.address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.R
import com.brabevex.android.address.data.DeliveryAddress

/**
 * The saved addresses of the older address list (view/AddressListFragment), one radio row each;
 * the first is selected at the start, and a tap selects its row and reports it.
 */
class AddressAdapter(
    private val addresses: List<DeliveryAddress>,
    private val onSelected: (DeliveryAddress) -> Unit
) : RecyclerView.Adapter<AddressAdapter.AddressHolder>() {

    /**
     * Starts at 0, so the first row shows checked before any tap, but onSelected is not called for
     * it until a row is tapped.
     */
    private var selected = 0

    class AddressHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radio: RadioButton = view.findViewById(R.id.olderAddressRadio)
        val text: TextView = view.findViewById(R.id.olderAddressText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AddressHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_older_address, parent, false))

    override fun getItemCount() = addresses.size

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        val address = addresses[position]
        // Drops null parts but keeps empty ones: a city of null and a pincode of "" with address
        // "Flat 4" gives "Flat 4, ".
        holder.text.text = listOfNotNull(address.address, address.city, address.pincode).joinToString(", ")
        holder.radio.isChecked = position == selected
        holder.itemView.setOnClickListener {
            val previous = selected
            selected = holder.adapterPosition
            // Both rows are notified so that the old row rebinds unchecked and the new row rebinds
            // checked.
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            onSelected(addresses[selected])
        }
    }
}
