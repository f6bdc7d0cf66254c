/*
 * Holds the state for the subscription screens and loads it through data sources that callers pass
 * into each request method. Most request methods post Loading to their own LiveData, launch a
 * coroutine on the IO dispatcher in one shared scope, await the data source and post the response
 * mapped to a UiState. Some of them also run a success or error callback, switching to the main
 * thread first. Exceptions thrown inside those coroutines go to one handler that publishes their
 * message through errorMessage, and onCleared cancels the scope's job so pending requests stop
 * with the ViewModel.
 */
package com.brabevex.zenith.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.home.HomeDataSource
import com.brabevex.android.zenith.network.post_order.cancellation.CancellationScreenResponse
import com.brabevex.android.zenith.network.post_order.cancellation.PostCancellationResponse
import com.brabevex.android.zenith.network.subscription.AbortCancellationResponse
import com.brabevex.android.zenith.network.subscription.OrdersRequestsResponse
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.android.zenith.network.subscription.RenewalPlansDto
import com.brabevex.android.zenith.network.subscription.RescheduleRequestResponse
import com.brabevex.android.zenith.network.subscription.SlotDto
import com.brabevex.android.zenith.network.subscription.SlotsResponse
import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse
import com.brabevex.android.zenith.network.subscription.SubscriptionCancelProductsBody
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.android.zenith.network.subscription.SubscriptionDiyProduct
import com.brabevex.android.zenith.network.subscription.SubscriptionDiyProductsBody
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.android.zenith.network.subscription.VisitsResponse
import com.brabevex.zenith.subscription.getSubscription as fetchSubscription
import com.brabevex.zenith.subscription.manage.SubscriptionProductDetailScreenData

import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.toUiState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionViewModel : ViewModel() {

    /**
     * Holders marked internal can be posted to from anywhere in the module, not only from this
     * class; the private ones change only here, and screens read every holder through the
     * read-only getters below.
     */
    internal val _subscription = MutableLiveData<UiState<SubscriptionResponse>>()
    internal val _orderRequestsData = MutableLiveData<UiState<OrdersRequestsResponse>>()
    internal val _activities = MutableLiveData<UiState<VisitsResponse>>()
    internal val _slots = MutableLiveData<UiState<SlotsResponse>>()
    internal val _rescheduleRequest = MutableLiveData<UiState<RescheduleRequestResponse>>()
    /**
     * Nullable, so clearing the selection posts null rather than leaving the last slot in place.
     */
    private val _currentSlot = MutableLiveData<SlotDto?>()
    internal val _cancellationScreenData = MutableLiveData<UiState<CancellationScreenResponse>>()
    internal val _postCancellationResponse = MutableLiveData<UiState<PostCancellationResponse>>()
    private val _productDetailData = MutableLiveData<SubscriptionProductDetailScreenData>()
    internal val _renewalPlansData = MutableLiveData<UiState<List<RenewalPlansDto>>>()
    /**
     * Holds the raw response rather than a UiState, so it has no Loading or Error phase and keeps
     * its last value when a fetch fails.
     */
    internal val _deliveryAddress = MutableLiveData<SubscriptionAddressResponse>()
    internal val _bulkPickupProductsData = MutableLiveData<UiState<CartResponse>>()
    internal val _cartData = MutableLiveData<UiState<CartResponse>>()
    internal val _cancelOrderRequestData = MutableLiveData<UiState<Boolean>>()
    private val _abortCancellationResponse = MutableLiveData<UiState<AbortCancellationResponse>>()
    private val _productsCancelResponse = MutableLiveData<UiState<Any?>>()
    internal val _logout = MutableLiveData<UiState<GhostUserDto>>()


    /**
     * A SupervisorJob lets one failed request end without cancelling the scope or the other
     * requests running in it.
     */
    internal var viewModelJob = SupervisorJob()
    /**
     * Every launch below runs on the IO dispatcher; callbacks that touch the UI are moved to the
     * main thread with withContext. Because both properties are var, any replacement scope must be
     * built on viewModelJob, or onCleared will not cancel its coroutines.
     */
    internal var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    val subscription: LiveData<UiState<SubscriptionResponse>>
        get() = _subscription

    val orderRequestsData: LiveData<UiState<OrdersRequestsResponse>>
        get() = _orderRequestsData
    val activities: LiveData<UiState<VisitsResponse>>
        get() = _activities
    val slots: LiveData<UiState<SlotsResponse>>
        get() = _slots
    val rescheduleRequest: LiveData<UiState<RescheduleRequestResponse>>
        get() = _rescheduleRequest
    /**
     * The cast is unchecked at runtime, so a null posted through setSelectedSlot still reaches
     * observers as null despite the non-null type.
     */
    val currentSlot: LiveData<SlotDto>
        get() = _currentSlot as LiveData<SlotDto>

    fun setSelectedSlot(slots: SlotDto?) {
        // postValue may be called from any thread. If two values are posted before the main thread
        // runs, observers see only the later one.
        _currentSlot.postValue(slots)
    }

    val cancellationScreenData: LiveData<UiState<CancellationScreenResponse>>
        get() = _cancellationScreenData

    val postCancellationResponse: LiveData<UiState<PostCancellationResponse>>
        get() = _postCancellationResponse


    val productDetailData: LiveData<SubscriptionProductDetailScreenData>
        get() = _productDetailData

    fun setProductData(data: SubscriptionProductDetailScreenData) {
        // Assigning value directly must happen on the main thread, unlike the postValue calls
        // elsewhere in this class.
        _productDetailData.value = data
    }

    val renewalPlansData: LiveData<UiState<List<RenewalPlansDto>>>
        get() = _renewalPlansData

    val deliveryAddress: LiveData<SubscriptionAddressResponse>
        get() = _deliveryAddress
    val bulkPickupProductsData: LiveData<UiState<CartResponse>>
        get() = _bulkPickupProductsData

    val cartData: LiveData<UiState<CartResponse>>
        get() = _cartData

    val cancelOrderRequestData: LiveData<UiState<Boolean>>
        get() = _cancelOrderRequestData
    val abortCancellationResponse:LiveData<UiState<AbortCancellationResponse>>
        get() = _abortCancellationResponse

    val productsCancelResponse:LiveData<UiState<Any?>>
        get() = _productsCancelResponse

    val logout: LiveData<UiState<GhostUserDto>>
        get() = _logout


    internal val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?>
        get() = _errorMessage

    /**
     * Installed on each launch below. A thrown exception is turned into its localized message,
     * which may be null, and the LiveData of the failed request keeps whatever it last held,
     * usually Loading.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        _errorMessage.postValue(exception.localizedMessage)
    }

    fun getSubscription(ds: SubscriptionDataSource, onSubscriptionSuccess: (Int?, Int?) -> Unit) {
        // Loading is posted before the launch, so it is queued ahead of any result. Because
        // postValue keeps only the newest pending value, a very fast result can replace Loading
        // before observers ever see it.
        _subscription.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            // On success the callback gets the first plan's delivery address id and subscription
            // plan id.
            fetchSubscription(ds, onSubscriptionSuccess)
        }
    }

    fun getDeliveryAddress(ds: SubscriptionDataSource, addressId: String) {
        coroutineScope.launch(handler) {
            // No Loading is posted and a non-success status is ignored, so observers see only
            // successful addresses.
            val response = ds.getDeliveryAddress(addressId)
            if (response.status == Status.SUCCESS) {
                _deliveryAddress.postValue(response.data)
            }
        }
    }

    fun getOrderRequests(dataSource: SubscriptionDataSource, planId: Int) {
        _orderRequestsData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                // The result, success or error, is mapped by toUiState; the delivered state is the
                // only signal, since no callback is taken.
                val response = dataSource.getOrderRequests(planId)
                _orderRequestsData.postValue(response.toUiState())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postProductsCancel(
        dataSource: SubscriptionDataSource,
        products: List<ProductItemDto>,
        id: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        _productsCancelResponse.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            // Only id and type of each product are sent; for example, two items become a body
            // listing two SubscriptionDiyProduct entries, in the same order.
            val response = dataSource.postProductsCancel(
                SubscriptionCancelProductsBody(products = products.map { SubscriptionDiyProduct(it.id, it.type) }),
                id
            )
            _productsCancelResponse.postValue(response.toUiState())
            // The state is posted before either callback runs, so observers are updated first. Any
            // status other than SUCCESS or ERROR calls neither callback.
            if (response.status == Status.SUCCESS) {
                withContext(Dispatchers.Main) { onSuccess() }
            } else if (response.status == Status.ERROR) {
                withContext(Dispatchers.Main) { onError("Something went wrong") }
            }
        }
    }

    fun cancelOrderRequest(
        dataSource: SubscriptionDataSource,
        type: String,
        id: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        _cancelOrderRequestData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                // Picks the cancel call for the type and posts the result.
                cancelOrderRequest(type, dataSource, id, onSuccess) { onError("Something went wrong") }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getActivities(ds: SubscriptionDataSource) {
        _activities.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            // Takes no arguments, so each call refetches the full visit list and replaces the
            // previous state.
            val response = ds.getVisits()
            _activities.postValue(response.toUiState())
        }
    }

    fun getSlots(ds: SubscriptionDataSource, visitId: String) {
        _slots.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            val response = ds.getSlots(visitId)
            _slots.postValue(response.toUiState())
        }
    }

    fun reschedule(ds: SubscriptionDataSource, visitId: String, date: String) {
        _rescheduleRequest.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            // The visit id must be numeric text. For example, "12" becomes 12, while "12a" throws
            // inside the coroutine, which sends the message to errorMessage and leaves
            // rescheduleRequest at Loading.
            val response = ds.reschedule(visitId.toInt(), date)
            _rescheduleRequest.postValue(response.toUiState())
        }
    }

    fun getCancellationScreenData(subscriptionDataSource: SubscriptionDataSource, eventName: String) {
        _cancellationScreenData.postValue(UiState.Loading)
        // This is launched with handler, so an exception here is routed to errorMessage.
        coroutineScope.launch(handler) {
            val response = subscriptionDataSource.getCancellationScreenData(eventName)
            _cancellationScreenData.postValue(response.toUiState())
        }
    }

    fun postCancellation(
        enrichments: List<String>,
        deliveryAddressId: Int,
        subscriptionId: Int,
        subscriptionDataSource: SubscriptionDataSource
    ) {
        _postCancellationResponse.postValue(UiState.Loading)
        // This is launched with handler, like getCancellationScreenData.
        coroutineScope.launch(handler) {
            // The subscription id goes in as its own argument, while the enrichments list and the
            // delivery address id are packed together into the JSON request body.
            val response = subscriptionDataSource.postCancellation(
                subscriptionId,
                Util.createJsonRequestBody("enrichments" to enrichments, "deliveryAddressId" to deliveryAddressId)
            )
            _postCancellationResponse.postValue(response.toUiState())
        }
    }

    fun addBulkPickupProducts(
        subscriptionDataSource: SubscriptionDataSource,
        body: SubscriptionDiyProductsBody,
        onSuccess: () -> Unit
    ) {
        _bulkPickupProductsData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val response = subscriptionDataSource.postBulkAddPickup(body)
                _bulkPickupProductsData.postValue(response.toUiState())
                // onSuccess runs only after the state has been posted and only for SUCCESS; an
                // error is reported only through bulkPickupProductsData.
                if (response.status == Status.SUCCESS) {
                    withContext(Dispatchers.Main) { onSuccess() }
                }
            }
        } catch (e: Exception) {
            _bulkPickupProductsData.postValue(
                UiState.Error(null, "Something went sideways", "We are unable to load this page.", null)
            )
            e.printStackTrace()
        }
    }

    fun getCart(
        subscriptionDataSource: SubscriptionDataSource,
        cityId: String? = null,
        pincode: String? = null,
        cityPlanId: String? = null,
        subscriptionPlanId: Int? = null,
        excludeVas: Boolean? = null,
        onSuccess: () -> Unit
    ) {
        _cartData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                // The plan id is sent as text, so 42 becomes "42" and null stays null; the other
                // filters pass through unchanged and default to null.
                val response = subscriptionDataSource.getCart(cityId, pincode, cityPlanId, subscriptionPlanId?.toString(), excludeVas)
                _cartData.postValue(response.toUiState())
                if (response.status == Status.SUCCESS) {
                    withContext(Dispatchers.Main) { onSuccess() }
                }
            }
        } catch (e: Exception) {
            _cartData.postValue(
                UiState.Error(null, "Something went sideways", "We are unable to load this page.", null)
            )
            e.printStackTrace()
        }
    }

    fun getRenewalPlans(planId: Int, subscriptionDataSource: SubscriptionDataSource) {
        _renewalPlansData.postValue(UiState.Loading)
        // This is launched with handler, so a thrown exception leaves renewalPlansData at
        // Loading and sets errorMessage.
        coroutineScope.launch(handler) {
            val response = subscriptionDataSource.getRenewalPlans(planId)
            _renewalPlansData.postValue(response.toUiState())
        }
    }

    fun abortSubscription(
        subscriptionDataSource: SubscriptionDataSource,
        subscriptionPlanId: Int,
        onSuccess: () -> Unit
    ) {
        _abortCancellationResponse.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            // The body always carries an empty enrichments list and source "home"; only the plan
            // id varies between calls.
            val response = subscriptionDataSource.abortCancellation(
                Util.createJsonRequestBody("enrichments" to emptyList<String>(), "source" to "home"),
                subscriptionPlanId
            )
            // A success posts the mapped state and calls onSuccess, even when it carries no
            // data.
            if (response.status == Status.SUCCESS) {
                _abortCancellationResponse.postValue(response.toUiState())
                withContext(Dispatchers.Main) { onSuccess() }
            } else if (response.status == Status.ERROR) {
                _abortCancellationResponse.postValue(response.toUiState())
                _errorMessage.postValue("Something went wrong")
            }
        }
    }

    fun logOutUser(ds: HomeDataSource) {
        coroutineScope.launch(handler) {
            // No Loading is posted first, so observers of logout receive only the final mapped
            // state.
            val response = ds.logoutUser()
            _logout.postValue(response.toUiState())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the shared job stops every request still running in coroutineScope, so their
        // states and callbacks are not delivered after the ViewModel is cleared.
        viewModelJob.cancel()
    }

    companion object {
        internal const val TAG = "SubscriptionViewModel"
    }
}
