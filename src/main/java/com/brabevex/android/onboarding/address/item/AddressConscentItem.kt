/*
 * Shows the address step either read-only or as editable fields, depending on the state that
 * update() last stored. update() does not rebind by itself, so the state takes effect on the next
 * bind. Each bind first detaches the text watchers, writes the state into the fields and the radio
 * group, and only then attaches new watchers, so filling the fields is never reported back as user
 * input. Every bind, with or without payloads, redraws the whole row.
 */
package com.brabevex.android.onboarding.address.item

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.onboarding.address.AddressVerificationState
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * The delivery address of the address verification: shown as saved, or, once "Edit" is tapped,
 * as fields (address, pincode, city), a pin on the map and whether the customer owns the place or
 * rents it. Every edit goes out through the callbacks; update() hands over the state to show.
 */
class AddressConscentItem(
    private val OnAddressChanged: (String, String, String) -> Unit,
    private val OnPincodeChanged: (String, String, String) -> Unit,
    private val OnCityChanged: (String) -> Unit,
    private val OnSearchTap: (Int?) -> Unit,
    private val isTentant: (Boolean) -> Unit,
    private val onEditingModes: (Boolean) -> Unit
) : Item() {

    private var state: AddressVerificationState? = null
    private val watchers = mutableListOf<Pair<EditText, TextWatcher>>()

    fun update(state: AddressVerificationState) {
        this.state = state
    }

    override fun getLayout(): Int = R.layout.item_address_conscent

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val root = viewHolder.containerView
        val s = state
        clearWatchers()
        // With no state yet, the read-only view shows, with an empty address and no Edit button.
        val editable = s != null && s.isEditing
        root.findViewById<View>(R.id.addressReadView).visibility = if (editable) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.addressEditView).visibility = if (editable) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.savedAddress).text = s?.fullAddress ?: ""
        val editButton = root.findViewById<TextView>(R.id.editAddress)
        // Under review with nothing changed, the address stays as submitted.
        editButton.visibility = if (s == null || (s.isUnderReview && !s.isAddressChanged)) View.GONE else View.VISIBLE
        editButton.setOnClickListener { onEditingModes(true) }

        val address = root.findViewById<EditText>(R.id.addressField)
        val pin = root.findViewById<EditText>(R.id.pincodeField)
        val city = root.findViewById<EditText>(R.id.cityField)
        setIfDifferent(address, s?.localAddress)
        setIfDifferent(pin, s?.localPinCode)
        setIfDifferent(city, s?.localCity)
        root.findViewById<TextView>(R.id.pinError).apply {
            text = s?.pinError ?: ""
            visibility = if (s?.pinError == null) View.GONE else View.VISIBLE
        }
        // Both coordinates must be set; a latitude alone still asks the user to pin the location.
        root.findViewById<TextView>(R.id.locationText).text =
            if (s?.latitude != null && s.longitude != null) "Location pinned on the map" else "Pin your location on the map"
        // Reads state at tap time, so the city id from the latest update() is passed, not the one
        // from this bind.
        root.findViewById<TextView>(R.id.pickOnMap).setOnClickListener { OnSearchTap(state?.cityId) }
        root.findViewById<TextView>(R.id.cancelEdit).setOnClickListener { onEditingModes(false) }

        val owner = root.findViewById<RadioGroup>(R.id.ownerTypeGroup)
        // The listener is detached before check() so restoring the stored owner type does not call
        // isTentant; with no state, or isTenant not true, owner is checked.
        owner.setOnCheckedChangeListener(null)
        owner.check(if (s?.isTenant == true) R.id.ownerTenant else R.id.ownerOwner)
        owner.setOnCheckedChangeListener { _, checkedId -> isTentant(checkedId == R.id.ownerTenant) }

        // An address or pincode edit is sent with the current text of the other two fields; a city
        // edit is sent alone.
        watch(address) { OnAddressChanged(it, pin.text.toString(), city.text.toString()) }
        watch(pin) { OnPincodeChanged(it, address.text.toString(), city.text.toString()) }
        watch(city) { OnCityChanged(it) }
    }

    override fun bind(viewHolder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        bind(viewHolder, position)
    }

    override fun unbind(viewHolder: ViewHolder) {
        // Without this, typing into a recycled view would still reach this item's callbacks.
        clearWatchers()
        super.unbind(viewHolder)
    }

    private fun setIfDifferent(field: EditText, value: String?) {
        val text = value ?: ""
        // Only a differing value is written, so a field that already shows it keeps its cursor.
        if (field.text.toString() != text) field.setText(text)
    }

    private fun watch(field: EditText, onChange: (String) -> Unit) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onChange(s?.toString() ?: "")
        }
        field.addTextChangedListener(watcher)
        // Each watcher is kept with its field so clearWatchers can detach exactly the watchers
        // added here.
        watchers += field to watcher
    }

    private fun clearWatchers() {
        watchers.forEach { (field, watcher) -> field.removeTextChangedListener(watcher) }
        watchers.clear()
    }
}
