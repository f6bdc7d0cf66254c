package com.brabevex.android.address.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brabevex.android.address.data.DeliveryAddress

/**
 * Makes the activity's AddressViewModel for the older address forms with the amount to pay and
 * the form's delivery address.
 */
class AddressViewModelFactory(private val totalPay: Int, private val deliveryAddress: DeliveryAddress) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = AddressViewModel()
        model.totalAmount = totalPay
        model.formAddress = deliveryAddress
        return model as T
    }
}
