/*
 * Runs the address screens: it fetches and creates saved addresses, checks pincodes, searches
 * places with Mappls autosuggest, reverse-geocodes map points, tracks device location and map
 * zoom, and sets the cart's shipping address. Network calls run in coroutineScope on the IO
 * dispatcher, and handler turns uncaught failures into errorMessage. Results reach the UI only as
 * LiveData, posted from those coroutines or from SDK callbacks. Most operations post LOADING and
 * then SUCCESS or ERROR to the single brabevexAddressState, so the latest operation's state
 * replaces an earlier one's. A second group of members serves older forms and keeps a form
 * DeliveryAddress and text drafts between calls.
 */
package com.brabevex.android.address.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brabevex.android.address.components.UiState
import com.brabevex.android.address.mapper.toSavedAddress
import com.brabevex.android.address.model.MapData
import com.brabevex.android.address.model.PostAddressData
import com.brabevex.android.address.model.SavedAddressData
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.network.address.AddressNetworkDataSource
import com.brabevex.android.network.address.CreateAddressDataDto
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.toUiState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.mappls.sdk.maps.geometry.LatLng
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.Place
import com.mappls.sdk.services.api.PlaceResponse
import com.mappls.sdk.services.api.autosuggest.MapplsAutoSuggest
import com.mappls.sdk.services.api.autosuggest.MapplsAutosuggestManager
import com.mappls.sdk.services.api.autosuggest.model.AutoSuggestAtlasResponse
import com.mappls.sdk.services.api.autosuggest.model.ELocation
import com.mappls.sdk.services.api.reversegeocode.MapplsReverseGeoCode
import com.mappls.sdk.services.api.reversegeocode.MapplsReverseGeoCodeManager
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Zoom bounds and step for the map. mapZoomIn and mapZoomOut compare against the literals 18.0,
 * 4.0 and 1 rather than these constants, so changing these values alone does not move the limits
 * those methods enforce.
 */
const val MAP_MIN_ZOOM_LEVEL = 4.0

const val MAP_MAX_ZOOM_LEVEL = 18.0

const val MAP_ZOOM_INCREMENT_LEVEL = 1.0

/**
 * The framework keeps one instance across configuration changes. onCleared cancels viewModelJob,
 * which stops work in coroutineScope; the searches run in viewModelScope, which the framework
 * cancels itself.
 */
class AddressViewModel : ViewModel() {
    /**
     * Posted only by handler, always with code 0, when a launched coroutine throws.
     */
    private val _errorMessage: MutableLiveData<ErrorUi> = MutableLiveData()
    val errorMessage: LiveData<ErrorUi> get() = _errorMessage

    /**
     * Shared by fetch, create, search, reverse-geocode and cart calls, so it reflects whichever of
     * them posted last.
     */
    private val _brabevexAddressState = MutableLiveData<UiState>()
    val brabevexAddressState: LiveData<UiState> get() = _brabevexAddressState

    /**
     * The whole response body from the latest successful getUserAddressesData call.
     */
    private val _addressData: MutableLiveData<AddressDataDto> = MutableLiveData()
    val addressData: LiveData<AddressDataDto> get() = _addressData

    private val _selectedSavedAddressData: MutableLiveData<SavedAddressData> = MutableLiveData()
    val selectedSavedAddressData: LiveData<SavedAddressData> get() = _selectedSavedAddressData

    /**
     * Posted only when a successful fetch includes a default address; otherwise the previous value
     * stays.
     */
    private val _defaultAddressData: MutableLiveData<SavedAddressData> = MutableLiveData()
    val defaultAddressData: LiveData<SavedAddressData> get() = _defaultAddressData

    /**
     * Filled by search results, or directly by setAddressesFromSearchTerm; an empty search term or
     * a search with no suggestions gives an empty list.
     */
    private val _searchTermResults: MutableLiveData<List<ELocation>> = MutableLiveData()
    val searchTermResults: LiveData<List<ELocation>> get() = _searchTermResults

    /**
     * Coordinates here are already rounded to five decimals by setCurrentLatLng.
     */
    private val _currentLatLng: MutableLiveData<LatLng> = MutableLiveData()
    val currentLatLng: LiveData<LatLng> get() = _currentLatLng

    private val _addressCreatedResponseData: MutableLiveData<CreateAddressDataDto> = MutableLiveData()
    val addressCreatedResponseData: LiveData<CreateAddressDataDto> get() = _addressCreatedResponseData

    /**
     * Goes Loading, then Success or Error, for each getPincodeData call.
     */
    private val _pincodeData: MutableLiveData<com.brabevex.android.ui.UiState<PinCodeDto>> = MutableLiveData()
    val pincodeData : LiveData<com.brabevex.android.ui.UiState<PinCodeDto>> get() = _pincodeData

    /**
     * The last point whose reverse geocode returned a place; setMapDataFromLatLng compares against
     * it to skip a repeat lookup.
     */
    private val _mapDataLatLng: MutableLiveData<LatLng> = MutableLiveData()

    private val _mapData: MutableLiveData<com.brabevex.android.ui.UiState<MapData>> = MutableLiveData()
    val mapData : LiveData<com.brabevex.android.ui.UiState<MapData>> get() = _mapData

    private val _cartUpdateData: MutableLiveData<com.brabevex.android.ui.UiState<CartDataDto>> = MutableLiveData()
    val cartUpdateData : LiveData<com.brabevex.android.ui.UiState<CartDataDto>> get() = _cartUpdateData

    /**
     * Starts at 18.0, the upper zoom limit, so only zooming out has an effect at first.
     */
    private val _mapZoom: MutableLiveData<Double> = MutableLiveData(18.0)
    val mapZoom: LiveData<Double> get() = _mapZoom

    /**
     * Written only on a successful validatePinCode(Int, ...) call; a failed check posts nothing,
     * and observers keep the last value.
     */
    val validatePinCodeLiveData: MutableLiveData<PinCodeDto> by lazy { MutableLiveData() }

    /**
     * Holds a key naming which bottom view the place picker shows; the UI compares it against its
     * own strings.
     */
    private val _placePickerBottomViewComposable: MutableLiveData<String> = MutableLiveData("ADDRESS_INFO_COMPOSABLE")
    val placePickerBottomViewComposable: LiveData<String> get() = _placePickerBottomViewComposable

    /**
     * The coroutine of the newest search; callbacks compare against it to drop answers to older
     * queries.
     */
    private var searchQueryJob: Job? = null

    /**
     * Parent job of coroutineScope; handler replaces both after a failure.
     */
    @JvmField
    internal var viewModelJob: CompletableJob = Job()

    /**
     * This is a plain Job, not a SupervisorJob, so one failing child cancels it and every later
     * launch in the old scope would be cancelled at once. Rebuilding the scope in handler lets
     * later calls run.
     */
    @JvmField
    var coroutineScope: CoroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    /**
     * Runs for any uncaught exception in a coroutine launched with it, including the searches in
     * viewModelScope, and the scope is replaced each time. Callers that posted LOADING before the
     * failure are not moved to ERROR here, so brabevexAddressState keeps LOADING and only
     * errorMessage changes.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        viewModelJob = Job()
        coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
        Log.e(TAG, "CoroutineExceptionHandler", exception)
        // Connection refusals, timeouts and unknown hosts all show the network message; any other
        // exception shows the generic one.
        when (exception) {
            is ConnectException -> {
                _errorMessage.postValue(ErrorUi(code = 0, message = "Please check your network connection"))
            }
            is SocketTimeoutException -> _errorMessage.postValue(ErrorUi(code = 0, message = "Please check your network connection"))
            is UnknownHostException -> _errorMessage.postValue(ErrorUi(code = 0, message = "Please check your network connection"))
            else -> _errorMessage.postValue(ErrorUi(code = 0, message = "Something went wrong"))
        }
    }

    companion object {
        private const val TAG = "AddressViewModel"
    }

    /**
     * Cancels the current viewModelJob; if handler has replaced it, the job in place at that
     * moment is the one cancelled.
     */
    override fun onCleared() {
        viewModelJob.cancel()
        super.onCleared()
    }

    /**
     * Posts LOADING before launching and returns at once; the result arrives through addressData,
     * defaultAddressData and brabevexAddressState. The catch only covers a failure to launch;
     * exceptions inside the coroutine go to handler.
     */
    fun getUserAddressesData(addressDataSource: AddressNetworkDataSource) {
        _brabevexAddressState.postValue(UiState.LOADING)
        try {
            coroutineScope.launch(handler) {
                val addressResponse = addressDataSource.getUserAddresses()
                Log.d(TAG, addressResponse.toString())
                if (addressResponse.status == Status.SUCCESS) {
                    _addressData.postValue(addressResponse.data)
                    // The default address is mapped and posted only when present, and it is posted
                    // after addressData.
                    addressResponse.data?.defaultAddress?.let {
                        _defaultAddressData.postValue(it.toSavedAddress(true))
                    }
                    _brabevexAddressState.postValue(UiState.SUCCESS)
                } else {
                    _brabevexAddressState.postValue(UiState.ERROR)
                }
            }
        } catch (e: Exception) {
            _brabevexAddressState.postValue(UiState.ERROR)
            e.printStackTrace()
        }
    }

    /**
     * Fire and forget: a non-success status or an exception leaves validatePinCodeLiveData
     * unchanged, so the UI sees no change for a pincode that failed the check.
     */
    fun validatePinCode(pinCode: Int, metaDataSource: MetaNetworkDataSource) {
        try {
            coroutineScope.launch(handler) {
                val validatePinCodeResponse = metaDataSource.validatePinCode(pinCode)
                if (validatePinCodeResponse.status == Status.SUCCESS) {
                    validatePinCodeLiveData.postValue(validatePinCodeResponse.data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports the result twice: through the callbacks, which run on the main thread, and through
     * brabevexAddressState. On a failed response only onFailure runs, and the shared state is not
     * moved off LOADING there.
     */
    fun postUserAddress(
        addressDataSource: AddressNetworkDataSource,
        cityId: Int,
        data: PostAddressData,
        onSuccess: (CreateAddressDataDto) -> Unit,
        onFailure: () -> Unit

    ) {
        _brabevexAddressState.postValue(UiState.LOADING)
        try {
            coroutineScope.launch(handler) {
                val createAddressResponse = addressDataSource.postUserAddress(
                    cityId,
                    data.name,
                    data.contactNumber,
                    data.houseNumber,
                    data.houseName,
                    data.locality,
                    data.address,
                    data.city,
                    data.pincode,
                    data.latitude,
                    data.longitude,
                    data.accomodationType,
                    data.floorNo,
                    data.liftAvailable
                )
                Log.d(TAG, createAddressResponse.toString())
                // Success needs both a SUCCESS status and a body; the null check makes the later
                // !! hold.
                if (createAddressResponse.status == Status.SUCCESS && createAddressResponse.data != null) {
                    // The switch to Main lets onSuccess touch views, and it finishes before
                    // SUCCESS is posted.
                    withContext(Dispatchers.Main){
                        onSuccess(createAddressResponse.data!!)
                    }
                    _brabevexAddressState.postValue(UiState.SUCCESS)
                } else{
                    withContext(Dispatchers.Main){
                        onFailure()
                    }
                }
            }
        } catch (e: Exception) {
            // Reached only if launching the coroutine itself throws; then both the state and the
            // callback report failure, on the calling thread.
            _brabevexAddressState.postValue(UiState.ERROR)
            onFailure()
            e.printStackTrace()
        }
    }

    fun setSelectedSavedAddress(address: SavedAddressData) {
        // postValue applies the selection asynchronously, so a read of selectedSavedAddressData
        // right after this call may still see the old value.
        _selectedSavedAddressData.postValue(address)
    }

    /**
     * The Mappls call is asynchronous, so the coroutine finishes after starting it and cancelling
     * it does not stop the callback. Instead each callback checks whether its own job is still
     * searchQueryJob. Example: typing "ko" then "kor" replaces the job, so a late "ko" answer
     * returns early. A null or empty term sets searchQueryJob to null, which drops every pending
     * answer.
     */
    fun getAddressesFromSearchTerm(searchTerm: String?) {
        searchQueryJob?.cancel() //cancel if one more query comes before getting the results of previous query which is still running
        searchQueryJob = null
        searchTerm?.let {
            if (searchTerm.isNotEmpty()) {
                _brabevexAddressState.postValue(UiState.LOADING)
                try {
                    searchQueryJob = viewModelScope.launch(handler + Dispatchers.IO) {
                        // The job of this coroutine, captured so the callbacks can tell whether a
                        // newer query has replaced it.
                        val job = coroutineContext[Job]
                        MapplsAutosuggestManager.newInstance(
                            MapplsAutoSuggest.builder()
                                .query(searchTerm.trim())
                                .tokenizeAddress(true)
                                .build()
                        ).call(object : OnResponseCallback<AutoSuggestAtlasResponse?> {
                            override fun onSuccess(atlasResponse: AutoSuggestAtlasResponse) {
                                if (searchQueryJob !== job) return
                                // When there are no suggestions, an empty list and SUCCESS are
                                // posted.
                                if (atlasResponse.suggestedLocations.size > 0) {
                                    _searchTermResults.postValue(atlasResponse.suggestedLocations)
                                    _brabevexAddressState.postValue(UiState.SUCCESS)
                                } else {
                                    _searchTermResults.postValue(emptyList())
                                    _brabevexAddressState.postValue(UiState.SUCCESS)
                                }
                            }

                            // A failed search posts ERROR but leaves the previous results in
                            // searchTermResults.
                            override fun onError(status: Int, message: String) {
                                if (searchQueryJob !== job) return
                                _brabevexAddressState.postValue(UiState.ERROR)
                            }
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                _searchTermResults.postValue(emptyList())
            }
        }
    }

    /**
     * Marks both the shared state and mapData as loading before starting the asynchronous reverse
     * geocode. If the response has no places, neither is updated again, so both stay at loading.
     * _mapDataLatLng is updated with postValue, so two quick calls for the same point can both
     * miss the early return.
     */
    fun setMapDataFromLatLng(latitude: Double, longitude: Double) {
        // Returns early when both the latitude and the longitude equal the last resolved point.
        if (_mapDataLatLng.value?.latitude == latitude && _mapDataLatLng.value?.longitude == longitude) return
        _brabevexAddressState.postValue(UiState.LOADING)
        _mapData.postValue(com.brabevex.android.ui.UiState.Loading)

        MapplsReverseGeoCodeManager.newInstance(
            MapplsReverseGeoCode.builder().setLocation(latitude, longitude).build()
        ).call(object : OnResponseCallback<PlaceResponse?> {
            override fun onSuccess(reverseGeoCodeResponse: PlaceResponse) {
                if (reverseGeoCodeResponse.places.size > 0) {
                    val place = reverseGeoCodeResponse.places[0]
                    // The point is recorded only when a place is found, so after a failed lookup
                    // the same point can be looked up again.
                    _mapDataLatLng.postValue(LatLng(latitude, longitude))
                    // Only the first place is used; its locality becomes the place name, with ""
                    // when the locality is missing.
                    setMapData(
                        getPlaceName(place),
                        place.formattedAddress,
                        place.city,
                        place.pincode
                    )
                    _brabevexAddressState.postValue(UiState.SUCCESS)
                }
            }

            // Posts fixed error texts for mapData, whatever status and message the SDK reports.
            override fun onError(status: Int, message: String) {
                _brabevexAddressState.postValue(UiState.ERROR)
                _mapData.postValue(
                    com.brabevex.android.ui.UiState.Error(
                        message = "Something went sideways",
                        description = "We are unable to load this page."
                    )
                )
            }
        })
    }

    /**
     * Null values become "", so MapData never holds nulls; posting it as Success replaces any
     * Loading or Error state.
     */
    fun setMapData(placeName: String?, address: String?, city: String?, pincode: String?) {
        _mapData.postValue(
            com.brabevex.android.ui.UiState.Success(
                MapData(
                    placeName ?: "",
                    address ?: "",
                    city ?: "",
                    pincode ?: ""
                )
            )
        )
    }

    fun setAddressesFromSearchTerm(list: List<ELocation>) {
        _searchTermResults.postValue(list)
    }

    /**
     * Example: 12.9715987 rounds to 12.9716. A raw value of 0.000001 passes the zero check but
     * rounds to 0.0 and is still posted.
     */
    fun setCurrentLatLng(latitude: Double, longitude: Double) {
        val newLatitude = roundOffCoordinate(latitude)
        val newLongitude = roundOffCoordinate(longitude)
        // A raw coordinate of exactly 0.0 is ignored. The point is posted when either rounded
        // coordinate differs from the current one. With no current value, any non-zero pair is
        // posted.
        if (latitude != 0.0 && longitude != 0.0 && (_currentLatLng.value?.latitude != newLatitude || _currentLatLng.value?.longitude != newLongitude)) {
            _currentLatLng.postValue(LatLng(newLatitude, newLongitude))
        }
    }

    /**
     * DecimalFormat keeps at most five fraction digits, uses its default half-even rounding and
     * drops trailing zeros. For example, 77.5946 stays 77.5946 and 77.594638 becomes 77.59464.
     */
    fun roundOffCoordinate(coordinate: Double): Double {
        val decimalFormat = DecimalFormat("###.#####")
        val roundedValue = decimalFormat.format(coordinate)
        return roundedValue.toDouble()
    }

    /**
     * The callback removes itself after the first non-null location, so the request yields one
     * position. With a null looper, callbacks arrive on the calling thread's looper, so that
     * thread must have one.
     */
    fun getLocation(context: Context, fusedLocationClient: FusedLocationProviderClient, locationRequest: LocationRequest) {
            val locationCallback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Every non-null location in a batch is handled, so a batch with several
                    // locations may post more than one point before the removal takes effect.
                    for (location in locationResult.locations) {
                        location?.let {
                            setCurrentLatLng(it.latitude, it.longitude)
                            fusedLocationClient.removeLocationUpdates(this)
                        }
                    }
                }
            }
            fusedLocationClient
                .requestLocationUpdates(locationRequest, locationCallback, null)
    }

    /**
     * Returns "" for a null place or a null or empty locality; the result is never null despite
     * its type.
     */
    fun getPlaceName(place: Place?): String? {
        val placeName: String? = place?.locality
        if (placeName.isNullOrEmpty()){
            return ""
        }
        return placeName
    }

    /**
     * Sets the cart's shipping address and city. cartUpdateData carries the detailed result, and
     * onSuccess runs on the main thread before SUCCESS is posted. A failed response passes the
     * server's status code and message into the Error state with an empty description.
     */
    fun updateCart(addressDataSource: AddressNetworkDataSource, cityId: String, pinCode: String, cartId: String, shippingAddressId: Int, activeCart: String, onSuccess: () -> Unit){
        _brabevexAddressState.postValue(UiState.LOADING)
        _cartUpdateData.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val response = addressDataSource.updateCart(
                    cityId,
                    pinCode, cartId, shippingAddressId, activeCart
                )
                Log.d(TAG, response.toString())
                if (response.status == Status.SUCCESS && response.data != null) {
                    _cartUpdateData.postValue(response.toUiState())
                    withContext(Dispatchers.Main){
                        onSuccess()
                    }
                    _brabevexAddressState.postValue(UiState.SUCCESS)
                } else {
                    _cartUpdateData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = response.statusCode,
                            message = response.message,
                            description = ""
                        )
                    )
                    _brabevexAddressState.postValue(UiState.ERROR)
                }

            }
        } catch (e: Exception) {
            _cartUpdateData.postValue(com.brabevex.android.ui.UiState.Error(message = "Something went sideways", description = "We are unable to load this page."))
            _brabevexAddressState.postValue(UiState.ERROR)
            e.printStackTrace()
        }
    }

    /**
     * Unlike validatePinCode, this uses the address data source and always reports a result in
     * pincodeData, including errors with the server's code and message. Exceptions inside the
     * coroutine go to handler, so pincodeData then stays Loading.
     */
    fun getPincodeData(addressDataSource: AddressNetworkDataSource, pincode: Int) {
        _pincodeData.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val pincodeDataApiResponse = addressDataSource.validatePinCode(pincode)
                Log.d(TAG, pincodeDataApiResponse.toString())
                if (pincodeDataApiResponse.status == Status.SUCCESS && pincodeDataApiResponse.data != null) {
                    _pincodeData.postValue(com.brabevex.android.ui.UiState.Success(pincodeDataApiResponse.data!!))
                } else {
                    _pincodeData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = pincodeDataApiResponse.statusCode,
                            message = pincodeDataApiResponse.message,
                            description = ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _pincodeData.postValue(com.brabevex.android.ui.UiState.Error(message = "Something went sideways", description = "We are unable to load this page."))
        }
    }

    fun mapZoomOut(){
        // The elvis operator binds tighter than >=, so with no value the test is 0.0 >= 4.0 and
        // nothing changes. Example: 5.0 goes to 4.0, while 4.0 would become 3.0 and is refused.
        if (_mapZoom.value?.minus(1) ?: 0.0 >= 4.0){
            // Uses setValue, so this must be called on the main thread; observers see the new zoom
            // at once.
            _mapZoom.value = _mapZoom.value?.minus(1)
        }
    }

    fun mapZoomIn(){
        // Example: 17.0 goes to 18.0, while 18.0 would become 19.0 and is refused.
        if (_mapZoom.value?.plus(1) ?: 0.0 <= 18.0){
            _mapZoom.value = _mapZoom.value?.plus(1)
        }
    }

    fun updatePlacePickerBottomViewComposable(composableScreen: String){
        // Uses setValue, so the call must come from the main thread.
        _placePickerBottomViewComposable.value = composableScreen
    }

    // The older address forms (address/view): contact details, the saved-address list with its
    // selection, the new-address sheet's drafts and save. AddressViewModelFactory sets totalAmount
    // and the form's address.
    var totalAmount: Int = 0
    /**
     * Gathers the contact details from setContactDetails and the address from saveAddress;
     * fetchAddresses and loadPinCodeDetails read from it.
     */
    var formAddress: com.brabevex.android.address.data.DeliveryAddress = com.brabevex.android.address.data.DeliveryAddress()
    var selectedDeliveryAddress: com.brabevex.android.address.data.DeliveryAddress? = null
    /**
     * Set only by a successful loadPinCodeDetails; it stays null when the response has no delivery
     * address.
     */
    var deliveryAddressId: Int? = null
    /**
     * Posted by fetchAddresses only on success; a failure leaves the previous list.
     */
    val addresses: MutableLiveData<List<com.brabevex.android.address.data.DeliveryAddress>>? = MutableLiveData()
    private var user: com.brabevex.android.model.User? = null
    /**
     * Filled from the session user by loadUserDetails; they stay empty when no user is in the
     * session.
     */
    private val phoneVerified: MutableLiveData<Boolean> = MutableLiveData()
    private val emailVerified: MutableLiveData<Boolean> = MutableLiveData()
    private val saveResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Kept only in this view model; resetForm clears both to "", and neither change touches
     * formAddress.
     */
    private var addressDraft: String? = ""
    private var pinCodeDraft: String? = ""

    /**
     * Reads the session user and caches it in user. The flags are written with setValue, so this
     * must run on the main thread; with no user, the flags keep their previous values.
     */
    fun loadUserDetails() {
        user = com.brabevex.android.util.UserSession.getInstance().getUser()
        user?.let {
            phoneVerified.value = it.isPhoneVerified
            emailVerified.value = it.isEmailVerified
        }
    }

    fun getUser(): com.brabevex.android.model.User? = user

    fun getPhoneVerified(): MutableLiveData<Boolean>? = phoneVerified

    fun getEmailVerified(): MutableLiveData<Boolean>? = emailVerified

    /**
     * A name made only of whitespace is invalid.
     */
    fun isValidName(name: String): Boolean = name.trim().isNotEmpty()

    /**
     * Trims first, so surrounding spaces do not fail an otherwise valid address.
     */
    fun isValidEmail(email: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * Ten digits starting with 6 to 9 after trimming; a leading "+91" or "0" fails.
     */
    fun isValidPhone(phone: String): Boolean = Regex("^[6-9]\\d{9}$").matches(phone.trim())

    /**
     * Fills only the contact fields of formAddress; the address part comes from saveAddress.
     */
    fun setContactDetails(name: String, email: String, phone: String) {
        formAddress.setName(name)
        formAddress.setEmail(email)
        formAddress.setPhone(phone)
    }

    fun selectAddress(address: com.brabevex.android.address.data.DeliveryAddress) {
        selectedDeliveryAddress = address
    }

    /** GET v1/users/addresses, each saved address as a DeliveryAddress with the form's contact details. */
    fun fetchAddresses() {
        // Gets the data source itself instead of taking it as a parameter like the calls above.
        val dataSource = com.brabevex.android.network.Furlink.getAddressNetworkDataSource()
        coroutineScope.launch(handler) {
            val response = dataSource.getUserAddresses()
            if (response.status == Status.SUCCESS) {
                // A missing list becomes empty and null entries are dropped. A missing name falls
                // back to the form's first name, and email and phone always come from formAddress,
                // so setContactDetails should run first. The Int pincode becomes a String, and a
                // null pincode stays null.
                val list = response.data?.deliveryAddresses.orEmpty().filterNotNull().map { dto ->
                    com.brabevex.android.address.data.DeliveryAddress().apply {
                        setId(dto.id)
                        setName(dto.name ?: formAddress.firstName)
                        setEmail(formAddress.email)
                        setPhone(formAddress.contactNo)
                        setAddress(dto.address)
                        setCity(dto.city)
                        setCityId(dto.cityId)
                        setPincode(dto.pincode?.toString())
                    }
                }
                addresses?.postValue(list)
            }
        }
    }

    fun updateAddress(address: String) {
        addressDraft = address
    }

    fun updatePinCode(pinCode: String) {
        pinCodeDraft = pinCode
    }

    fun getAddressDraft(): String? = addressDraft

    fun getPinCodeDraft(): String? = pinCodeDraft

    /**
     * Clears only the drafts; formAddress and the selection keep their values.
     */
    fun resetForm() {
        addressDraft = ""
        pinCodeDraft = ""
    }

    /**
     * Length is measured without trimming, so ten spaces count as a valid address.
     */
    fun isAddressInvalid(address: String): Boolean = address.length < 10

    /**
     * Read from the session on every call, so a city change elsewhere shows up here at once.
     */
    fun getSelectedCity(): com.brabevex.android.model.City? = com.brabevex.android.util.UserSession.getInstance().getCity()

    /**
     * Returns 0 when no city is selected.
     */
    fun getCityId(): Int = getSelectedCity()?.id ?: 0

    /** 0: valid, 1: invalid, 2: wrong length, 3: not delivered to (not a pincode of the selected city). */
    fun validatePinCode(pinCode: String): Int {
        // The length check runs first, so "12345" gives 2. "012345" passes the length check but
        // fails the pattern and gives 1. A city without a pincode list skips the delivery check
        // and gives 0.
        if (pinCode.length != 6) return 2
        if (!Regex("^[1-9][0-9]{5}$").matches(pinCode)) return 1
        val pincodes = getSelectedCity()?.pincodes
        if (pincodes != null && !pincodes.contains(pinCode)) return 3
        return 0
    }

    /**
     * Only updates formAddress in memory; nothing is sent until loadPinCodeDetails. City name and
     * id come from the session city and may be null.
     */
    fun saveAddress(address: String, pinCode: String) {
        formAddress.setAddress(address)
        formAddress.setPincode(pinCode)
        formAddress.setCity(getSelectedCity()?.name)
        formAddress.setCityId(getSelectedCity()?.id)
    }

    fun getSaveResult(): MutableLiveData<Boolean> = saveResult

    /** POST v1/users/addresses with the form's address in the city [cityId]; a saved address answers true. */
    fun loadPinCodeDetails(cityId: Int) {
        // The form reference is captured before the launch, so reassigning formAddress later does
        // not change this request; changes made through the same object's setters before the
        // coroutine reads it still do.
        val dataSource = com.brabevex.android.network.Furlink.getAddressNetworkDataSource()
        val form = formAddress
        coroutineScope.launch(handler) {
            // Fields the form lacks go out as empty strings, coordinates 0.0, floor 0 and no lift.
            val response = dataSource.postUserAddress(cityId, form.firstName.orEmpty(), form.contactNo.orEmpty(),
                "", "", "", form.address.orEmpty(), form.city.orEmpty(), form.pincode.orEmpty(),
                0.0, 0.0, "", 0, false)
            // A SUCCESS status counts as saved even without a body; deliveryAddressId is then
            // null.
            val saved = response.status == Status.SUCCESS
            if (saved) {
                deliveryAddressId = response.data?.deliveryAddress?.id
            }
            // A failed status posts false; if the call throws, handler runs instead and nothing is
            // posted here.
            saveResult.postValue(saved)
        }
    }
}
