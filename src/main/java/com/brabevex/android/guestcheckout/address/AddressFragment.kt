/*
 * Copies five text fields into GuestCheckoutViewModel while the guest types, so the fragment keeps
 * no state of its own. The activity-scoped view model is what PaymentFragment and the address
 * checks later read.
 */
package com.brabevex.android.guestcheckout.address

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.brabevex.android.R
import com.brabevex.android.guestcheckout.viewmodel.GuestCheckoutViewModel

/** The guest checkout's first step: the guest's name, phone, email, address and pincode. */
class AddressFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_guest_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fetched from the activity, not the fragment, so every guest checkout fragment in the
        // activity shares the same instance and its values survive this view being destroyed.
        val viewModel = ViewModelProviders.of(requireActivity()).get(GuestCheckoutViewModel::class.java)
        watch(view, R.id.guestName) { viewModel.name = it }
        watch(view, R.id.guestPhone) { viewModel.phone = it }
        watch(view, R.id.guestEmail) { viewModel.email = it }
        watch(view, R.id.guestAddress) { viewModel.address = it }
        watch(view, R.id.guestPincode) { viewModel.pincode = it }
    }

    /**
     * Each change trims the text and writes it through set; a null Editable becomes "", so the
     * fields never hold null. For example, typing "  560001 " stores "560001".
     */
    private fun watch(view: View, id: Int, set: (String) -> Unit) {
        view.findViewById<EditText>(id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This runs after each edit, so the view model always holds the latest trimmed text
            // rather than the text at submit time.
            override fun afterTextChanged(s: Editable?) = set(s?.toString()?.trim() ?: "")
        })
    }

    companion object {
        @JvmStatic
        fun newInstance() = AddressFragment()
    }
}
