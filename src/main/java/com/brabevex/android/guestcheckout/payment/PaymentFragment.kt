/*
 * Writes a three-line summary into guestSummary from the shared GuestCheckoutViewModel: name and
 * phone, then address and pincode, then totalAmount formatted through R.string.rs. The summary is
 * drawn when the view is created and drawn again whenever the fragment is shown after being
 * hidden.
 */
package com.brabevex.android.guestcheckout.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.brabevex.android.R
import com.brabevex.android.guestcheckout.viewmodel.GuestCheckoutViewModel

/** The guest checkout's second step: where the order goes and what is to pay, before paying. */
class PaymentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_guest_payment, container, false)

    /**
     * A fragment that was hidden keeps its view, so onViewCreated does not run again; this redraw
     * picks up values that changed meanwhile. If view is null, nothing happens.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) view?.let { show(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = show(view)

    private fun show(view: View) {
        val viewModel = ViewModelProviders.of(requireActivity()).get(GuestCheckoutViewModel::class.java)
        // Values are shown exactly as stored, so blank fields leave bare separators; for example,
        // an empty name gives a first line starting ", ".
        view.findViewById<TextView>(R.id.guestSummary).text =
            "${viewModel.name}, ${viewModel.phone}\n${viewModel.address} ${viewModel.pincode}\n" +
                getString(R.string.rs, viewModel.totalAmount)
    }

    companion object {
        @JvmStatic
        fun newInstance() = PaymentFragment()
    }
}
