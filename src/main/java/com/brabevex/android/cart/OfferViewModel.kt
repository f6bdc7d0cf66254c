/*
 * Keeps the offers screen's state in LiveData that the screen observes, including one-shot signals
 * to clear the code field and hide the keyboard. Vouchers load once at construction; applyCoupon
 * sends a code, and onApplied turns the answer into list and snackbar updates. Subscriptions
 * deliver on the main thread and are all disposed together on clear.
 */
package com.brabevex.android.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.model.OfferValidation
import com.brabevex.android.model.Voucher
import com.brabevex.android.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The offers screen of the older cart (OfferActivity): the cart's vouchers on opening, and a
 * code applied to the cart ("warn" snackbar when refused, "success" when applied).
 */
class OfferViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val clearCouponText = MutableLiveData<Unit>()
    /**
     * First is the text, second the style tag "warn" or "success".
     */
    val snackbarMessage = MutableLiveData<Pair<String, String>>()
    val vouchers = MutableLiveData<List<Voucher>>()
    val hideKeyboard = MutableLiveData<Unit>()
    private val disposables = CompositeDisposable()

    init {
        isLoading.value = true
        // A failure or a null vouchers field both end loading with an empty list.
        disposables.add(ApiClient.Factory.getInstance().getVoucherValidation()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isLoading.value = false; vouchers.value = it.vouchers ?: emptyList() },
                { isLoading.value = false; vouchers.value = emptyList() }))
    }

    fun applyCoupon(code: String) {
        hideKeyboard.value = Unit
        isLoading.value = true
        disposables.add(ApiClient.Factory.getInstance().applyVoucher(mapOf("code" to code))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onApplied(it) }, {
                isLoading.value = false
                snackbarMessage.value = Pair(it.message ?: "Something went wrong, Please Try again", "warn")
            }))
    }

    private fun onApplied(validation: OfferValidation) {
        isLoading.value = false
        if (validation.vouchers != null) vouchers.value = validation.vouchers
        // Only an explicit true refuses the code; null counts as applied, which clears the typed
        // code.
        if (validation.error == true) {
            snackbarMessage.value = Pair(validation.message ?: "This code is not valid", "warn")
        } else {
            clearCouponText.value = Unit
            snackbarMessage.value = Pair(validation.message ?: "Offer applied", "success")
        }
    }

    override fun onCleared() {
        // Disposing pending requests stops late callbacks from writing LiveData.
        disposables.clear()
    }
}
