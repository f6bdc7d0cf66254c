/*
 * Lets ViewModelProvider build a PaymentViewModel that holds the given use case.
 */
package com.brabevex.vittie.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brabevex.vittie.domain.PaymentUseCase

/**
 * Builds the payment screen's PaymentViewModel around the given use case.
 */
class PaymentViewModelFactory(private val useCase: PaymentUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This test passes for PaymentViewModel and for any type it extends. Any other requested
        // class makes the factory throw.
        if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            return PaymentViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
