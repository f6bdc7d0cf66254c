/*
 * Holds the observable state for the home, rent and buy landing pages, product listings, cart,
 * wishlist, offers, cities, pin code checks, user segment and profile, and starts the network
 * loads that fill it. Most get methods post a loading state, then launch a coroutine on
 * coroutineScope with the shared exception handler and pass the data source to a matching load
 * function. Those coroutines run on the IO dispatcher, so results reach observers through
 * postValue. Listing results are split by line of product into lopFilteredProducts, and
 * selectedFilterForSearch picks which slice is shown. monitorAppState raises the refresh flags
 * when the pin code changes, and onCleared removes that observer and cancels every coroutine still
 * running.
 */
package com.brabevex.android.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.brabevex.android.AgoraAppState
import com.brabevex.android.fake.fakeHomeData
import com.brabevex.android.fake.getFakePlpData
import com.brabevex.android.fake.getFakeRentHomeData
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.home.PlpProductsDto
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.network.meta.CitiesResponseDto
import com.brabevex.android.network.meta.MetaNetworkDataSource
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.network.meta.SegmentDto
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.network.screen.HomeResponseDto
import com.brabevex.android.network.screen.RentHomeLayoutDto
import com.brabevex.android.network.wishlist.WishListData
import com.brabevex.android.network.wishlist.WishListNetworkDataSource
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.util.UIState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * As a ViewModel it keeps its state across configuration changes, and its background work ends
 * only when onCleared runs.
 */
class HomeViewModel : ViewModel() {

    internal val _errorMessage = MutableLiveData<ErrorUi>()
    val errorMessage: LiveData<ErrorUi>
        get() = _errorMessage

    /**
     * changeSearchFilter replaces this value's product list with one line-of-product slice, so it
     * may not hold the full search result.
     */
    internal val _listingData = MutableLiveData<PlpResponseDto>()
    val listingData: LiveData<PlpResponseDto>
        get() = _listingData

    internal val _badgesThemeData = MutableLiveData<UiState<BadgeThemeResponseDto?>>()
    val badgesThemeData: LiveData<UiState<BadgeThemeResponseDto?>>
        get() = _badgesThemeData

    /**
     * Every listing entry point posts true here before it launches its load.
     */
    internal val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    internal val _offerData = MutableLiveData<OffersDto>()
    val offerData: LiveData<OffersDto>
        get() = _offerData

    internal val _productData = MutableLiveData<PdpResponseDto>()
    val productData: LiveData<PdpResponseDto>
        get() = _productData

    internal val _cartData = MutableLiveData<CartDataDto>()
    val cartData: LiveData<CartDataDto>
        get() = _cartData

    /**
     * Created on first access and exposed as MutableLiveData, so callers outside the class can
     * write it directly.
     */
    val validatePinCodeLiveData: MutableLiveData<PinCodeDto> by lazy {
        MutableLiveData<PinCodeDto>()
    }

    val wishListLiveData: MutableLiveData<WishListData> by lazy {
        MutableLiveData<WishListData>()
    }

    /**
     * In the shown code only setWishListSharedPrefValue writes here, and it skips nulls, so the
     * last non-null value stays.
     */
    val wishListSharedPrefsLiveData: MutableLiveData<WishListData> by lazy {
        MutableLiveData<WishListData>()
    }

    internal val _userSegment = MutableLiveData<SegmentDto>()
    val userSegment: LiveData<SegmentDto>
        get() = _userSegment

    /**
     * getHome, getLayout and getStaticBrabevexHome all share this value and its Loading guard, so
     * while any one of them is loading the other two return at once.
     */
    internal val _homeData = MutableLiveData<UiState<HomeResponseV2Dto>>()
    val homeData: LiveData<UiState<HomeResponseV2Dto>>
        get() = _homeData

    internal val _rentHomeData = MutableLiveData<UiState<HomeResponseV2Dto>>()
    val rentHomeData: LiveData<UiState<HomeResponseV2Dto>>
        get() = _rentHomeData

    internal val _buyHomeData = MutableLiveData<UiState<HomeResponseV2Dto>>()
    val buyHomeData: LiveData<UiState<HomeResponseV2Dto>>
        get() = _buyHomeData

    internal val _cityData = MutableLiveData<CitiesResponseDto>()
    val cityData: LiveData<CitiesResponseDto>
        get() = _cityData

    /**
     * True asks the observing screen to reload. The matching resetRefresh method sets it back to
     * false after the reload is handled.
     */
    internal val _refreshView = MutableLiveData<Boolean>()
    val refreshView: LiveData<Boolean>
        get() = _refreshView

    internal val _refreshRentView = MutableLiveData<Boolean>()
    val refreshRentView: LiveData<Boolean>
        get() = _refreshRentView

    internal val _refreshBuyView = MutableLiveData<Boolean>()
    val refreshBuyView: LiveData<Boolean>
        get() = _refreshBuyView

    internal val _profileData = MutableLiveData<UIState>()
    val profileData: LiveData<UIState>
        get() = _profileData

    /**
     * Written by setLopFilterForSearch through postValue and by changeSearchFilter through
     * setValue.
     */
    internal val _selectedFilterForSearch = MutableLiveData<LineOfProduct>()
    val selectedFilterForSearch: LiveData<LineOfProduct>
        get() = _selectedFilterForSearch

    /**
     * Maps each line of product to its products from the last search, or to null when that search
     * had none. setLopFilterForSearch rewrites all three keys on every call.
     */
    private val _lopFilteredProducts = mutableMapOf<LineOfProduct, List<PlpProductsDto>?>()
    /**
     * Returns a read-only view of the same map, not a copy, so readers see later rewrites.
     */
    val lopFilteredProducts: Map<LineOfProduct, List<PlpProductsDto>?>
        get() = this._lopFilteredProducts


    // Local fake data
    val plpData: PlpResponseDto get() = getFakePlpData()
    fun getHomeData(): HomeResponseDto = fakeHomeData
    fun getRentHomeData(): RentHomeLayoutDto = getFakeRentHomeData()

    /**
     * Passed as the launch context everywhere below. An exception thrown inside a launched block
     * goes to this handler, not to the try/catch around the launch call, which only covers
     * starting the coroutine.
     */
    private val handler: CoroutineExceptionHandler = HomeViewModelExceptionHandler(viewModel = this)

    /**
     * Posts no loading state and has no try/catch. Both getListing overloads and
     * updateSelectedCategory call it first.
     */
    fun getBadgeThemes(pdpDataSource: HomeNetworkDataSource) {
        coroutineScope.launch(
            context = handler,
            block = {
                loadBadgeThemes(
                    dataSource = pdpDataSource
                )
            }
        )
    }

    /**
     * Starts a badge reload and a listing load, and logSearchEvent is passed on to loadListing.
     */
    fun getListing(homeDataSource: HomeNetworkDataSource, collectionType: String?, searchQuery: String? = null, logSearchEvent: (() -> Unit)? = null) {
        // fetch fresh badge data whenever fetching listing
        this.getBadgeThemes(pdpDataSource = homeDataSource)
        // The badge fetch above has already started even when this returns early with neither a
        // collection type nor a search query.
        if (collectionType == null && searchQuery == null) return
        _isLoading.postValue(true)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadListing(homeDataSource, collectionType, searchQuery, logSearchEvent) }
            )
        } catch (e: Exception) {
            _isLoading.postValue(true)
            e.printStackTrace()
        }
    }

    /**
     * Splits the products by line of product, stores each slice in _lopFilteredProducts, and
     * returns a copy of data holding the slice to display. For example, with RENT and BUY_NEW
     * products and BUY_NEW already selected, it returns only the BUY_NEW products. With nothing
     * selected, it selects RENT and returns the RENT products.
     */
    internal fun setLopFilterForSearch(data: PlpResponseDto?): PlpResponseDto? {
        // Each flag is null when data or its products are null, true when at least one product
        // matches, and false otherwise. Only true enables the matching branch.
        val rentProducts = data?.products?.toList()?.any {
                product -> product?.lineOfProduct == Const.ProductGroup.RENT.value
        }
        val buyNewProducts = data?.products?.toList()?.any {
                product -> product?.lineOfProduct == Const.ProductGroup.BUY_NEW.value
        }
        val buyRefurbishedProducts = data?.products?.toList()?.any {
                product -> product?.lineOfProduct == Const.ProductGroup.BUY_REFURBISHED.value
        }

        // Storing null when nothing matches lets changeSearchFilter leave the listing untouched
        // for an empty line of product.
        if (rentProducts == true) {
            _lopFilteredProducts[LineOfProduct.RENT] = data?.products?.toList()?.filter {
                product -> product?.lineOfProduct == Const.ProductGroup.RENT.value
            }
        } else { _lopFilteredProducts[LineOfProduct.RENT] = null }

        if (buyNewProducts == true) {
            _lopFilteredProducts[LineOfProduct.BUY_NEW] = data?.products?.toList()?.filter {
                product -> product?.lineOfProduct == Const.ProductGroup.BUY_NEW.value
            }
        } else { _lopFilteredProducts[LineOfProduct.BUY_NEW] = null }

        if (buyRefurbishedProducts == true) {
            _lopFilteredProducts[LineOfProduct.BUY_REFURBISHED] = data?.products?.toList()?.filter {
                product -> product?.lineOfProduct == Const.ProductGroup.BUY_REFURBISHED.value
            }
        } else { _lopFilteredProducts[LineOfProduct.BUY_REFURBISHED] = null }

        // A filter the user already selected wins only if the new result has products for it.
        // Otherwise the first non-empty slice is chosen, in the order RENT, BUY_NEW,
        // BUY_REFURBISHED.
        return when {
            _selectedFilterForSearch.value == LineOfProduct.BUY_REFURBISHED && buyRefurbishedProducts == true  -> {
                data?.copy(products = _lopFilteredProducts[LineOfProduct.BUY_REFURBISHED])
            }
            _selectedFilterForSearch.value == LineOfProduct.BUY_NEW && buyNewProducts == true  -> {
                data?.copy(products = _lopFilteredProducts[LineOfProduct.BUY_NEW])
            }
            _selectedFilterForSearch.value == LineOfProduct.RENT && rentProducts == true  -> {
                data?.copy(products = _lopFilteredProducts[LineOfProduct.RENT])
            }
            rentProducts == true -> {
                // postValue applies later on the main thread, so _selectedFilterForSearch.value
                // still holds the old filter when this method returns.
                _selectedFilterForSearch.postValue(LineOfProduct.RENT)
                data?.copy(products = _lopFilteredProducts[LineOfProduct.RENT])
            }
            buyNewProducts == true -> {
                _selectedFilterForSearch.postValue(LineOfProduct.BUY_NEW)
                data?.copy(products = _lopFilteredProducts[LineOfProduct.BUY_NEW])
            }
            buyRefurbishedProducts == true -> {
                _selectedFilterForSearch.postValue(LineOfProduct.BUY_REFURBISHED)
                data?.copy(products = _lopFilteredProducts[LineOfProduct.BUY_REFURBISHED])
            }
            else -> {
                // Reached when no product matches any line, including null data. RENT is selected
                // and data is returned unfiltered, or null if data was null.
                _selectedFilterForSearch.postValue(LineOfProduct.RENT)
                data
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread. The filter is set even when the
     * slice is null, but the listing then keeps its current products.
     */
    fun changeSearchFilter(lop: LineOfProduct) {
        _selectedFilterForSearch.value = lop
        val productsByLop = lopFilteredProducts[lop]
        if (productsByLop != null) {
            // If listingData has no value yet, it stays null.
            _listingData.value = this.listingData.value?.copy(products = productsByLop.toList())
        }
    }

    /**
     * Unlike the other overload, this one has no early return, so the load always starts for the
     * given url.
     */
    fun getListing(homeDataSource: HomeNetworkDataSource, url: String) {
        this.getBadgeThemes(pdpDataSource = homeDataSource)
        _isLoading.postValue(true)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadListingUrl(homeDataSource, url) }
            )
        } catch (e: Exception) {
            _isLoading.postValue(true)
            e.printStackTrace()
        }
    }

    /**
     * While a rent home load is in progress, a second call does nothing.
     */
    fun getStaticRentHome(homeDataSource: HomeNetworkDataSource) {
        if (_rentHomeData.value is UiState.Loading) return
        _rentHomeData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadStaticRentHome(homeDataSource) }
            )
        } catch (e: Exception) {
            // The error state carries a fixed title and message, with null in both other fields.
            _rentHomeData.postValue(UiState.Error(null, "Something went sideways", "We are unable to load this page.", null))
            e.printStackTrace()
        }
    }

    fun getStaticBuyHome(homeDataSource: HomeNetworkDataSource) {
        if (_buyHomeData.value is UiState.Loading) return
        _buyHomeData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadStaticBuyHome(homeDataSource) }
            )
        } catch (e: Exception) {
            _buyHomeData.postValue(UiState.Error(null, "Something went sideways", "We are unable to load this page.", null))
            e.printStackTrace()
        }
    }

    fun getStaticBrabevexHome(homeDataSource: HomeNetworkDataSource) {
        if (_homeData.value is UiState.Loading) return
        _homeData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadStaticBrabevexHome(homeDataSource) }
            )
        } catch (e: Exception) {
            _homeData.postValue(UiState.Error(null, "Something went sideways", "We are unable to load this page.", null))
            e.printStackTrace()
        }
    }

    /**
     * The arguments go to loadUpdatedSelectedCategory by position, and in a different order from
     * this method's parameters, with filterOptions first. Any change to either signature must keep
     * the two in line.
     */
    fun updateSelectedCategory(
        homeDataSource: HomeNetworkDataSource,
        searchQuery: String? = null,
        category: String?,
        collectionType: String?,
        lineOfProducts: String?,
        sortBy: String?,
        filterOptions: Map<String, List<String>>?,
        onSuccess: () -> Unit
    ) {
        // fetch fresh badge data whenever fetching listing
        this.getBadgeThemes(pdpDataSource = homeDataSource)
        _isLoading.postValue(true)
        try {
            coroutineScope.launch(
                context = handler,
                block = {
                    loadUpdatedSelectedCategory(
                        filterOptions, homeDataSource, searchQuery, category, collectionType,
                        lineOfProducts, sortBy, onSuccess
                    )
                }
            )
        } catch (e: Exception) {
            _isLoading.postValue(true)
            e.printStackTrace()
        }
    }

    /**
     * Holds one removal lambda per monitorAppState call, all run and cleared in onCleared.
     */
    private val pinCodeObserverRemovals = mutableListOf<() -> Unit>()

    /**
     * Each call adds a new forever observer, so calling it twice triggers refreshAllHomeData twice
     * for every pin code change until onCleared.
     */
    fun monitorAppState(appState: AgoraAppState) {
        this@HomeViewModel.also { model ->
            val observer = Observer<Any?> {
                // Null emissions are ignored. Any non-null pin code raises all three refresh
                // flags.
                if (it != null) {
                    model.refreshAllHomeData()
                }
            }
            appState.pinCode.observeForever(observer)
            // observeForever is not tied to a lifecycle, so the observer must be removed by hand.
            // This lambda keeps a reference to it for onCleared.
            pinCodeObserverRemovals.add { appState.pinCode.removeObserver(observer) }
        }
    }

    /**
     * Posts no loading state. Only the load function and the handler decide what the UI sees.
     */
    fun getCartData(cartDataSource: CartNetworkDataSource, cityId: String, pinCode: String) {
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadCartData(cartDataSource, cityId, pinCode) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The data source may be null and is passed through as is. A failure while starting the
     * coroutine is swallowed without logging.
     */
    fun getWishList(dataSource: WishListNetworkDataSource?) {
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadWishList(dataSource) }
            )
        } catch (_: Exception) { }
    }

    fun setWishListSharedPrefValue(data: WishListData?) {
        if (data != null) {
            wishListSharedPrefsLiveData.postValue(data)
        }
    }

    /**
     * Posts to all three flags independently, so each screen resets only its own flag.
     */
    fun refreshAllHomeData() {
        _refreshView.postValue(true)
        _refreshRentView.postValue(true)
        _refreshBuyView.postValue(true)
    }

    fun refreshHomeData() {
        _refreshView.postValue(true)
    }

    fun refreshRentHomeData() {
        _refreshRentView.postValue(true)
    }

    fun refreshBuyHomeData() {
        _refreshBuyView.postValue(true)
    }

    /**
     * Resets only the main home flag. The rent and buy flags have their own reset methods.
     */
    fun resetRefreshDataFlag() {
        _refreshView.postValue(false)
    }

    fun resetRefreshRentDataFlag() {
        _refreshRentView.postValue(false)
    }

    fun resetRefreshBuyDataFlag() {
        _refreshBuyView.postValue(false)
    }

    fun getHome(homeDataSource: HomeNetworkDataSource) {
        if (_homeData.value is UiState.Loading) return
        _homeData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadHome(homeDataSource) }
            )
        } catch (e: Exception) {
            _homeData.postValue(UiState.Error(null, "Something went sideways", "We are unable to load this page.", null))
            e.printStackTrace()
        }
    }

    /**
     * Loads the named layout into _homeData, the same state getHome fills, so whichever finishes
     * last decides what is shown.
     */
    fun getLayout(homeDataSource: HomeNetworkDataSource, layout: String) {
        if (_homeData.value is UiState.Loading) return
        _homeData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadLayout(homeDataSource, layout) }
            )
        } catch (e: Exception) {
            _homeData.postValue(UiState.Error(null, "Something went sideways", "We are unable to load this page.", null))
            e.printStackTrace()
        }
    }

    /**
     * When no landing site is given, it uses the RENT vertical value.
     */
    fun getRentHome(homeDataSource: HomeNetworkDataSource, landingSite: String = Const.Vertical.RENT.value) {
        if (_rentHomeData.value is UiState.Loading) return
        _rentHomeData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadRentHome(homeDataSource, landingSite) }
            )
        } catch (e: Exception) {
            _rentHomeData.postValue(UiState.Error(null, "Something went sideways", "We are unable to load this page.", null))
            e.printStackTrace()
        }
    }

    fun getBuyHome(homeDataSource: HomeNetworkDataSource) {
        if (_buyHomeData.value is UiState.Loading) return
        _buyHomeData.postValue(UiState.Loading)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadBuyHome(homeDataSource) }
            )
        } catch (e: Exception) {
            _buyHomeData.postValue(UiState.Error(null, "Something went sideways", "We are unable to load this page.", null))
            e.printStackTrace()
        }
    }

    fun getCities(metaDataSource: MetaNetworkDataSource) {
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadCities(metaDataSource) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pin code is taken as an Int and passed unchanged to loadValidatePinCode.
     */
    fun validatePinCode(pinCode: Int, metaDataSource: MetaNetworkDataSource) {
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadValidatePinCode(metaDataSource, pinCode) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has no Loading guard, so every call starts another profile load. It uses UIState from util,
     * a different type from UiState.
     */
    fun getProfile(homeDataSource: HomeNetworkDataSource) {
        _profileData.postValue(UIState.Loading)
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadProfile(homeDataSource) }
            )
        } catch (e: Exception) {
            _profileData.postValue(UIState.Error(null))
            e.printStackTrace()
        }
    }

    /**
     * Inside launch, context = handler names launch's own parameter. The String parameter context
     * is the one passed to loadOffers.
     */
    fun getOffers(
        homeDataSource: HomeNetworkDataSource,
        cityId: String,
        pincode: String,
        context: String = "HOME"
    ) {
        try {
            coroutineScope.launch(
                context = handler,
                block = { loadOffers(homeDataSource, cityId, pincode, context) }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has no try/catch around launch. onSuccess runs only when loadUserSegment hands its callback
     * a non-null segment.
     */
    fun getUserSegment(
        metaNetworkDataSource: MetaNetworkDataSource,
        onSuccess: (SegmentDto) -> Unit = {}
    ) {
        coroutineScope.launch(
            context = handler,
            block = { loadUserSegment(metaNetworkDataSource) { if (it != null) onSuccess(it) } }
        )
    }

    companion object {
        internal const val TAG = "HomeViewModel"
    }

    /**
     * Under a SupervisorJob, one failed load does not cancel its sibling coroutines.
     */
    internal var viewModelJob: CompletableJob = SupervisorJob()
    /**
     * Work runs on the IO dispatcher, which is why results and states are posted with postValue
     * rather than set.
     */
    internal var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    /**
     * Observers are removed before the job is cancelled, so a pin code change can no longer post
     * refresh flags once this view model is cleared.
     */
    override fun onCleared() {
        pinCodeObserverRemovals.forEach { it() }
        pinCodeObserverRemovals.clear()
        viewModelJob.cancel()
        super.onCleared()
    }
}
