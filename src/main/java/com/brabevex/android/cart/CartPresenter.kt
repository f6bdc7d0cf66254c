/*
 * Runs each request on an RxJava io thread and delivers its result on the Android main thread.
 * Every subscription is collected in one CompositeDisposable, so detach can cancel them together.
 * Cart-returning calls share one pipeline, show, which only renders the result. The presenter's
 * own summary, read by canContinue, getCartItems and checkout, changes only when the view calls
 * onCartLoaded or saveCart. That summary is also mirrored into CartItemSource.latest, so flattened
 * lines read elsewhere match the presenter's copy.
 */
package com.brabevex.android.cart

import android.content.Context
import com.brabevex.android.address.AddressRepository
import com.brabevex.android.cart.data.CartItemModel
import com.brabevex.android.cart.data.model.CartItemOffer
import com.brabevex.android.cart.data.model.CartItemQuantity
import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.cart.model.FlatCartItem
import com.brabevex.android.model.User
import com.brabevex.android.model.ViewState
import com.brabevex.android.network.ApiClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The legacy cart's presenter: loads the cart summary and the cart's offers, changes a line's
 * quantity, removes a line, applies a line's offer, and starts checkout (login first for a guest;
 * then the saved addresses, or the new-address form when there are none).
 * Made by CartFragment.newInstance and handed to the fragment through setPresenter.
 */
class CartPresenter @JvmOverloads constructor(
    private var view: CartContract.CartView?,
    private val cartService: CartService = CartService.getInstance()
) : CartContract.CartPresenter {

    /**
     * clear disposes the pending subscriptions but, unlike dispose, keeps the container usable, so
     * requests added after detach are still tracked.
     */
    private val disposables = CompositeDisposable()
    private var user: User? = null
    private var screen: String = "Cart"
    /**
     * Null until the view reports a summary, which makes canContinue false and checkout return
     * without action.
     */
    private var summary: CartSummary? = null

    init {
        // The properties above are initialised first because Kotlin runs initialisers in
        // declaration order, so the view can call into the presenter from setPresenter.
        view?.setPresenter(this)
    }

    override fun start() {
        loadCart()
        loadOffers(false)
    }

    override fun loadCart() = show(cartService.getCartSummary(null))

    override fun setRefreshing(refreshing: Boolean) {
        loadCart()
        loadOffers(true)
    }

    override fun setUser(user: User?) {
        this.user = user
    }

    override fun setScreen(screen: String) {
        this.screen = screen
    }

    override fun onCartLoaded(cartSummary: CartSummary, sourceScreen: String) = remember(cartSummary)

    override fun saveCart(context: Context, cartSummary: CartSummary) {
        remember(cartSummary)
        view?.saveItemCount(cartSummary.packageCount)
    }

    override fun getCartItems(): ArrayList<FlatCartItem>? = summary?.let { CartItemSource.flatten(it) }

    override fun loadOffers(refresh: Boolean) {
        // The error handler is empty, so a failed voucher request leaves the view's offers as they
        // were.
        disposables.add(ApiClient.Factory.getInstance().getVoucherValidation()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ validation ->
                val applied = validation.appliedVoucher?.code
                // A voucher is marked applied only when an applied code exists, is non-empty and
                // equals its code. With applied "A" and codes A and B, the flags are true and
                // false; with no applied voucher, every flag is false.
                val vouchers = (validation.vouchers ?: emptyList()).map { it.copy(applied = !applied.isNullOrEmpty() && it.code == applied) }
                view?.updateOffers(vouchers, vouchers.isNotEmpty(), false)
            }, { }))
    }

    override fun changeQuantity(cartItem: CartItemModel, quantity: Int) =
        show(cartService.updateItemQuantity(cartItem.id, mapOf("quantity" to quantity)))

    /**
     * An unparsable quantity string falls back to 1, so "two" is sent as quantity 1.
     */
    override fun updateItemQuantity(userId: Int, quantity: CartItemQuantity, offerId: Int?) =
        show(cartService.updateItemQuantity(quantity.id, mapOf("quantity" to (quantity.quantity.toIntOrNull() ?: 1))))

    override fun updateItemById(userId: Int, itemId: Int?, offerId: Int?) = loadCart()

    override fun updateCartItem(cartItem: CartSummary.CartItem, offerId: Int?) = show(cartService.removeItem(cartItem.id))

    override fun updateOffer(userId: Int, cartItemOffer: CartItemOffer, offerId: Int?) {
        // The voucher code sent is the offer's title, or an empty string when the title is null.
        disposables.add(ApiClient.Factory.getInstance().applyVoucher(mapOf("code" to (cartItemOffer.title ?: "")))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null error flag counts as success. Either way, the cart and offers are then
                // reloaded.
                view?.showStyledSnackbar(it.message ?: "", if (it.error == true) "warn" else "success")
                setRefreshing(true)
            }, { view?.showError() }))
    }

    override fun canContinue(): Boolean = summary?.items?.isNotEmpty() == true

    override fun checkout() {
        // Without a remembered summary, checkout does nothing. A null user goes to login before
        // any address request is made.
        val cart = summary ?: return
        // A user with saved addresses goes on to pick one (the saved-addresses step); one with none adds one.
        if (user == null) view?.openCheckoutLogin(cart) else disposables.add(AddressRepository.getInstance().getDeliveryAddresses()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isEmpty()) view?.openAddress(cart) else view?.openAddressDetails(cart) }, { view?.showError() }))
    }

    override fun detach() {
        disposables.clear()
        view = null
    }

    private fun remember(cartSummary: CartSummary) {
        summary = cartSummary
        CartItemSource.latest = cartSummary
    }

    private fun show(call: Observable<CartSummary>) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showViewState(ViewState.DATA)
                view?.showSummary(it)
            }, {
                view?.showViewState(ViewState.ERROR)
                view?.showError()
            }))
    }
}
