package com.brabevex.android.cart

import com.brabevex.android.address.AddressContract
import com.brabevex.android.address.AddressRepository
import com.brabevex.android.address.data.ContactDetails
import com.brabevex.android.address.data.DeliveryAddress
import com.brabevex.android.model.User
import com.brabevex.android.util.SessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The legacy cart's address sheet (AddressListFragment): the user's saved addresses, and the one
 * picked kept as the order's delivery address before payment.
 */
class AddressListPresenter(private val view: AddressContract.AddressContractView) : AddressContract.AddressContractPresenter {

    private var addresses: List<DeliveryAddress> = emptyList()
    private val disposables = CompositeDisposable()

    init {
        view.setAddressPresenter(this)
    }

    /** Loads the addresses into the sheet; [then] runs once they are there (the host shows the sheet). */
    fun load(then: () -> Unit): Disposable {
        view.onLoadStart()
        return AddressRepository.getInstance().getDeliveryAddresses()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                addresses = it
                view.showAddresses(it)
                view.onLoadEnd()
                then()
            }, { view.onLoadEnd(); view.onRetry() })
    }

    override fun selectAddress(addressId: Int?) {
        val address = addresses.firstOrNull { it.addressId == addressId } ?: return view.onMessage("Please select address")
        SessionManager.getInstance().saveDeliveryAddress(address)
        view.proceedToPayment()
    }

    // The delivery-details form (AddressFragmentV2): its saved addresses, the user's number and the address typed.
    override fun initialize(context: android.content.Context?, data: Any?) { disposables.add(load {}) }

    override fun updateUser(user: User?) {
        SessionManager.getInstance().saveUser(user)
        view.enableContinue()
    }

    override fun submitAddress(deliveryAddress: DeliveryAddress?) {
        SessionManager.getInstance().saveDeliveryAddress(deliveryAddress)
        view.proceedToPayment()
    }

    override fun submitGuestAddress(deliveryAddress: DeliveryAddress?, contactDetails: ContactDetails?) =
        submitAddress(deliveryAddress?.apply { contactDetails?.let { firstName = it.firstName; emailId = it.email; contactNo = it.phone } })

    override fun unsubscribe() = disposables.clear()
}
