/*
 * Holds the cart screen's state and runs its network actions. The states cover the cart, the
 * summary, the order summary, the payment id, recommendations, wishlist, WhatsApp consent, coupon
 * validity and add-ons. Each state is an internal MutableLiveData behind a read-only LiveData, and
 * snackbars go out through a SharedFlow. Most public actions post Loading at once, then launch a
 * coroutine on the IO dispatcher in a scope owned by viewModelJob, and pass the data source to a
 * helper that does the request. A coroutine failure goes either to failureHandler, which posts
 * Error to one chosen state, or to the shared handler, which posts Error to the invalid-coupon
 * state. Callbacks switch to Main with withContext, and onCleared cancels the job so pending
 * requests stop.
 */
package com.brabevex.android.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.network.cart.VasRequestDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.network.wishlist.WishListData
import com.brabevex.android.network.wishlist.WishListNetworkDataSource
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** View Model for cart */
class CartViewModel : ViewModel() {

    /**
     * The backing fields are internal, not private, so code in the same module can post to them,
     * such as the helpers that receive this@CartViewModel. UI code should observe only the
     * read-only getters.
     */
    internal val _errorMessage = MutableLiveData<ErrorUi>()
    val errorMessage: LiveData<ErrorUi>
        get() = _errorMessage

    /**
     * Main cart state. Among others, getCartData, updateCartItem, removeCartItem, moveToWishlist,
     * applyVas and addToCartFromAddOns set it to Loading and then to a result, and updateCartData
     * writes it directly.
     */
    internal val _cartData = MutableLiveData<UiState<CartDataDto>>()
    val cartData: LiveData<UiState<CartDataDto>>
        get() = _cartData

    /**
     * Summary state, kept apart from _cartData so summary flows that carry a context string can
     * reload without resetting the cart state. bulkRemoveCartItems, removeCartItem and replaceItem
     * set both states to Loading.
     */
    internal val _cartSummaryData = MutableLiveData<UiState<CartDataDto>>()
    val cartSummaryData: LiveData<UiState<CartDataDto>>
        get() = _cartSummaryData

    /**
     * Order summary state, set to Loading by getOrderSummary before getOrderSummaryBlock runs.
     */
    internal val _orderSummaryData = MutableLiveData<UiState<OrderSummaryDataDto>>()
    val orderSummaryData: LiveData<UiState<OrderSummaryDataDto>>
        get() = _orderSummaryData

    /**
     * createPayment's coroutine uses failureHandler with this state, so an exception in it ends in
     * Error here and the state does not stay in Loading.
     */
    internal val _paymentId = MutableLiveData<UiState<Int>>()
    val paymentId: LiveData<UiState<Int>>
        get() = _paymentId

    /**
     * Recommended products grouped under string keys. getRecommendedItems posts no Loading first,
     * and a failed launch posts Error here.
     */
    internal val _recommendedItems = MutableLiveData<UiState<Map<String, List<RelatedProduct>>>>()
    val recommendedItems: LiveData<UiState<Map<String, List<RelatedProduct>>>>
        get() = _recommendedItems

    /**
     * Created on first access. bulkAddToWishList posts null here when its launch throws, so
     * observers must accept a null value.
     */
    val addItemLiveData: MutableLiveData<DataWrapper<WishListData>> by lazy {
        MutableLiveData<DataWrapper<WishListData>>()
    }
    /**
     * getWishList returns this same instance, so its caller observes the value the wishlist
     * coroutine fills in later.
     */
    val wishListLiveData: MutableLiveData<WishListData> by lazy { MutableLiveData<WishListData>() }

    /**
     * Result of updateWhatsappConsent, which posts Loading here before the request.
     */
    internal val _whatsappConsentLiveData =
        MutableLiveData<UiState<WhatsappConsentResponseDto>>()
    val whatsappConsentLiveData: LiveData<UiState<WhatsappConsentResponseDto>>
        get() = _whatsappConsentLiveData

    /**
     * Besides applyCoupon's own Loading, the shared handler posts Error here for a failure from
     * any action launched with it, not only from coupon actions.
     */
    internal val _hasAppliedInvalidCoupon = MutableLiveData<UiState<Boolean>>()
    val hasAppliedInvalidCoupon: LiveData<UiState<Boolean>>
        get() = _hasAppliedInvalidCoupon

    /**
     * Summary coupon state: applySummaryCoupon posts Loading here and also posts Error here if its
     * launch throws.
     */
    internal val _hasAppliedInvalidSummaryCoupon = MutableLiveData<UiState<Boolean>>()
    val hasAppliedInvalidSummaryCoupon: LiveData<UiState<Boolean>>
        get() = _hasAppliedInvalidSummaryCoupon

    /**
     * Exposed by plain assignment instead of a getter; either way observers see the same object
     * that getAddOns posts to.
     */
    internal val _addOnsState = MutableLiveData<UiState<HomeResponseV2Dto>>()
    val addOnsState: LiveData<UiState<HomeResponseV2Dto>> = _addOnsState

    /**
     * It has no replay and no buffer. An emit with no collector is dropped, and with collectors it
     * suspends until each one has received the value.
     */
    internal val _toast = MutableSharedFlow<AgoraSnackBar>()
    val toast: SharedFlow<AgoraSnackBar> = _toast.asSharedFlow()

    /**
     * This job is the parent of every coroutine launched here; it is separate from viewModelScope,
     * and it is cancelled in onCleared.
     */
    private val viewModelJob: CompletableJob = Job()
    /**
     * Every launch here runs on the IO dispatcher, off the main thread. For that reason LiveData
     * writes use postValue and callbacks switch to Main.
     */
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    /**
     * Null when the application object is not an AgoraApplication.
     */
    private val appState: AgoraAppState? =
        (Furlink.application as? AgoraApplication)?.appState

    /**
     * Posts an error to the given state when its coroutine fails, so it does not stay in Loading.
     */
    private fun <T> failureHandler(state: MutableLiveData<UiState<T>>) =
        CoroutineExceptionHandler { _, _ ->
            state.postValue(
                UiState.Error(null, "Something went sideways", "We are unable to load this page.", null),
            )
        }

    /**
     * Handles exceptions thrown by coroutines launched from this view model without their own handler
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is CancellationException) {
            // A CancellationException also cancels every other child of the scope. cancelChildren
            // leaves the job itself active, so later launches still run.
            coroutineScope.coroutineContext.cancelChildren()
        }
        // Only the coupon state gets this Error. A state that the failing action set to Loading,
        // such as _cartData, is not updated by this handler.
        _hasAppliedInvalidCoupon.postValue(
            UiState.Error(
                null,
                "Something went sideways",
                "We are unable to load this page.",
                null,
            ),
        )
    }

    /**
     * postValue is asynchronous, so if the coroutine posts its result before the main thread
     * delivers Loading, observers may see only the result.
     */
    fun getCartData(cartDataSource: CartNetworkDataSource, cityId: String, pinCode: String) {
        _cartData.postValue(UiState.Loading)
        try {
            // failureHandler(_cartData) means an exception thrown inside getCartDataBlock ends the
            // load in Error instead of leaving the cart in Loading.
            coroutineScope.launch(failureHandler(_cartData)) { getCartDataBlock(cartDataSource, cityId, pinCode) }
        } catch (e: Exception) {
            _cartData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            // This catch sees only exceptions thrown while launch is called; failures inside the
            // running coroutine go to the exception handler instead.
            e.printStackTrace()
        }
    }

    /**
     *Updates Addon Data on UIState
     */
    internal suspend fun getAddOns(
        uiState: UiState<CartDataDto>,
        ds: CartNetworkDataSource,
    ) {
        // A fetch starts only for a Success that has data. Loading, Error or null data return
        // without touching _addOnsState.
        if (uiState !is UiState.Success) return
        val data = uiState.data ?: return
        // A missing cart, sub-cart or count counts as 0 in the checks below.
        val buyCartItemsCount = data.cart?.buyCart?.buyCartItemsCount
        val rentalCartItemsCount = data.cart?.rentCart?.rentalCartItemsCount
        // The result picks the layout tag. Buy 2 and rent 3 returns with no fetch; buy 2 and rent
        // 0 gives true and so CART_BUY; buy 0 and rent 3 gives false and so CART_RENT; buy 0 and
        // rent 0 also gives false and so CART_RENT.
        when {
            // Has items in both buy cart and rent cart
            ((buyCartItemsCount ?: 0) > 0) &&
                ((rentalCartItemsCount ?: 0) > 0) -> return
            else -> (buyCartItemsCount ?: 0) > 0
        }.let { hasBuyItems ->
            val sourceTag = if (hasBuyItems) "CART_BUY" else "CART_RENT"
            // Exceptions are caught here, so a failed layout call posts Error and does not reach
            // the coroutine that called this suspend function.
            try {
                _addOnsState.postValue(UiState.Loading)
                val response = ds.getAddOnsLayout(sourceTag)
                // A non-success response is posted with its status code, its message and the
                // resolution message from errorData, in that order.
                when (response.status) {
                    Status.SUCCESS -> _addOnsState.postValue(response.toUiState())
                    else -> _addOnsState.postValue(
                        UiState.Error(
                            response.statusCode,
                            response.message,
                            response.errorData?.resolutionMessage,
                            null,
                        ),
                    )
                }
            } catch (_: Exception) {
                // An Error with default fields, carrying no detail from the exception.
                _addOnsState.postValue(UiState.Error())
            }
        }
    }

    /**
     * Adds one product to the cart. It keeps the last loaded cart for restoring, reports the
     * outcome by snackbar, and calls successCallBack only when the add succeeds.
     */
    fun addToCartFromAddOns(
        cartDataSource: CartNetworkDataSource,
        cityId: String,
        pinCode: String,
        cartId: Int,
        productId: Int,
        tenure: Int?,
        appState: AgoraAppState?,
        successCallBack: (() -> Unit)? = null,
    ) {
        // This snapshot is taken on the caller's thread before any Loading is posted, so it holds
        // the last successful cart. It is null when the state was not Success.
        val prevCartData = (cartData.value as? UiState.Success)?.data
        try {
            coroutineScope.launch(handler) {
                // Unlike most actions here, Loading is posted inside the coroutine, after the
                // snapshot above.
                _cartData.postValue(UiState.Loading)
                val response = cartDataSource.addToCart(
                    cityId,
                    pinCode,
                    cartId.toString(),
                    productId,
                    tenure,
                )
                val snackBar = when (response.status) {
                    Status.SUCCESS -> {
                        // On success the cart is replaced by the response data, even if that data
                        // is null.
                        _cartData.postValue(UiState.Success(data = response.data) as UiState<CartDataDto>)
                        // Runs the callback on Main because the coroutine is on IO; it finishes
                        // before the snackbar is emitted.
                        withContext(Dispatchers.Main) {
                            successCallBack?.invoke()
                        }
                        AgoraSnackBar.make(
                            SnackBarType.SUCCESS,
                            "Item added to cart successfully!",
                            -1,
                        )
                    }

                    else -> {
                        // On failure the earlier cart is restored as Success rather than shown as
                        // Error, so the screen keeps its content and only the failure snackbar
                        // reports the problem.
                        _cartData.postValue(UiState.Success(data = prevCartData) as UiState<CartDataDto>)
                        AgoraSnackBar.make(
                            SnackBarType.FAILURE,
                            "Oops! Unable to add item to cart. Please try again later.",
                            -1,
                        )
                    }
                }
                // Emitted from the IO coroutine after the cart state has been posted.
                _toast.emit(snackBar)
            }
        } catch (e: Exception) {
            // A failed launch also restores the earlier cart, but emits no snackbar.
            _cartData.postValue(UiState.Success(data = prevCartData) as UiState<CartDataDto>)
            e.printStackTrace()
        }
    }

    /**
     * Changes the quantity or tenure of one cart item. Only _cartData goes to Loading, and the
     * summary state is left untouched.
     */
    fun updateCartItem(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        itemId: String,
        quantity: Int,
        itemTenure: Int?,
        cityId: String,
        pinCode: String,
    ) {
        _cartData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                // Arguments go in the helper's own order, with cityId before cartType, which
                // differs from this method's parameter order.
                updateCartItemRequest(
                    cartDataSource,
                    cityId,
                    cartType,
                    pinCode,
                    cartId,
                    itemId,
                    quantity,
                    itemTenure,
                )
            }
        } catch (e: Exception) {
            _cartData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Summary version of updateCartItem: it posts Loading to _cartSummaryData and passes the
     * context string on to the helper.
     */
    fun updateSummaryItem(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        itemId: String,
        quantity: Int,
        itemTenure: Int?,
        cityId: String,
        pinCode: String,
        context: String,
    ) {
        _cartSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                updateSummaryItemRequest(
                    cartDataSource,
                    cityId,
                    cartType,
                    pinCode,
                    cartId,
                    itemId,
                    quantity,
                    itemTenure,
                    context,
                )
            }
        } catch (e: Exception) {
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Both states go to Loading because the removal changes the cart and the summary alike.
     */
    fun bulkRemoveCartItems(
        cartDataSource: CartNetworkDataSource,
        successCallBack: (() -> Unit)? = null,
    ) {
        _cartData.postValue(UiState.Loading)
        _cartSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                bulkRemoveCartItemsCoroutine(
                    cartDataSource,
                    successCallBack,
                )
            }
        } catch (e: Exception) {
            _cartData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * No Loading is posted for this action; a launch failure only posts null to addItemLiveData.
     */
    fun bulkAddToWishList(
        cartDataSource: CartNetworkDataSource,
        onAdded: (() -> Unit)? = null,
    ) {
        try {
            coroutineScope.launch(handler) {
                bulkAddToWishListCoroutine(
                    cartDataSource,
                    onAdded,
                )
            }
        } catch (e: Exception) {
            addItemLiveData.postValue(null)
            e.printStackTrace()
        }
    }

    /**
     * Loads recommendations for the given permalinks with no Loading state first, so the earlier
     * value stays visible until the helper posts.
     */
    fun getRecommendedItems(
        cartDataSource: CartNetworkDataSource,
        permalinks: List<String>,
    ) {
        try {
            coroutineScope.launch(handler) {
                getRecommendedItemsBlock(
                    cartDataSource,
                    permalinks,
                )
            }
        } catch (e: Exception) {
            _recommendedItems.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Swaps a cart item for another product. Loading for both states is posted inside the
     * coroutine, and successCallBack runs on Main only when the swap succeeds.
     */
    fun replaceItem(
        cartDataSource: CartNetworkDataSource,
        itemId: String,
        replacementId: Int?,
        tenure: Int?,
        successCallBack: (() -> Unit)? = null,
    ) {
        try {
            coroutineScope.launch(handler) {
                _cartData.postValue(UiState.Loading)
                _cartSummaryData.postValue(UiState.Loading)
                val response = cartDataSource.replaceCartItem(
                    itemId,
                    // -1 is sent when no replacement id is given
                    replacementId ?: -1,
                    tenure,
                )
                // Success needs both a SUCCESS status and non-null data. A SUCCESS with null data
                // takes the else branch and posts Error with the response status, its message and
                // an empty resolution.
                if (response.status == Status.SUCCESS && response.data != null) {
                    _cartData.postValue(response.toUiState())
                    // The same response fills both states, so the cart and the summary show one
                    // result.
                    _cartSummaryData.postValue(response.toUiState())
                    withContext(Dispatchers.Main) {
                        successCallBack?.invoke()
                    }
                } else {
                    _cartData.postValue(
                        UiState.Error(response.statusCode, response.message, "", null),
                    )
                    _cartSummaryData.postValue(
                        UiState.Error(response.statusCode, response.message, "", null),
                    )
                }
            }
        } catch (e: Exception) {
            _cartData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Removes one product from a cart, setting both states to Loading. successCallBack is handed
     * on to removeCartItemAndRefresh.
     */
    fun removeCartItem(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        productId: String,
        cityId: String,
        pinCode: String,
        successCallBack: (() -> Unit)? = null,
    ) {
        _cartData.postValue(UiState.Loading)
        _cartSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                removeCartItemAndRefresh(
                    cartDataSource,
                    cityId,
                    cartType,
                    pinCode,
                    cartId,
                    productId,
                    successCallBack,
                )
            }
        } catch (e: Exception) {
            _cartData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * forSummary picks the state that gets Loading now and Error if the launch throws. For
     * example, false affects only _cartData and true only _cartSummaryData.
     */
    fun removeCoupon(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        cityId: String,
        pinCode: String,
        forSummary: Boolean = false,
        onSuccess: ((data: CartDataDto?, pageContext: String?) -> Unit)? = null,
    ) {
        if (forSummary) _cartSummaryData.postValue(UiState.Loading) else _cartData.postValue(
            UiState.Loading,
        )
        try {
            coroutineScope.launch(handler) {
                // The cityId and pinCode arguments come before cartType and cartId here, matching
                // the helper's parameter order.
                removeCouponAndNotify(
                    cartDataSource,
                    cityId,
                    pinCode,
                    cartType,
                    cartId,
                    forSummary,
                    onSuccess,
                )
            }
        } catch (e: Exception) {
            if (forSummary) {
                _cartSummaryData.postValue(
                    UiState.Error(
                        null,
                        "Something went sideways",
                        "We are unable to load this page.",
                        null,
                    ),
                )
            } else {
                _cartData.postValue(
                    UiState.Error(
                        null,
                        "Something went sideways",
                        "We are unable to load this page.",
                        null,
                    ),
                )
            }
            e.printStackTrace()
        }
    }

    /**
     * Removes a product while on the summary, setting only _cartSummaryData to Loading and passing
     * the context string on.
     */
    fun removeSummaryItem(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        productId: String,
        cityId: String,
        pinCode: String,
        context: String,
    ) {
        _cartSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                removeSummaryItemAndRefresh(
                    cartDataSource,
                    cityId,
                    cartType,
                    pinCode,
                    cartId,
                    productId,
                    context,
                )
            }
        } catch (e: Exception) {
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Sends the billing and shipping address ids and the active cart name for the cart, showing
     * Loading on the summary state.
     */
    fun updateCart(
        cartDataSource: CartNetworkDataSource,
        cityId: String,
        pinCode: String,
        cartId: String,
        billingAddressId: Int,
        shippingAddressId: Int,
        activeCart: String,
    ) {
        _cartSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                updateCartRequest(
                    cartDataSource,
                    cityId,
                    pinCode,
                    cartId,
                    billingAddressId,
                    shippingAddressId,
                    activeCart,
                )
            }
        } catch (e: Exception) {
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Loads the summary, with an optional context, and passes onSuccess to getSummaryBlock.
     */
    fun getSummary(
        cartDataSource: CartNetworkDataSource,
        cityId: String,
        pinCode: String,
        context: String?,
        onSuccess: (summaryState: UiState<CartDataDto>) -> Unit,
    ) {
        _cartSummaryData.postValue(UiState.Loading)
        try {
            // failureHandler(_cartSummaryData) makes an exception in getSummaryBlock end the
            // summary in Error instead of Loading.
            coroutineScope.launch(failureHandler(_cartSummaryData)) {
                getSummaryBlock(
                    cartDataSource,
                    cityId,
                    pinCode,
                    context,
                    onSuccess,
                )
            }
        } catch (e: Exception) {
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Loading goes to the invalid-coupon state, not to the cart state. The view model itself is
     * passed so applyCouponBlock can post to its internal states.
     */
    fun applyCoupon(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        appliedCouponCode: String,
        appliedCouponId: Int?,
        cityId: String,
        pinCode: String,
        onSuccess: () -> Unit,
        logEvent: (CartDataDto?) -> Unit,
    ) {
        _hasAppliedInvalidCoupon.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                applyCouponBlock(
                    cartDataSource,
                    cityId,
                    pinCode,
                    cartType,
                    cartId,
                    appliedCouponCode,
                    appliedCouponId,
                    logEvent,
                    this@CartViewModel,
                    onSuccess,
                )
            }
        } catch (e: Exception) {
            // A failed launch marks both the cart and the coupon state as Error.
            _cartData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            _hasAppliedInvalidCoupon.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Summary version of applyCoupon. It uses the summary coupon state and passes a context string
     * before logEvent.
     */
    fun applySummaryCoupon(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        appliedCouponCode: String,
        appliedCouponId: Int?,
        cityId: String,
        pinCode: String,
        onSuccess: () -> Unit,
        context: String,
        logEvent: (CartDataDto?) -> Unit,
    ) {
        _hasAppliedInvalidSummaryCoupon.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                applySummaryCouponBlock(
                    cartDataSource,
                    cityId,
                    pinCode,
                    cartType,
                    cartId,
                    appliedCouponCode,
                    appliedCouponId,
                    context,
                    logEvent,
                    this@CartViewModel,
                    onSuccess,
                )
            }
        } catch (e: Exception) {
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            _hasAppliedInvalidSummaryCoupon.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Applies a VAS request body to the cart, posting Loading to _cartData. logEvent is handed to
     * applyVasCoroutine.
     */
    fun applyVas(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        cityId: String,
        pinCode: String,
        body: VasRequestDto,
        logEvent: (uiState: UiState<CartDataDto>, isVasApplied: String) -> Unit,
    ) {
        _cartData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                applyVasCoroutine(
                    cartDataSource,
                    cityId,
                    pinCode,
                    cartType,
                    cartId,
                    body,
                    logEvent,
                )
            }
        } catch (e: Exception) {
            _cartData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Summary version of applyVas: it posts Loading to _cartSummaryData and adds the context
     * string.
     */
    fun applyVasSummary(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        cityId: String,
        pinCode: String,
        body: VasRequestDto,
        context: String,
        logEvent: (uiState: UiState<CartDataDto>, isVasApplied: String) -> Unit,
    ) {
        _cartSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                applyVasSummaryCoroutine(
                    cartDataSource,
                    cityId,
                    pinCode,
                    cartType,
                    cartId,
                    body,
                    context,
                    logEvent,
                )
            }
        } catch (e: Exception) {
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * isAutoPaySelected defaults to null when not given. Success reports the payment id through
     * onSuccess, and failure reports a message through onFailure, both inside createPaymentBlock.
     */
    fun createPayment(
        cartDataSource: CartNetworkDataSource,
        cityId: String,
        pinCode: String,
        cartId: String,
        gstin: String,
        isAutoPaySelected: Boolean? = null,
        onSuccess: (paymentId: Int) -> Unit,
        onFailure: (message: String?) -> Unit,
    ) {
        _paymentId.postValue(UiState.Loading)
        try {
            // failureHandler(_paymentId) ends the payment state in Error if the block throws.
            coroutineScope.launch(failureHandler(_paymentId)) {
                createPaymentBlock(
                    cartDataSource,
                    cityId,
                    pinCode,
                    cartId,
                    gstin,
                    isAutoPaySelected,
                    onSuccess,
                    onFailure,
                )
            }
        } catch (e: Exception) {
            _paymentId.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Fetches the order summary for a payment id. The payment id is a String here, while
     * _paymentId holds an Int.
     */
    fun getOrderSummary(
        cartDataSource: CartNetworkDataSource,
        paymentId: String,
        cityId: String,
        pinCode: String,
    ) {
        _orderSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                getOrderSummaryBlock(
                    cartDataSource,
                    paymentId,
                    cityId,
                    pinCode,
                )
            }
        } catch (e: Exception) {
            _orderSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * id may be null and is passed through as is. No Loading is posted, and a launch failure is
     * only printed.
     */
    fun addItemToWishList(
        dataSource: WishListNetworkDataSource,
        id: Int?,
    ) {
        try {
            coroutineScope.launch(handler) { addItemToWishListBlock(dataSource, id, this@CartViewModel) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Summary version that also sends city, pincode and context. Like addItemToWishList, it posts
     * no Loading and only prints a launch failure.
     */
    fun addItemToWishListFromSummary(
        dataSource: WishListNetworkDataSource,
        cityId: String,
        pincode: String,
        id: Int,
        context: String,
    ) {
        try {
            coroutineScope.launch(handler) {
                addItemToWishListFromSummaryBlock(
                    dataSource,
                    id,
                    cityId,
                    pincode,
                    context,
                    this@CartViewModel,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves a cart product to the wishlist, showing Loading on _cartData only.
     */
    fun moveToWishlist(
        cartDataSource: CartNetworkDataSource,
        cartType: String,
        cartId: String,
        productId: String,
        cityId: String,
        pinCode: String,
    ) {
        _cartData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                moveItemToWishlist(
                    cartDataSource,
                    cityId,
                    cartType,
                    pinCode,
                    cartId,
                    productId,
                )
            }
        } catch (e: Exception) {
            _cartData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Returns at once with the shared LiveData, before loading ends; loadWishList fills it later.
     * dataSource may be null and is passed through.
     */
    fun getWishList(dataSource: WishListNetworkDataSource?): MutableLiveData<WishListData> {
        try {
            coroutineScope.launch(handler) { loadWishList(dataSource) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return wishListLiveData
    }

    /**
     * Posts Loading to the consent state before updateWhatsappConsentRequest sends the request
     * body.
     */
    fun updateWhatsappConsent(
        body: WhatsappConsentRequestBody,
        dataSource: CartNetworkDataSource,
    ) {
        _whatsappConsentLiveData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                updateWhatsappConsentRequest(
                    dataSource,
                    body,
                )
            }
        } catch (e: Exception) {
            _whatsappConsentLiveData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Switches auto-pay on or off for the cart, showing Loading on the summary state. onSuccess is
     * handed to updateAutoPayRequest.
     */
    fun updateAutoPay(
        cartDataSource: CartNetworkDataSource,
        cartId: String,
        cityId: String,
        pinCode: String,
        enableAutoPay: Boolean,
        onSuccess: () -> Unit,
    ) {
        _cartSummaryData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                updateAutoPayRequest(
                    cartDataSource,
                    cityId,
                    pinCode,
                    cartId,
                    enableAutoPay,
                    onSuccess,
                )
            }
        } catch (e: Exception) {
            _cartSummaryData.postValue(
                UiState.Error(
                    null,
                    "Something went sideways",
                    "We are unable to load this page.",
                    null,
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * This uses value, not postValue, so it must run on the main thread, where LiveData's setValue
     * requires it. Observers then get the new state synchronously.
     */
    fun updateCartData(data: UiState<CartDataDto>) {
        _cartData.value = data
    }

    /**
     * Cancelling the job stops every coroutine started on coroutineScope. After this, new launches
     * on that scope are cancelled at once, and viewModelScope is not touched by this job.
     */
    override fun onCleared() {
        viewModelJob.cancel()
        super.onCleared()
    }

    companion object {
        internal const val TAG = "HomeViewModel"
    }
}
