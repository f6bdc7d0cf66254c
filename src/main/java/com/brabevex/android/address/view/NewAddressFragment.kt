/*
 * Bottom-sheet form for a new address and PIN code, sharing the activity-scoped AddressViewModel
 * with the address list. Text watchers push every edit into the view model as drafts, and onResume
 * writes the drafts back, so text survives the sheet being dismissed on pause. Save validates both
 * fields, hands them to the view model and, when the network is available, observes the save
 * result. A true result resets the form, posts false back and opens payment. Cancel resets the
 * form and dismisses the sheet.
 */
package com.brabevex.android.address.view

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.appcompat.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.address.viewmodel.AddressViewModel
import com.brabevex.android.payment.PaymentActivity
import kotlinx.android.synthetic.main.fragment_new_address.*

class NewAddressFragment : BottomSheetDialogFragment() {

    lateinit var mActivity : AppCompatActivity
    lateinit var addressViewModel : AddressViewModel
    lateinit var address: String
    lateinit var pinCode: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addressViewModel = ViewModelProvider(activity!!).get(AddressViewModel::class.java)

        // A null selected city leaves the city field empty.
        populateCity()

        addressEdit.addTextChangedListener(object : TextWatcher{
            // Reads the field itself rather than s; every keystroke overwrites the view model's
            // draft.
            override fun afterTextChanged(s: Editable?) {
                addressViewModel.updateAddress(addressEdit.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        pinCodeEdit.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                addressViewModel.updatePinCode(pinCodeEdit.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        cancelRegion.setOnClickListener {
            addressViewModel.resetForm()
            dismiss()
        }

        saveRegion.setOnClickListener {
            address = addressEdit.text.toString()
            pinCode = pinCodeEdit.text.toString()

            // validateForm shows errors on each failing field; nothing is saved unless both pass.
            if(validateForm()) {
                addressViewModel.saveAddress(address, pinCode)
                saveAddress()
                showSaveProgress()
            }
        }

    }

    private fun showSaveProgress() {
        saveProgress.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on every pause is safe for input because the drafts live in the shared view
        // model and are restored on the next onResume.
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        addressEdit.setText(addressViewModel.getAddressDraft())
        // Puts the cursor at the end of the restored text; getAddressDraft must not return null
        // here or the !! throws.
        addressEdit.setSelection(addressViewModel.getAddressDraft()!!.length)
        pinCodeEdit.setText(addressViewModel.getPinCodeDraft())
    }

    // Both checks always run, so address and PIN errors can show together. The address is checked
    // trimmed, the PIN as typed. Example: address passes but validatePinCode returns 2, so the PIN
    // field shows "6 Digits required" and the method returns false. A code outside 0 to 3 also
    // returns false, with no message.
    private fun validateForm(): Boolean {
        var addressOk = true
        var pinOK = false

        val isAddressInvalid = addressViewModel.isAddressInvalid(address.trim())

        if (isAddressInvalid) {
            addressEdit.error = "Enter a valid Address"
            addressOk = false
        }

        // 0: valid, 1: invalid, 2: wrong length, 3: not delivered to
        when (addressViewModel.validatePinCode(pinCode)) {
            0 -> {
                pinOK = true
            }
            1 -> {
                pinCodeEdit.error = "Enter a valid PIN"
            }
            2 -> {
                pinCodeEdit.error = "6 Digits required"
            }
            3 -> {
                pinCodeEdit.error = "Sorry, We do not deliver to this PIN code"
            }
        }

        return addressOk && pinOK
    }

    private fun saveAddress() {
        val brabevex = activity?.application as AgoraApplication
        if (brabevex.isNetworkAvailable()) {
            addressViewModel.loadPinCodeDetails(addressViewModel.getCityId())
            // Clearing earlier observers first means repeated save taps leave exactly one
            // SaveResultObserver on this LiveData.
            addressViewModel.getSaveResult().removeObservers(this)
            addressViewModel.getSaveResult().observe(this, SaveResultObserver(this))
        }
    }

    private fun populateCity() {
        val city = addressViewModel.getSelectedCity()
        cityFieldEdit.setText(city?.name)
    }

    // A nested class, not an inner one, so it reaches the fragment only through the reference it
    // is given.
    private class SaveResultObserver(val fragment: NewAddressFragment) : Observer<Boolean> {
        override fun onChanged(saveResult: Boolean) {
            onSaveResult(saveResult!!)
        }

        fun onSaveResult(result : Boolean) {
            if (result) {
                fragment.addressViewModel.resetForm()
                // LiveData hands its latest value to each new observer, so posting false keeps a
                // later observe call from replaying true and opening payment again.
                fragment.addressViewModel.getSaveResult().postValue(false)
                fragment.proceedToPayment()
            }
        }
    }

    fun proceedToPayment() {
        PaymentActivity.start(mActivity, addressViewModel.totalAmount.toString())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Keeps the host activity for PaymentActivity.start in proceedToPayment.
            mActivity = getActivity() as AppCompatActivity
        } catch (e: ClassCastException) {
            Log.d("AddressListFragment", "Error in getting activity")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
