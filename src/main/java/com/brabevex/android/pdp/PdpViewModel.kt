/*
 * Holds the product-detail screen's state and loads it from the pdp, cart and meta network sources
 * passed into each call. Public methods launch coroutines, mostly on a private IO scope backed by
 * a SupervisorJob, and publish results through LiveData pairs (a private mutable field behind a
 * read-only getter), UiState wrappers or call-state values. getProduct drives the main path: it
 * marks loading and starts the related-products fetch on viewModelScope. It then fetches the
 * product and, on success, sets the tenure, selected configuration and add-ons. Exceptions that
 * escape a launch on the private scope end in a shared handler that posts a user message to
 * errorMessage, and that scope is cancelled in onCleared.
 */
package com.brabevex.android.pdp

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.home.MultiValueRetrofitQueryMap
import com.brabevex.android.network.meta.CitiesResponseDto
import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.pdp.PdpNetworkDataSource
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.pdp.ProductConfigurationDto
import com.brabevex.android.network.pdp.RelatedProductDto
import com.brabevex.android.network.pdp.VariantConfigurationItemDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PdpViewModel : ViewModel() {
    companion object {
        private const val TAG = "PdpViewModel"
    }

    /**
     * Last product that loaded successfully. Failed loads post it again so observers fall back to
     * it, and it stays null until the first success.
     */
    private var previousProductData: PdpResponseDto? = null
    private val _productData = MutableLiveData<PdpResponseDto>()
    val productData: LiveData<PdpResponseDto>
        get() = _productData
    private val _cartData = MutableLiveData<CartDataDto>()
    val cartData: LiveData<CartDataDto>
        get() = _cartData
    private val _offerData = MutableLiveData<OffersDto>()
    val offerData: LiveData<OffersDto>
        get() = _offerData
    private val _errorMessage = MutableLiveData<ErrorUi>()
    val errorMessage: LiveData<ErrorUi>
        get() = _errorMessage

    private val _cityData = MutableLiveData<CitiesResponseDto>()
    val cityData: LiveData<CitiesResponseDto>
        get() = _cityData

    /**
     * Selected rental tenure. It is set to the product's default tenure for RENT products and to
     * null for other lines, and updateCurrentTenure replaces it.
     */
    private val _currentTenure = MutableLiveData<Int?>()
    val currentTenure: LiveData<Int?>
        get() = _currentTenure

    /**
     * Moves from IDLE (set by init and resetAddState) to LOADING, then to SUCCESS or FAILED around
     * addToCart.
     */
    private val _addState: MutableLiveData<CallState> = MutableLiveData()
    val addState: LiveData<CallState>
        get() = _addState

    /**
     * Driven by getProduct, and also set to FAILED when launching getOffers throws.
     */
    private val _productCallState: MutableLiveData<CallState> = MutableLiveData()
    val productCallState: LiveData<CallState>
        get() = _productCallState

    private val _badgesThemeData = MutableLiveData<UiState<BadgeThemeResponseDto?>>()
    val badgesThemeData: LiveData<UiState<BadgeThemeResponseDto?>>
        get() = _badgesThemeData
    private val _relatedProducts = MutableLiveData<UiState<RelatedProductDto?>>()
    val relatedProducts: LiveData<UiState<RelatedProductDto?>>
        get() = _relatedProducts
    private val _refreshView = MutableLiveData<Boolean>()
    val refreshView: LiveData<Boolean>
        get() = _refreshView

    /**
     * Posts true and never resets it, so each call posts the same value again.
     */
    private fun refreshData() {
        _refreshView.postValue(true)
    }

    private val _addOnsUiState = MutableLiveData<UiState<HomeResponseV2Dto?>>()
    val addOnsUiState: LiveData<UiState<HomeResponseV2Dto?>>
        get() = _addOnsUiState

    /**
     * Add-on list shown after add-to-cart. An empty product list is posted as an Error, not a
     * Success.
     */
    private val _addOnsPostAtc = MutableLiveData<UiState<RelatedProductDto?>>()
    val addOnsPostAtc: LiveData<UiState<RelatedProductDto?>>
        get() = _addOnsPostAtc

    private val _addOnsAddToCartCallState = MutableLiveData<CallState>()
    val addOnsAddToCartCallState: LiveData<CallState>
        get() = _addOnsAddToCartCallState


    /**
     * Runs on viewModelScope with its own handler, so its results and failures land in
     * relatedProducts rather than errorMessage, and viewModelJob does not govern its lifetime.
     */
    private fun getRelatedProducts(
        permalink: String,
        subCategories: HashMap<String, List<String>>?,
        ds: PdpNetworkDataSource
    ) {
        // Maps the three network exception types to a connection message and everything else to a
        // generic one, both with code 0. The try below catches every Exception, so this handler
        // only sees throwables that escape that catch.
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e(TAG, "getRelatedProducts: ", exception)
            when (exception) {

                is ConnectException, is SocketTimeoutException, is UnknownHostException -> _relatedProducts.postValue(
                    UiState.Error(
                        message = "Please check your network connection", code = 0
                    )
                )

                else -> _relatedProducts.postValue(
                    UiState.Error(
                        message = "Something went wrong", code = 0
                    )
                )
            }
        }

        viewModelScope.launch(handler) {
            try {
                _relatedProducts.postValue(UiState.Loading)
                val newSub = mutableMapOf<String, List<String>>()
                // Builds the query map: each entry with a non-empty key and a non-empty list
                // becomes filters[key] with null items dropped. For example, {color: [red, null],
                // size: []} gives {filters[color]: [red]}.
                subCategories?.forEach { (key, value) ->
                    if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) newSub["filters[$key]"] =
                        value.filterNotNull()
                }
                // A null or empty map sends no filters. If every entry was dropped, newSub is
                // empty and likewise sends none.
                val response =
                    ds.getRelatedProducts(permalink, if (subCategories == null || subCategories.isEmpty()) MultiValueRetrofitQueryMap(
                        mapOf()
                    ) else MultiValueRetrofitQueryMap(newSub)
                    )
                Log.d(TAG, "getRelatedProducts: $response")
                if (response.status == Status.SUCCESS) {
                    _relatedProducts.postValue(
                        UiState.Success(
                            data = response.data
                        )
                    )
                } else {
                    _relatedProducts.postValue(
                        UiState.Error(
                            code = response.statusCode,
                            message = response.message,
                            description = response.errorData?.resolutionMessage
                        )
                    )
                }
            } catch (e: Exception) {
                // Any Exception, network ones included, ends here as an Error with default fields,
                // so the UI sees Error after Loading.
                _relatedProducts.postValue(UiState.Error())
            }
        }
    }

    /**
     * Exceptions go to the shared handler and errorMessage, while a non-success response goes to
     * badgesThemeData as an Error.
     */
    fun getBadgeThemes(pdpDataSource: PdpNetworkDataSource) {
        coroutineScope.launch(handler) {
            val themes = pdpDataSource.getBadgeTheme()
            if (themes.status == Status.SUCCESS) {
                _badgesThemeData.postValue(UiState.Success(themes.data))
            } else {
                _badgesThemeData.postValue(UiState.Error(code = themes.statusCode, message = themes.message))
            }
        }
    }

    /**
     * The related-products and product requests run in separate coroutines and may finish in
     * either order. Each one writes only to its own LiveData.
     */
    fun getProduct(
        pdpDataSource: PdpNetworkDataSource,
        permaLink: String,
        cityId: String,
        pincode: String,
        subCategories: HashMap<String, List<String>>? = null
    ) {
        _productCallState.postValue(CallState.LOADING)
        // This catch only covers starting the coroutines. A failed product request inside the
        // launched block sets FAILED there and then goes to handler, which posts to _errorMessage.
        try {
            getRelatedProducts(permaLink, subCategories, pdpDataSource)
            coroutineScope.launch(handler) {
                // When the request throws, the previous product is reposted and FAILED is set
                // before rethrowing, so the handler still posts the error message.
                val response = try {
                    pdpDataSource.getProduct(permaLink, cityId, pincode)
                } catch (e: Exception) {
                    _productData.postValue(previousProductData)
                    _productCallState.postValue(CallState.FAILED)
                    throw e
                }
                Log.d(TAG, response.toString())
                if (response.status == Status.SUCCESS) {
                    // Only RENT products carry a tenure. Other lines clear it, so a tenure from an
                    // earlier product does not linger.
                    if (response.data?.lineOfProduct == Const.ProductGroup.RENT.value) {
                        _currentTenure.postValue(response.data?.upfrontOffers?.defaultTenure)
                    } else {
                        _currentTenure.postValue(null)
                    }
                    _productData.postValue(response.data)
                    response.data?.setProductId()
                    selectedConfiguration.postValue(response.data?.variantConfiguration)
                    previousProductData = response.data
                    _productCallState.postValue(CallState.SUCCESS)
                    // Add-ons load only after the product succeeds and inside the same coroutine.
                    // If the add-ons request throws, the exception reaches handler after SUCCESS
                    // was already posted.
                    getAddOns(lineOfProduct = response.data?.lineOfProduct, pdpDataSource)
                } else {
                    // A non-success response is not an exception, so no error message is posted
                    // here, only the fallback product and FAILED.
                    _productData.postValue(previousProductData)
                    _productCallState.postValue(CallState.FAILED)
                }
            }
        } catch (e: Exception) {
            _productData.postValue(previousProductData)
            _productCallState.postValue(CallState.FAILED)
            e.printStackTrace()
        }
    }

    private suspend fun getAddOns(
        lineOfProduct: String?,
        ds: PdpNetworkDataSource
    ) {
        // Without a line of product there is nothing to query, and addOnsUiState keeps its
        // previous value.
        if(lineOfProduct == null) {
            return
        }
        _addOnsUiState.postValue(UiState.Loading)
        val response = ds.getAddOns(lineOfProduct)
        if (response.status == Status.SUCCESS) {
            _addOnsUiState.postValue(UiState.Success(response.data))
        } else {
            _addOnsUiState.postValue(UiState.Error(code = response.statusCode, message = response.message))
        }
    }

    /**
     * Launches without handler, so the inner catch has to turn request exceptions into an Error
     * state itself.
     */
    fun getAddOnsPostAtc(collections : List<Int>, ds: PdpNetworkDataSource) {
        _addOnsPostAtc.postValue(
            UiState.Loading
        )
        try {
            // A failed request inside this launch is turned into an Error state there, since the
            // catch below does not see failures inside it.
            coroutineScope.launch() {
                val response = try {
                    ds.getAddOnsV2(collections)
                } catch (e: Exception) {
                    e.printStackTrace()
                    _addOnsPostAtc.postValue(
                        UiState.Error(
                            code = null,
                            message = "Something went sideways",
                            description = "We are unable to load this page."
                        )
                    )
                    return@launch
                }
                if(response.status == Status.SUCCESS) {
                    _addOnsPostAtc.postValue(
                        if(response.data?.products?.isEmpty() == true){
                            UiState.Error(
                                    code = null,
                                    description = "We are unable to load this page.",
                                    message = "No add ons available"
                                )
                        } else {
                            UiState.Success(
                                data = response.data
                            )
                        }

                    )
                }
                else {
                    // Unlike the other failure paths, this takes the message from errorData, so it
                    // is null when errorData is absent.
                    _addOnsPostAtc.postValue(
                        UiState.Error(
                            code = response.statusCode,
                            description = response.errorData?.resolutionMessage,
                            message = response.errorData?.message
                        )
                    )
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
            _addOnsPostAtc.postValue(
                UiState.Error(
                    code = null,
                    message = "Something went sideways",
                    description = "We are unable to load this page."
                )
            )
        }
    }

    /**
     * Must be called on the main thread, because it sets the LiveData value directly instead of
     * posting it.
     */
    fun addToCartFromAddOns(
        cartDataSource: CartNetworkDataSource,
        cityId: String,
        pinCode: String,
        cartId: Int,
        productId: Int,
        tenure: Int?,
        appState: AgoraAppState?,
        successCallBack: (() -> Unit)? = null
    ){
        _addOnsAddToCartCallState.value = CallState.LOADING
        try {
            coroutineScope.launch(handler) {
                val response =
                    cartDataSource.addToCart(cityId, pinCode, cartId.toString(), productId, tenure)
                val snackBar: AgoraSnackBar
                if (response.status != Status.SUCCESS) {
                    _addOnsAddToCartCallState.postValue(CallState.FAILED)
                    snackBar = AgoraSnackBar.make(
                        snackBarType = SnackBarType.FAILURE,
                        text = "Oops! Unable to add item to cart. Please try again later.",
                        duration = -1
                    )
                } else {
                    _addOnsAddToCartCallState.postValue(CallState.SUCCESS)
                    // The cart state update and the callback run on Main, and both are skipped
                    // when the response is not a success.
                    withContext(Dispatchers.Main) {
                        appState?.updateCartState(response.data)
                        successCallBack?.invoke()
                    }
                    snackBar = AgoraSnackBar.make(
                        snackBarType = SnackBarType.SUCCESS,
                        text = "Item added to cart successfully!",
                        duration = -1
                    )
                }
                // MutableSharedFlow() has no replay or buffer, so the snackbar reaches only
                // collectors active at this moment. If there are none, it is dropped.
                _toast.emit(snackBar)
            }
        } catch (e: Exception) {
            _addOnsAddToCartCallState.postValue(CallState.FAILED)
            e.printStackTrace()
        }
    }

    /**
     * Only a successful response updates offerData. Other responses leave the last offers in
     * place, and exceptions reach handler.
     */
    fun getOffers(
        pdpDataSource: PdpNetworkDataSource,
        cityId: String,
        pincode: String,
        productId: Int
    ) {
        try {
            coroutineScope.launch(handler) {
                val response =
                    pdpDataSource.getOffers(
                        cityId,
                        pincode,
                        productId,
                    )
                Log.d(TAG, response.toString())
                if (response.status == Status.SUCCESS) {
                    _offerData.postValue(response.data)
                }
            }
        } catch (e: Exception) {
            _productCallState.postValue(CallState.FAILED)
            e.printStackTrace()
        }
    }

    fun addToCart(
        cartDataSource: CartNetworkDataSource,
        cityId: String,
        pinCode: String,
        cartId: Int,
        productId: Int,
        tenure: Int?,
        context: Context
    ) {
        // This is null when the application is not an AgoraApplication. The request is still made
        // in that case, but the app-wide cart state is not updated.
        val agoraAppState =
            (context.applicationContext as? AgoraApplication)?.appState
        _addState.postValue(CallState.LOADING)
        try {
            coroutineScope.launch(handler) {
                val response =
                    cartDataSource.addToCart(cityId, pinCode, cartId.toString(), productId, tenure)
                if (response.status == Status.SUCCESS) {
                    _addState.postValue(CallState.SUCCESS)
                    withContext(Dispatchers.Main) {
                        agoraAppState?.updateCartState(response.data)

                    }
                } else {
                    _addState.postValue(CallState.FAILED)
                }
            }
        } catch (e: Exception) {
            _addState.postValue(CallState.FAILED)
            e.printStackTrace()
        }
    }

    /**
     * Posts the tenure and also replaces the product with a copy that carries the new
     * defaultTenure, so productData observers see it too.
     */
    fun updateCurrentTenure(tenure: Int) {
        _currentTenure.postValue(tenure)
        // Runs on Main so that reading and setting _productData.value happen on the main thread.
        // With no product loaded the value stays null, and a product without upfrontOffers keeps
        // them null.
        viewModelScope.launch(Dispatchers.Main) {
            _productData.value =
                _productData.value?.copy(
                    upfrontOffers = _productData.value?.upfrontOffers?.copy(
                        defaultTenure = tenure
                    )
                )
        }
    }

    fun resetAddState() {
        _addState.postValue(CallState.IDLE)
    }

    /**
     * Non-success responses are ignored, and exceptions reach handler.
     */
    fun getCities(metaDataSource: MetaNetworkDataSource) {
        try {
            coroutineScope.launch(handler) {
                val response = metaDataSource.getCities()
                if (response.status == Status.SUCCESS) {
                    _cityData.postValue(response.data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels every coroutine on coroutineScope. getRelatedProducts and updateCurrentTenure use
     * viewModelScope, which the framework cancels on its own.
     */
    override fun onCleared() {
        viewModelJob.cancel()
        super.onCleared()
    }

    /**
     * Declared below the methods, but property initializers run during construction, so the scope
     * exists before any method can be called.
     */
    private var viewModelJob = SupervisorJob()
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    /**
     * viewModelJob is a SupervisorJob, so one failed child cancels neither it nor the other
     * launches on coroutineScope, and later launches keep working on the same scope.
     */
    private val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "CoroutineExceptionHandler", exception)
        // Code is 0 in both branches, and the message depends only on the exception type.
        when (exception) {
            is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                _errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
            }
            else -> {
                _errorMessage.postValue(ErrorUi(0, "Something went wrong"))
            }
        }
    }

    /**
     * Property initializers and init blocks run in textual order, so this sees the LiveData
     * declared above it, while _toast and the lazy fields below are set up afterwards. Both call
     * states start at IDLE.
     */
    init {
        _addState.postValue(CallState.IDLE)
        _productCallState.postValue(CallState.IDLE)
    }

    private val _toast = MutableSharedFlow<AgoraSnackBar>()
    val toast: SharedFlow<AgoraSnackBar> = _toast.asSharedFlow()

    /**
     * Public and mutable. getProduct posts the loaded variant configuration here, and any holder
     * of the ViewModel can set it too.
     */
    val selectedConfiguration : MutableLiveData<List<VariantConfigurationItemDto?>?> by lazy { MutableLiveData() }


    /**
     * Holds the result of fetchConfigData, paired with configCallState. A non-success response
     * sets FAILED and keeps the previous configuration.
     */
    val pdtConfigLiveData: MutableLiveData<ProductConfigurationDto?> by lazy { MutableLiveData() }
    val configCallState: MutableLiveData<CallState> by lazy { MutableLiveData() }

    fun fetchConfigData(
        dataSource: PdpNetworkDataSource, id: Int, map: HashMap<String, String>,cityId:Int?
    ) {
        configCallState.postValue(CallState.LOADING)
        coroutineScope.launch(handler) {
            // The id is sent as a string, and a null cityId is passed through unchanged.
            val response = dataSource.getConfigurations(id.toString(), map,cityId)
            if (response.status == Status.SUCCESS) {
                configCallState.postValue(CallState.SUCCESS)
                pdtConfigLiveData.postValue(response.data)
            } else {
                configCallState.postValue(CallState.FAILED)
            }
        }
    }

    /**
     * Posts response.data without checking the status, so a non-success response also replaces
     * cartData with whatever data it carries.
     */
    fun getCartData(cartDataSource: CartNetworkDataSource, cityId: String, pinCode: String) {

        try {
            coroutineScope.launch(handler) {

                val response = cartDataSource.getCart(cityId, pinCode)

                Log.d(TAG, response.toString())

                _cartData.postValue(response.data)
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }
}
