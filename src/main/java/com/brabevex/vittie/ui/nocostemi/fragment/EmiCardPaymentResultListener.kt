package com.brabevex.vittie.ui.nocostemi.fragment

import com.razorpay.PaymentResultListener

/**
 * Listener class which used to listen to razorpay payment callbacks. Used inside card payment fragment
 */
class EmiCardPaymentResultListener(private val fragment: EmiCardFragment) : PaymentResultListener {
	override fun onPaymentSuccess(paymentId: String?) {
		fragment.handlePaymentSuccess(paymentId)
	}

	override fun onPaymentError(errorCode: Int, errorDescription: String?) {
		// True only for a cart checkout already allowed to reach the payment gateway; every other
		// case passes null, never false.
		val isOrderCreationFailure: Boolean? = if(fragment.viewModel?.paymentDetails?.userActionType == "CART_CHECKOUT") {
			if(fragment.viewModel?.canProceedToPaymentGateway?.value == true) true else null
		} else {
			null
		}
		fragment.handlePaymentFailure(errorCode, errorDescription, isOrderCreationFailure)
	}
}
