/*
 * Holds the guest's form fields, which the fragments write, and reports results through LiveData:
 * a toast for the first failed check, navigation as (tag, payload) pairs, a loading flag, and a
 * countdown after a cart mismatch. onAddressContinue saves to SessionManager only once every check
 * passes. onViewResumed does nothing until updateTotalAmount has set an amount. All Rx work sits
 * in one CompositeDisposable that onCleared empties.
 */
package com.brabevex.android.guestcheckout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.address.data.DeliveryAddress
import com.brabevex.android.cart.CartService
import com.brabevex.android.guestcheckout.GuestCheckoutNavigation
import com.brabevex.android.util.SessionManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The guest checkout (GuestCheckoutActivity with its address and payment steps): the guest's
 * contact and delivery address (checked, then kept in the session for the payment screen), the
 * amount to pay, and a cart whose total changed since (a prompt that counts down to the cart).
 */
class GuestCheckoutViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    /**
     * The first value is a GuestCheckoutNavigation constant; the second is null for the payment
     * step and the amount string for openPayment.
     */
    val navigationEvent = MutableLiveData<Pair<String, Any?>>()
    val cartChanged = MutableLiveData<Unit>()
    val redirectCountdown = MutableLiveData<Int>()
    val toastMessage = MutableLiveData<String>()

    var name = ""
    var phone = ""
    var email = ""
    var address = ""
    var pincode = ""
    /**
     * Only updateTotalAmount can set it; it stays "" until then, which turns the resume check off.
     */
    var totalAmount = ""
        private set
    private val disposables = CompositeDisposable()
    /**
     * Held separately so a later cart change can find and stop the running countdown.
     */
    private var countdown: Disposable? = null

    fun updateTotalAmount(amount: String) {
        totalAmount = amount
    }

    fun onAddressContinue() {
        // Checks run in order and stop at the first failure, so only one message appears, and a
        // bad phone number hides a bad email.
        val error = when {
            name.isBlank() -> "Enter your name"
            // matches needs the whole string to fit: ten digits starting with 6-9, so "9876543210"
            // passes while "5876543210" and "987654321" fail.
            !phone.matches(Regex("[6-9][0-9]{9}")) -> "Enter a valid phone number"
            !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> "Enter a valid email"
            address.isBlank() -> "Enter a valid address"
            // Exactly six digits; "56001" and "5600011" both fail.
            !pincode.matches(Regex("[0-9]{6}")) -> "Enter a valid pincode"
            else -> null
        }
        if (error != null) {
            toastMessage.value = error
            return
        }
        val guest = DeliveryAddress()
        guest.setFirstName(name); guest.setContactNo(phone); guest.setEmail(email); guest.setAddress(address)
        // The city comes from the session's current city; ?. leaves it null when no city is set.
        guest.setPincode(pincode); guest.setCity(SessionManager.getInstance().getCity()?.name)
        SessionManager.getInstance().saveDeliveryAddress(guest)
        // The address is saved before the event is posted, so the payment step can read it from
        // the session.
        navigationEvent.value = Pair(GuestCheckoutNavigation.paymentFragmentTag, null)
    }

    fun onPaymentContinue() {
        navigationEvent.value = Pair(GuestCheckoutNavigation.openPayment, totalAmount)
    }

    /** Back on screen: the cart's total checked again against the amount shown. */
    fun onViewResumed() {
        // With no amount there is nothing to compare, so no request is made and loading stays as
        // it was.
        if (totalAmount.isEmpty()) return
        loading.value = true
        disposables.add(CartService.getInstance().getCartSummary(null)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // Compares totalPayable's toString with the stored text, so a difference in
                // formatting alone also counts as a change.
                if (it.totalPayable.toString() != totalAmount) onCartChanged()
            }, { loading.value = false }))
    }

    /**
     * Posts cartChanged and then starts a fresh countdown, so a second mismatch restarts the count
     * instead of running two.
     */
    private fun onCartChanged() {
        cartChanged.value = Unit
        // CompositeDisposable.remove also disposes the old countdown, so only one timer writes
        // redirectCountdown.
        countdown?.let { disposables.remove(it) }
        // interval emits 0, 1, 2 and so on, one per second, and take(59) stops after 59 ticks. So
        // 58 - it runs from 58 at one second down to 0 at 59 seconds, with nothing posted before
        // the first tick.
        countdown = Observable.interval(1, TimeUnit.SECONDS).take(59)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { redirectCountdown.value = (58 - it).toInt() }
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposes the cart request and the countdown, so neither posts to LiveData after the view
        // model is gone.
        disposables.clear()
    }
}
