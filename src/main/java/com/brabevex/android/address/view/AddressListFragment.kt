/*
 * Shows the delivery addresses from an AddressViewModel shared with the host activity, lets the
 * user pick one, open a bottom sheet to add another, go back, or continue to payment. Each
 * onResume clears the selection, shows the spinner and asks the view model to fetch again. The
 * observer on the address list then rebuilds the adapter, selects the first entry and hides the
 * spinner. Both the default pick and taps in the adapter write the selection into the view model,
 * and proceedToPayment reads it from there.
 */
package com.brabevex.android.address.view

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.brabevex.android.R
import com.brabevex.android.address.adapter.AddressAdapter
import com.brabevex.android.address.data.DeliveryAddress
import com.brabevex.android.address.viewmodel.AddressViewModel
import com.brabevex.android.payment.PaymentActivity
import com.brabevex.android.ui.fragment.BrabevexFragment
import kotlinx.android.synthetic.main.fragment_address_details_list.*

class AddressListFragment : BrabevexFragment() {

    lateinit var addressViewModel : AddressViewModel
    lateinit var addressAdapter : AddressAdapter
    lateinit var mActivity : AppCompatActivity



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_address_details_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so NewAddressFragment, which asks the same
        // activity for the same class, works on the same instance and drafts.
        addressViewModel = ViewModelProvider(activity!!).get(AddressViewModel::class.java)
        addressViewModel.addresses?.observe(this, object : Observer<List<DeliveryAddress>>{
            override fun onChanged(t: List<DeliveryAddress>) {
                // Every new non-empty list from the view model selects its first entry by default,
                // replacing any earlier selection.
                if (t.isNotEmpty()) addressViewModel.selectAddress(t[0])
                // Each emission builds a new adapter and layout manager rather than updating the
                // existing ones; taps are routed back into the view model's selection.
                addressAdapter = AddressAdapter(t,{
                    selectedAddress : DeliveryAddress -> addressViewModel.selectAddress(selectedAddress)
                })

                addressListMain.adapter = addressAdapter
                val addressLayoutManager = LinearLayoutManager(context)
                addressListMain.layoutManager = addressLayoutManager

                // The spinner is hidden only once a list arrives, even an empty one.
                showListLoading(false)
            }
        })

        previousAddressList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popBackStack()
            }
        })

        addAddressButton.setOnClickListener {
            showNewAddressSheet()
        }

        nextAddressList.setOnClickListener {
            proceedToPayment()
        }

    }

    private fun loadAddresses() {
        addressViewModel.fetchAddresses()
    }

    private fun popBackStack() {
        fragmentManager?.popBackStackImmediate()
    }

    private fun proceedToPayment() {
        // The selection is cleared on every resume, so it is non-null only after the list has
        // reloaded with at least one entry or the user has tapped one.
        if (addressViewModel.selectedDeliveryAddress != null) {
            val selectedAddress = addressViewModel.selectedDeliveryAddress!!
            addressViewModel.deliveryAddressId = selectedAddress.id
            // Only the total amount, as a string, is passed to the payment screen; the chosen id
            // travels through the view model.
            PaymentActivity.start(mActivity, addressViewModel.totalAmount.toString())
        } else {
            Toast.makeText(context, "Please select an address", Toast.LENGTH_LONG).show()
        }
    }

    private fun showNewAddressSheet() {
        val newAddressFragment = NewAddressFragment()
        newAddressFragment.show(parentFragmentManager,"NEW_ADDRESS_BOTTOM_SHEET")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mActivity = getActivity() as AppCompatActivity
        } catch (e: ClassCastException) {
            Log.d("AddressListFragment", "Error in getting activity")
        }
    }


    // Clearing first keeps a stale pick from reaching payment before the reloaded list reselects
    // its first entry; this relies on onViewCreated having already set addressViewModel.
    override fun onResume() {
        super.onResume()
        addressViewModel.selectedDeliveryAddress = null
        showListLoading(true)
        loadAddresses()
    }

    // INVISIBLE rather than GONE, so each view keeps its layout space while hidden.
    private fun showListLoading(show : Boolean) {
        if (show) {
            addressListLoading.visibility = View.VISIBLE
            addressListMain.visibility = View.INVISIBLE
        } else {
            addressListLoading.visibility = View.INVISIBLE
            addressListMain.visibility = View.VISIBLE
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
