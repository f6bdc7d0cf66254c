/*
 * Holds the UI state for catalogue, product, search, cart, address, subscription, user and logout
 * requests, and runs each request as a coroutine on Dispatchers.IO. Each public method posts
 * Loading to its LiveData, calls a data source, and then posts Success or Error from the returned
 * status; some also pass the result to a callback on the main thread. Searches use their own job
 * and scope, so a new query can cancel the one still running without touching other requests. The
 * refresh flag is written with setValue and is not tied to any request, and onCleared stops both
 * scopes for good.
 */
package com.brabevex.zenith.plp

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.AddressDataDto
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.android.zenith.network.catalogue.DeleteCartResponse
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.android.zenith.network.home.CatalogueDto
import com.brabevex.android.zenith.network.home.HomeDataSource
import com.brabevex.android.zenith.network.home.UserResponse
import com.brabevex.android.zenith.network.home.model.ProductDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

/**
 * Calls launched here run on Dispatchers.IO, so every LiveData below is written with postValue.
 * Callbacks passed to these methods run on the main thread (they show toasts and navigate).
 */
class CatalogueViewModel : ViewModel() {

    /**
     * Parent of every non-search request; a SupervisorJob, so one failing child does not cancel
     * its siblings or the scope.
     */
    internal var viewModelJob = SupervisorJob()
    /**
     * Kept apart from viewModelJob so getSearchResults can cancel only in-flight searches.
     */
    private var searchJob = SupervisorJob()
    /**
     * Every coroutine launched here runs on Dispatchers.IO, which is why each LiveData below is
     * written with postValue, not setValue.
     */
    internal var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    /**
     * Only getSearchResults launches on this scope.
     */
    private var searchCoroutineScope = CoroutineScope(searchJob + Dispatchers.IO)

    /**
     * Each backing field pairs with a read-only LiveData getter below, so observers cannot write
     * state; the internal fields are visible elsewhere in the module.
     */
    internal val _catalogueData = MutableLiveData<UiState<CatalogueDto>>()
    val catalogueData: LiveData<UiState<CatalogueDto>>
        get() = _catalogueData

    internal val _productData = MutableLiveData<UiState<PdpResponse>>()
    val productData: LiveData<UiState<PdpResponse>>
        get() = _productData

    internal val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    internal val _addToCartResponse = MutableLiveData<UiState<CartResponse>>()
    val addToCartResponse: LiveData<UiState<CartResponse>>
        get() = _addToCartResponse

    internal val _getCartResponse = MutableLiveData<UiState<CartResponse>>()
    val getCartResponse: LiveData<UiState<CartResponse>>
        get() = _getCartResponse

    /**
     * Search results map String keys to ProductDto, exactly as the data source returns them.
     */
    internal val _searchResult = MutableLiveData<UiState<Map<String, ProductDto>>>()
    val searchResult: LiveData<UiState<Map<String, ProductDto>>>
        get() = _searchResult

    internal val _deleteCartResponse = MutableLiveData<UiState<DeleteCartResponse>>()
    val deleteCartResponse: LiveData<UiState<DeleteCartResponse>>
        get() = _deleteCartResponse

    internal val _addressResponse = MutableLiveData<UiState<AddressDataDto>>()
    val addressResponse: LiveData<UiState<AddressDataDto>>
        get() = _addressResponse

    private val _putUserData = MutableLiveData<UiState<UserResponse>>()
    val putUserData: LiveData<UiState<UserResponse>>
        get() = _putUserData

    /**
     * Typed as Any because the Success value is whatever modifySubscription's response carries;
     * callers only see success or failure through the callbacks.
     */
    internal val _modifySubscriptionData = MutableLiveData<UiState<Any>>()
    val modifySubscriptionData: LiveData<UiState<Any>>
        get() = _modifySubscriptionData

    /**
     * Starts as false and is only ever set to true or false, so the checks in triggerDataRefresh
     * and resetRefreshFlag never see null.
     */
    private val _shouldRefreshData = MutableLiveData(false)
    val shouldRefreshData: LiveData<Boolean>
        get() = _shouldRefreshData

    /**
     * Unlike the other request states, logOutUser never posts Loading here, so observers only get
     * the final outcome.
     */
    internal val _logout = MutableLiveData<UiState<GhostUserDto>>()
    val logout: LiveData<UiState<GhostUserDto>>
        get() = _logout

    fun getCatalogue(
        homeDataSource: HomeDataSource,
        cityPlanId: String,
        dimension: String ? = null,
        pincode: String,
        filters: Map<String, List<String>>?,
        subscriptionPlanId: Int? = null,
        cityId: String? = null,
    ) {
        // Loading is posted before the launch, so observers see it before anything the catalogue
        // job produces.
        _catalogueData.postValue(UiState.Loading)
        coroutineScope.launch {
            getCatalogueJob(filters, homeDataSource, cityId, subscriptionPlanId, cityPlanId, pincode, dimension)
        }
    }

    /**
     * This overload is keyed by plan and pincode and hands the work to getPlanCatalogueJob, not
     * getCatalogueJob.
     */
    fun getCatalogue(
        dataSource: CatalogueDataSource,
        plan: String,
        pincode: String,
    ) {
        _catalogueData.postValue(UiState.Loading)
        coroutineScope.launch {
            getPlanCatalogueJob(dataSource, plan, pincode)
        }
    }

    fun addToCart(
        catalogueDataSource: CatalogueDataSource,
        requestBody: RequestBody,
        onSuccess: (CartResponse) -> Unit,
        onError: (UiState<CartResponse>) -> Unit ){
        // The request body is sent as given. Only SUCCESS and ERROR are handled, so any other
        // status leaves the state at Loading.
        _addToCartResponse.postValue(UiState.Loading)
        coroutineScope.launch {
            val response = catalogueDataSource.addToCart(requestBody)
            if(response.status == Status.SUCCESS) {
                _addToCartResponse.postValue(UiState.Success(response.data))
                // A SUCCESS with null data still posts Success(null), but onSuccess is skipped
                // because the callback needs a non-null CartResponse.
                response.data?.let { withContext(Dispatchers.Main) { onSuccess(it) } }
            }
            else if (response.status == Status.ERROR) {
                _addToCartResponse.postValue(UiState.Error(response.statusCode, response.message))
                // The callback gets a new Error built from the same code and message as the posted
                // state.
                withContext(Dispatchers.Main) { onError(UiState.Error(response.statusCode, response.message)) }
            }
        }
    }

    fun addToCart(
        dataSource: CatalogueDataSource,
        plan: Int?,
        productId: Int?,
        plutusProductId: Int,
        cityId: Int,
        pincode: Int,
        subscriptionPlanId: Int? =null, onError: (String) -> Unit = {}, onSuccess: (CartResponse) -> Unit = {} ){
        // A subscription plan counts as present only if it is non-null and not -1. In that case
        // the body carries subscriptionPlanId; otherwise it carries cityPlanId. For example,
        // subscriptionPlanId = -1 and plan = null gives a body with cityPlanId 0.
        val requestBody = if(subscriptionPlanId != null && subscriptionPlanId != -1){
            // A null productId is sent as 0 in both body shapes.
            Util.createJsonRequestBody( "subscriptionPlanId" to subscriptionPlanId, "cityId" to cityId, "plutusProductId" to plutusProductId, "productId" to (productId ?: 0),"pincode" to pincode  )
        } else{
            Util.createJsonRequestBody( "cityPlanId" to (plan ?: 0), "cityId" to cityId, "plutusProductId" to plutusProductId, "productId" to (productId ?: 0), "pincode" to pincode)
        }
        _addToCartResponse.postValue(UiState.Loading)
        // If this request throws, handler only logs it, so _addToCartResponse stays at Loading and
        // neither callback runs.
        coroutineScope.launch(handler) {
            val response = dataSource.addToCart(requestBody)
            if(response.status == Status.SUCCESS) {
                _addToCartResponse.postValue(UiState.Success(response.data))
                response.data?.let { withContext(Dispatchers.Main) { onSuccess(it) } }
            }
            else if (response.status == Status.ERROR) {
                _addToCartResponse.postValue(UiState.Error(response.statusCode, response.message))
                // Only the message text reaches onError; the status code goes to the LiveData
                // state alone.
                withContext(Dispatchers.Main) { onError(response.message.toString()) }
            }
        }
    }


    /**
     * Works like the other overload, but the caller supplies the whole body.
     */
    fun removeCartItem(
        catalogueDataSource: CatalogueDataSource,
        requestBody: RequestBody,
        onSuccess: (DeleteCartResponse) -> Unit,
        onError: (String) -> Unit){
        _deleteCartResponse.postValue(UiState.Loading)
        coroutineScope.launch {
            val response = catalogueDataSource.deleteCartItem(requestBody)
            if(response.status == Status.SUCCESS) {
                _deleteCartResponse.postValue(UiState.Success(response.data))
                response.data?.let { withContext(Dispatchers.Main) { onSuccess(it) } }
            }
            else if (response.status == Status.ERROR) {
                _deleteCartResponse.postValue(UiState.Error(response.statusCode,response.message))
                // The posted Error keeps the server's message, while the callback gets
                // USER_BLOCKED_MESSAGE when the message equals UNAUTHORIZED_MESSAGE.
                if(response.message == Const.UNAUTHORIZED_MESSAGE) {
                    withContext(Dispatchers.Main) { onError(Const.USER_BLOCKED_MESSAGE) }
                }
                else withContext(Dispatchers.Main) { onError(response.message.toString()) }
            }
        }
    }

    /**
     * Builds the delete body from the same -1/null rule as addToCart; quantity defaults to 1 and a
     * null cartItemId is sent as 0.
     */
    fun removeCartItem(
        dataSource: CatalogueDataSource,
        quantity: Int = 1,
        cartItemId: Int?,
        cityId: Int,
        pincode: Int,
        plutusProductId: Int,
        plan: Int?,
        subscriptionPlanId: Int? = null,
        onError: (String) -> Unit,
        onSuccess: (DeleteCartResponse) -> Unit) {
        // Loading is posted before the body is built, so observers see it even before the request
        // starts.
        _deleteCartResponse.postValue(UiState.Loading)
        val requestBody = if(subscriptionPlanId != null && subscriptionPlanId != -1){
            Util.createJsonRequestBody(
                "quantity" to quantity,
                "cartItemId" to (cartItemId ?: 0),
                "cityId" to cityId,
                "plutusProductId" to plutusProductId,
                "subscriptionPlanId" to subscriptionPlanId,
                "pincode" to pincode
            )
        } else{
            Util.createJsonRequestBody(
                "quantity" to quantity,
                "cityId" to cityId,
                "plutusProductId" to plutusProductId,
                "cityPlanId" to (plan ?: 0),
                "cartItemId" to (cartItemId ?: 0),
                "pincode" to pincode
            )
        }
        coroutineScope.launch {
            val response = dataSource.deleteCartItem(requestBody)
            if(response.status == Status.SUCCESS) {
                _deleteCartResponse.postValue(UiState.Success(response.data))
                response.data?.let { withContext(Dispatchers.Main) { onSuccess(it) } }
            }
            else if (response.status == Status.ERROR) {
                _deleteCartResponse.postValue(UiState.Error(response.statusCode,response.message))
                if(response.message == Const.UNAUTHORIZED_MESSAGE) {
                    withContext(Dispatchers.Main) { onError(Const.USER_BLOCKED_MESSAGE) }
                }
                else withContext(Dispatchers.Main) { onError(response.message.toString()) }
            }
        }
    }

    fun getCart(cityId: String, pincode: String, cityPlanId: String, excludeVas: Boolean, subscriptionPlanId: Int? = null, catalogueDataSource: CatalogueDataSource, onSuccess: (CartResponse) -> Unit, onError: (UiState<CartResponse>) -> Unit){
        _getCartResponse.postValue(UiState.Loading)
        coroutineScope.launch {
            // subscriptionPlanId is passed as a string or as null, so the data source can tell an
            // absent plan from a real one; excludeVas is passed through unchanged.
            val response = catalogueDataSource.getCart(cityId, pincode, cityPlanId, subscriptionPlanId?.toString(), excludeVas)
            if(response.status == Status.SUCCESS) {
                _getCartResponse.postValue(UiState.Success(response.data))
                response.data?.let { withContext(Dispatchers.Main) { onSuccess(it) } }
            }
            else if (response.status == Status.ERROR) {
                _getCartResponse.postValue(UiState.Error(response.statusCode,response.message))
                withContext(Dispatchers.Main) { onError(UiState.Error(response.statusCode,response.message)) }
            }
        }
    }

    fun getSearchResults(query : String, cityId : String, pincode : String, dataSource : CatalogueDataSource){
        // Loading is posted at once on each call, even if a newer query is about to replace this
        // one.
        _searchResult.postValue(UiState.Loading)
        // cancelChildren stops earlier searches but keeps searchJob active, so the launch below
        // still runs; cancel() would leave the scope unable to start new work.
        searchJob.cancelChildren()
        // A cancelled earlier search ends without posting, so for quick typing only the newest
        // query's result is expected to land, unless an older one posted before it was cancelled.
        searchCoroutineScope.launch(handler) {
            val searchItem =
                dataSource.getSearchResults(cityId, pincode, query)
            if (searchItem.status == Status.SUCCESS){
                _searchResult.postValue(UiState.Success(searchItem.data))
            }
            else if (searchItem.status == Status.ERROR){
                // An error for the latest query replaces any earlier results in the state.
                _searchResult.postValue(UiState.Error(searchItem.statusCode,searchItem.message))
            }
        }
    }

    /**
     * Unlike most methods here, Loading is posted from inside the coroutine, so it can come
     * slightly after the call returns.
     */
    fun putUser(requestBody: RequestBody, homeDataSource: HomeDataSource, onSuccess: (UiState<UserResponse>) -> Unit) {
        coroutineScope.launch {
            _putUserData.postValue(UiState.Loading)
            val response = homeDataSource.putUser(requestBody)
            if (response.status == Status.SUCCESS) {
                _putUserData.postValue(UiState.Success(response.data))
                // The callback is switched to the main thread. The LiveData already uses
                // postValue.
                withContext(Dispatchers.Main) {
                    onSuccess(UiState.Success(response.data))
                }
            } else if (response.status == Status.ERROR) {
                // Failures also post a fixed generic text to errorMessage; onSuccess is never
                // called on error, and this method takes no error callback.
                _errorMessage.postValue("Something went wrong")
                _putUserData.postValue(UiState.Error(response.statusCode, response.message))
            }
        }
    }

    fun getProduct(dataSource: CatalogueDataSource, pincode: String, cityId: String, productId: String) {
        _productData.postValue(UiState.Loading)
        // With handler, a thrown exception is logged and nothing is posted, leaving _productData
        // at Loading.
        coroutineScope.launch(handler) {
            val pdpItem =
                dataSource.getProduct(productId, cityId, pincode)
           if(pdpItem.status == Status.SUCCESS){
                _productData.postValue(UiState.Success(pdpItem.data))
            }
            else if (pdpItem.status == Status.ERROR){
                _productData.postValue(UiState.Error(pdpItem.statusCode, pdpItem.message))
            }
        }
    }

    fun getAddresses(dataSource: CatalogueDataSource, onSuccess: (AddressDataDto) -> Unit) {
        _addressResponse.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            val addressItem = dataSource.getUserAddress()
            if (addressItem.status == Status.SUCCESS) {
                _addressResponse.postValue(UiState.Success(addressItem.data))
                // Success data is passed to onSuccess asserted as non-null.
                withContext(Dispatchers.Main) { onSuccess(addressItem.data!!) }
            } else if (addressItem.status == Status.ERROR) {
                _addressResponse.postValue(UiState.Error(addressItem.statusCode, addressItem.message))
           }
        }
    }

    fun modifySubscription(dataSource: CatalogueDataSource, addressId: Int, subscriptionPlanId: Int, onSuccess: () -> Unit, onError: (String) -> Unit) {
        _modifySubscriptionData.postValue(UiState.Loading)
        coroutineScope.launch(handler) {
            // The plan id goes as a string argument, and the body carries only deliveryAddressId,
            // built from addressId.
            val subscriptionItem = dataSource.modifySubscription(subscriptionPlanId.toString(), Util.createJsonRequestBody("deliveryAddressId" to addressId))
            if (subscriptionItem.status == Status.SUCCESS) {
                _modifySubscriptionData.postValue(UiState.Success(subscriptionItem.data))
                withContext(Dispatchers.Main) { onSuccess() }
            } else if (subscriptionItem.status == Status.ERROR) {
                _modifySubscriptionData.postValue(
                    UiState.Error(
                        subscriptionItem.statusCode,
                        subscriptionItem.message
                    )
                )
                // A null server message is replaced by a fixed fallback text, so onError always
                // gets a non-null string.
                withContext(Dispatchers.Main) { onError(subscriptionItem.message?:"Error While Modifying Subscription.") }
            }
        }
    }

    fun logOutUser(ds: HomeDataSource){
        coroutineScope.launch (handler){
            // Only the outcome is posted; a thrown exception reaches handler and posts nothing.
            val response = ds.logoutUser()
            if(response.status == Status.SUCCESS) {
                _logout.postValue(UiState.Success(response.data))
            } else if(response.status == Status.ERROR){
                _logout.postValue(UiState.Error(response.statusCode, response.message))
            }
        }
    }

    /**
     * Uses setValue, not postValue, so it must be called on the main thread. The guard writes only
     * on a false-to-true change, so repeated triggers do not re-notify observers.
     */
    fun triggerDataRefresh() {
        if (_shouldRefreshData.value == false) {
            _shouldRefreshData.value = true
        }
    }

    /**
     * The other half of triggerDataRefresh: an observer that acts on true calls this so the next
     * trigger is seen as a change. It is also main-thread only, and it writes only on
     * true-to-false.
     */
    fun resetRefreshFlag() {
        if (_shouldRefreshData.value == true) {
            _shouldRefreshData.value = false
        }
    }

    /**
     * Attached only to launches that pass it. It logs the exception's localized message under TAG
     * and posts no state, so the related LiveData keeps its last value, usually Loading.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Exception handled: ${throwable.localizedMessage}")
    }

    /**
     * Called once when the ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        // cancel(), unlike cancelChildren, also stops both scopes from starting new coroutines, so
        // any call after clearing does no work. A coroutine cancelled before its
        // withContext(Dispatchers.Main) call does not run its callback.
        viewModelJob.cancel()
        searchJob.cancel()
    }

    companion object{
        /**
         * Log tag used by handler.
         */
        internal const val TAG = "CatalogueViewModel"
    }

}
