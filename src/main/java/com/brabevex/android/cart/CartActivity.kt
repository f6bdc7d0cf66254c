/*
 * Hosts the cart flow: a view-binding layout whose Compose view holds a navigation host that
 * starts at the cart main screen, plus dialogs for an applied offer, the minimum order value and
 * minimum tenure. Cart data comes from CartViewModel LiveData. onCreate observes it to drive the
 * progress bar, the error toast and the error event, and the Compose content observes the same
 * streams as State. onCartProceedClick decides among login, an out-of-stock sheet or snackbar, one
 * of the dialogs, or the address flow, which starts this activity again with a route in the
 * CART_ROUTE extra. When that intent reaches a running instance, onNewIntent reloads the cart and
 * navigates there. Most remaining methods turn cart DTOs into analytics events through
 * Events.sendEvent.
 */
package com.brabevex.android.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.cart.screens.CartOosBottomSheetDialog
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.common.ui.util.EventsConstants
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.databinding.ActivityCartBinding
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.home.LineOfProduct
import com.brabevex.android.home.fragment.CitySelectionFragment
import com.brabevex.android.home.toLineOfProduct
import com.brabevex.android.home.toLineOfProductEnum
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences
import com.brabevex.android.widget.CartRentItem
import com.brabevex.android.wishlist.ui.WishListActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Both deep-link annotations list the same three paths, so the web and app forms of each path lead
 * to this activity.
 */
@WebDeepLink("cart", "my/offers", "cart/summary")
@AppDeepLink("cart", "my/offers", "cart/summary")
@Suppress("detekt:TooManyFunctions")
class CartActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; as a lateinit it throws if read before onCreate
     * has run.
     */
    lateinit var binding: ActivityCartBinding

    /**
     * Assigned only inside the Compose content, so it exists once the first composition has run.
     * onNewIntent reads it inside its try block, where an uninitialized access is caught and
     * printed like any other exception.
     */
    lateinit var navController: NavHostController

    /**
     * Activity-scoped view model from the viewModels() delegate, created lazily on first access
     * and kept across configuration changes.
     */
    val viewModel: CartViewModel by viewModels()

    /**
     * Route requested through the CART_ROUTE extra. An empty string means "no route", and both the
     * Compose start-up effect and onNewIntent skip navigation in that case.
     */
    private lateinit var routeFromIntent: String

    private var vasType: Const.Vertical? = null

    /**
     * Coroutine that collects toasts; it is cancelled before each relaunch in onCreate and again
     * in onDestroy.
     */
    private var toastJob : Job? = null
    lateinit var cartDataSource: CartNetworkDataSource

    /**
     * In this class only onNewIntent writes it, setting it to true, and nothing here resets it.
     */
    var newlyNavigated: Boolean = false

    /**
     * The order matters: the binding must exist before setContentView, and the activity-result
     * launcher must be registered here because the Activity Result API rejects registration once
     * the activity is STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBarColor(window, this, R.color.white, R.color.white)

        // Cancelling any earlier job first keeps at most one toast collector per instance.
        toastJob?.cancel()
        toastJob = lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns there. Toasts therefore never fire while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectToasts()
            }
        }

        // `also` returns the extra itself, so the `run` branch runs only when the intent is null
        // or has no CART_ROUTE string; routeFromIntent then becomes "".
        intent?.getStringExtra("CART_ROUTE")?.also {
            routeFromIntent = it
        } ?: run {
            routeFromIntent = ""
        }

        // The network source is taken from Furlink once per onCreate.
        cartDataSource = Furlink.cartNetworkDataSource
        // appState is null when the application object is not an AgoraApplication. Every later
        // reader then falls back to city "1" and Const.DEFAULT_PIN_CODE.
        val appState =
            when (val application = application) {
                is AgoraApplication -> {
                    application.appState
                }
                else -> {
                    null
                }
            }

        // Captured for the result callback below, which runs later and reloads through this
        // activity's view model with the same app state.
        val activity = this
        val state =appState
        // The launcher is handed to CartNavHostContent. Only a RESULT_OK result triggers a cart
        // reload, using the current city and pin code from app state or the "1" / DEFAULT_PIN_CODE
        // fallbacks; any other result code is ignored.
        val automaticallyLaunchWhatsappActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                activity.viewModel.getCartData(
                    Furlink.cartNetworkDataSource,
                    state?.cityId?.value?.toString() ?: "1",
                    state?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
                )
            }
        }

        // The LiveData observer is lifecycle-bound, so values arrive only while the activity is at
        // least STARTED. An Error hides the loader, shows the toast and logs the error event; then
        // the second `when` sets the loader for every state, and handleCartState receives every
        // value, whatever its state.
        viewModel.cartData.observe(this@CartActivity) { value->
            when(value){

                is UiState.Error -> {
                    binding.custProgressBar.hide()
                    showNetworkError()
                    logCartPageErrorEvent(value,appState)
                }

                else -> {
                }
            }

            // Loader
            when (value) {
                is UiState.Loading -> {
                    binding.custProgressBar.show()
                }
                is UiState.Success -> {
                    binding.custProgressBar.hide()
                }
                is UiState.Error -> {
                    binding.custProgressBar.hide()
                }
                else -> {}
            }

            // LOG CART VIEW EVENT ON SUCCESS
            handleCartState(appState, value)
        }

        // On a SUCCESS status this shows a toast and then requests the wishlist. Inside the inner
        // lambda, `it` is the wishlist result passed to saveWishListData, not the add-item result.
        viewModel.addItemLiveData.observe(this) {
            if(it?.status== Status.SUCCESS){
                Toast.makeText(this.baseContext,"Item(s) added to Wishlist Successfully",Toast.LENGTH_SHORT).show()
                viewModel.getWishList(Furlink.wishListNetworkDataSource).observe(this){
                    saveWishListData(it)
                }
            }
        }
        // Only a Success value reaches updateUserFromConsent; Error and Loading are ignored here.
        viewModel.whatsappConsentLiveData.observe(this){
            when(it) {
                is UiState.Error -> {

                }

                is UiState.Loading -> {
                }

                is UiState.Success -> {
                    updateUserFromConsent(appState, it)
                }
            }
        }


        // Each observeAsState turns a LiveData into Compose State, so recomposition follows new
        // values. The four UiState streams start as Loading, and cartSummaryData, paymentId, user
        // and whatsAppConsent start as null until their LiveData emits.
        binding.cartComposeView.setContent {
            val cartDataState = viewModel.cartData.observeAsState(UiState.Loading)
            val recommendedState = viewModel.recommendedItems.observeAsState(UiState.Loading)
            val addOnsState = viewModel.addOnsState.observeAsState(UiState.Loading)
            val orderSummaryData = viewModel.orderSummaryData.observeAsState(UiState.Loading)
            val cartSummaryData = viewModel.cartSummaryData.observeAsState()
            // Reassigned on every recomposition, but rememberNavController returns the same
            // controller each time, so the field keeps pointing at one instance.
            navController = rememberNavController()
            val paymentId = viewModel.paymentId.observeAsState()
            // With no app state, an empty MutableLiveData is observed, so pinCode stays at the
            // initial 0.
            val pinCode = (appState?.pinCode ?: MutableLiveData()).observeAsState(0)
            val user = appState?.user?.observeAsState()

            val whatsAppConsent = viewModel.whatsappConsentLiveData.observeAsState()

            // These three remembered holders drive the dialogs: a non-null value shows its dialog,
            // and setting it back to null removes that dialog on the next recomposition.
            val offerDialogData = remember { mutableStateOf<OfferAppliedData?>(null) }
            val movDialog = remember{ mutableStateOf<MovDialogData?>(null) }
            val minTenureData = remember{ mutableStateOf<MinTenureDialogData?>(null) }
            // The hosting Android view is passed on so snackbars can attach to it. The effect
            // below keys on the user id text plus the pin code. For example, user id 42 and pin
            // 560001 give "42560001", and no user gives "null560001". It also runs on first
            // composition, so the cart is loaded once at start.
            val view = LocalView.current

            // Reloads the cart whenever the user or the pin code changes
            LaunchedEffect(key1 = user?.value?.id?.toString() + pinCode?.value , block = {
                loadCartData(appState)
            })
            // Only the Success branch can render the offer dialog, so a cart that moves to Loading
            // or Error hides it without clearing offerDialogData.
            when(cartDataState.value) {
                is UiState.Success -> {
                    // This dialog, fed by offerDialogData, shows only while the cart state is
                    // Success. The movDialog dialog below is shown in any state.
                    if (offerDialogData.value != null) {
                        // usePlatformDefaultWidth = false lets the dialog content size itself
                        // instead of taking the platform's default dialog width; dismissal
                        // behaviour comes from offerDialogDismissAction.
                        Dialog(onDismissRequest = offerDialogDismissAction(offerDialogData),
                            properties = DialogProperties(usePlatformDefaultWidth = false))
                        {
                            cartOfferAppliedDialog(offerDialogData)
                        }
                    }
                }
                else -> {

                }
            }
            // Clearing movDialog stops the `let` block below from emitting the MOV dialog on the
            // next recomposition.
            val closeMovDailog = {
                movDialog.value = null
            }
            // The same close pattern applies to the min-tenure dialog.
            val closeMinTenureDialog = {
                minTenureData.value = null
            }
            // Closes the dialog after continuing checkout past the min-tenure popup.
            val proceedMinTenure = MinTenureProceedAction(this@CartActivity, view, cartDataState, minTenureData, movDialog)
            // Keying the effect on movDialogData logs "MOV Check Opened" once per distinct dialog
            // value, not on every recomposition. A null openedFromScreenName is sent as "".
            movDialog.value?.let { movDialogData ->
                LaunchedEffect(movDialogData) {
                    logMovEvents("MOV Check Opened", movDialogData.openedFromScreenName ?: "")
                }
                Dialog(onDismissRequest = movDialogDismissRequest(closeMovDailog),
                    properties = DialogProperties(usePlatformDefaultWidth = false))
                {
                    cartMovDialog(movDialogData, closeMovDailog)
                }
            }
            // The min-tenure event is likewise sent once per distinct dialog value, always under
            // "Cart Page" and with no attributes.
            minTenureData.value?.let { minTenureDialogData ->
                LaunchedEffect(minTenureDialogData) {
                    Events.sendEvent(this@CartActivity, "Cart Page", "Min Tenure Check Opened", HashMap())
                }
                Dialog(
                    onDismissRequest = minTenureDialogDismissRequest(closeMinTenureDialog), properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    // MinTenureDialogContent is built with the proceed and close actions and
                    // invoked at once as this dialog's content.
                    MinTenureDialogContent(minTenureDialogData, proceedMinTenure, closeMinTenureDialog).invoke()
                }
            }
            // The graph starts at the cart main screen. CartNavHostContent receives every state
            // holder, the dialog holders and the result launcher, so the screens it builds read
            // and write the same state as the dialogs above.
            NavHost(
                navController = navController,
                startDestination = CartScreen.MainScreen.route,
                builder = CartNavHostContent(
                    cartDataState,
                    pinCode,
                    recommendedState,
                    this@CartActivity,
                    addOnsState,
                    offerDialogData,
                    automaticallyLaunchWhatsappActivity,
                    appState,
                    view,
                    movDialog,
                    minTenureData,
                    cartSummaryData,
                    orderSummaryData,
                    paymentId,
                    whatsAppConsent
                )
            )

            // Navigation runs only when a route came in through the CART_ROUTE extra, once the
            // NavHost has its graph. Any exception is printed instead of ending the activity.
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs this only when the content first enters composition,
                // after NavHost has set up its graph. Routes that arrive later through a new
                // intent are handled in onNewIntent.
                if(routeFromIntent.isNotEmpty())
                try {
                    navController.navigate(routeFromIntent){
                        // popUpToTop is applied only when the target is the main screen route; any
                        // other route is pushed normally.
                        if(routeFromIntent == CartScreen.MainScreen.route){
                            popUpToTop(navController)
                        }
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Uses a long toast with the shared "something went wrong" string resource.
     */
    private fun showNetworkError() {
        Toast.makeText(this, resources.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
    }

    /**
     * pin_code is read from app state and is null when there is no app state or no pin code value
     * yet.
     */
    private fun logCartPageErrorEvent(error: UiState.Error<*>, appState: AgoraAppState?) {
        Events.sendEvent(
            this,
            "Cart Page",
            "Cart Page Error",
            hashMapOf(
                "error_code" to error.code,
                "error_message" to error.message,
                "pin_code" to appState?.pinCode?.value,
            ),
        )
    }

    /**
     * Non-Success cart data makes mCartScreenData null, so every `== false` / `== true` test below
     * fails and the address flow launches with a null cartId. skipMinTenurePopup lets a caller
     * continue past the min-tenure check once it has been shown.
     */
    fun onCartProceedClick(
        localViewReference: View,
        cartData: UiState<CartDataDto>,
        updateMovDialogContent: (MovDialogData?) -> Unit,
        updateMinTenureDialogContent: (MinTenureDialogData?) -> Unit,
        skipMinTenurePopup: Boolean = false,
    ) {
        // The checkout event is sent before the login check, so it is logged for logged-out users
        // too; a non-Success state casts to null and logCheckoutEvent returns without sending.
        logCheckoutEvent((cartData as? UiState.Success<CartDataDto>))
        
        /*
        * Is user loggedIn?
        * if no - redirect to login
        * else {
        * Is checkout enabled ?
        * if yes {
        * Has passed Mov?
        * if yes {
        * Show Min Tenure Popup if needed, else launch address flow
        * } else {
        * Show Mov Popup
        * }
        * } else {
        * if has OOS products {
        * show OOS bottom sheet
        * } else {
        * Show Snackbar
        * }
        * }
        * }
        * */
        if (Preferences.getLoggedInUser() != null) {
            val mCartDto = (cartData as? UiState.Success<CartDataDto>)?.data?.cart
            val mCartScreenData = mCartDto?.toCartScreenData()
            if (mCartScreenData?.canCheckout == false) {
                // Any out-of-stock item in either cart takes the bottom-sheet path; with none, the
                // snackbar shows the server error message.
                val mOosList = getPermalinksOfOosItems(mCartScreenData.buyData, mCartScreenData.rentData)
                if (mOosList.isNotEmpty()) {
                    showCartOosBottomSheet("Cart Page")
                } else {
                    // A null errorMessage falls back to a fixed text.
                    val message = mCartScreenData.errorMessage ?: "Something went sideways"
                    AgoraSnackBar.make(SnackBarType.FAILURE, message, Snackbar.LENGTH_SHORT, 100f).show(localViewReference)
                }
            } else {
                // When MOV has not been passed but movDialogData is null, nothing happens: no
                // dialog opens and the address flow is not launched.
                if (mCartScreenData?.uiConfigurations?.hasPassedMov == false) {
                    if (mCartScreenData?.uiConfigurations?.hasPassedMov == false) {
                        mCartScreenData?.uiConfigurations?.movDialogData?.let {
                            updateMovDialogContent.invoke(
                                mCartScreenData?.uiConfigurations?.movDialogData
                            )
                        }
                    }
                } else if (mCartScreenData?.uiConfigurations?.shouldShowMinTenurePopup == true &&
                    !skipMinTenurePopup
                ) {
                    if (mCartScreenData?.uiConfigurations?.shouldShowMinTenurePopup == true) {
                        mCartScreenData?.uiConfigurations?.minTenureDialogData?.let {
                            updateMinTenureDialogContent.invoke(
                                mCartScreenData?.uiConfigurations?.minTenureDialogData
                            )
                        }
                    }
                } else {
                    // The cart id and the event attributes are taken again from the Success state,
                    // so a non-Success state passes a null cartId and an empty attribute map.
                    AddressModule.launch(
                        this@CartActivity,
                        1,
                        object : AddressListener {
                            // Address selection success is ignored here; only flow completion and
                            // failure act.
                            override fun onAddressIdCreationOrSelectionSuccess(
                                addressId: Int,
                                address: String,
                                cityId: Int,
                                pincode: Int,
                            ) {
                            }

                            // Starts this activity again with the summary route in CART_ROUTE; a
                            // running instance receives it through onNewIntent, which navigates
                            // there.
                            override fun onAddressFlowCompletionSuccess() {
                                val intent = Intent(this@CartActivity, CartActivity::class.java)
                                intent.putExtra("CART_ROUTE", CartScreen.SummaryScreen.route)
                                startActivity(intent)
                            }

                            override fun onAddressIdCreationFailure() {
                                Toast.makeText(this@CartActivity, "Something went sideways", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        },
                        cartId = (cartData as? UiState.Success<CartDataDto>)?.data?.cart?.id?.toString(),
                        extraAttributesForEvents = getExtraAttributesForEvents((cartData as? UiState.Success<CartDataDto>)?.data),
                    )

                }
            }
        } else {
            // Logged-out users are sent to login with request code 1234.
            val loginIntent = Intent(this, LoginV2Activity::class.java)
            startActivityForResult(
                loginIntent,
                1234,
            )
        }
    }

    /**
     * Returns the distinct permalinks of out-of-stock items, buy items first and then rent, in
     * list order. For example, buy ["a","b"] and rent ["b","c"] give ["a","b","c"]. Null carts or
     * null item lists count as empty, so two nulls give an empty list.
     */
    fun getPermalinksOfOosItems(
        buyData: CartBuyData?,
        rentData: CartRentData?,
    ): List<String> {
        // cart buy items
        val buyItemsOosList = buyData?.cartItems?.filter { it.isOutOfStock }?.map {
            it.permalink
        } ?: mutableListOf()

        // rent cart items
        val rentItemsOosList = rentData?.cartItems?.filter { it.isOutOfStock }?.map {
            it.permalink
        } ?: mutableListOf()

        return (buyItemsOosList union rentItemsOosList).toList()
    }

    /**
     * The source screen name travels in the fragment arguments under "sourceScreen"; a null source
     * is stored as null.
     */
    fun showCartOosBottomSheet(source: String?) {
        val cartOosFragment = CartOosBottomSheetDialog()
        cartOosFragment.arguments = Bundle().apply {
            putString("sourceScreen", source)
        }
        cartOosFragment.show(supportFragmentManager, "CartOosDialogFragment")
    }

    /**
     * Sends the event with an empty attribute map under the given screen name.
     */
    fun logMovEvents(eventName: String, screenName: String) {
        Events.sendEvent(
            this@CartActivity,
            screenName,
            eventName,
            hashMapOf(),
        )
    }

    /**
     * Returns null when the cart is not Success, when cartType is neither "BUY" nor "RENTAL", or
     * when that cart has no applied savings display value. The title wraps the code in quotes:
     * "SAVE10" gives "\"SAVE10\" Applied", and a null code gives "\"null\" Applied". The explicit
     * casts are needed because cart.value is a property read that Kotlin cannot smart-cast.
     */
    fun showOfferAppliedDialog(
        cartType: String,
        cart: State<UiState<CartDataDto>?>,
        couponCode: String?,
    ): OfferAppliedData? {
        if (cart.value !is UiState.Success) return null
        return when (cartType) {
            "BUY" -> {
                (cart.value as UiState.Success<CartDataDto>).data?.cart?.buyCart?.appliedCoupon?.appliedCouponSavings?.displayValue?.let {
                    OfferAppliedData(
                        "\"$couponCode\" Applied",
                        it,
                    )
                }
            }

            "RENTAL" -> {
                (cart.value as UiState.Success<CartDataDto>).data?.cart?.rentCart?.appliedCoupon?.appliedCouponSavings?.displayValue?.let {
                    OfferAppliedData(
                        "\"$couponCode\" Applied",
                        it,
                    )
                }
            }

            else -> null
        }
    }

    /**
     * Cancels the toast collector along with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        toastJob?.cancel()
    }

    /**
     * Acts only for the PRODUCT_TILE_5 tile type with a ProductTile5Dto payload; any other
     * combination is ignored. Missing values fall back to city "1", the default pin code, cart id
     * -1 and product id -1. Rent products are added with a fixed tenure of 12, and other products
     * with no tenure.
     */
    fun addToCartFromAddOns(
        productTile: String?,
        data: Any?,
        widgetName: String?
    ) {

        // The event's final_price is the monthly rental for rent products and the base price
        // otherwise, and it is sent only after the view model reports success.
        if (productTile == "PRODUCT_TILE_5" && data is ProductTile5Dto) {
            val mAppState = (application as? AgoraApplication)?.appState
            viewModel.addToCartFromAddOns(
                cartDataSource = Furlink.getCartNetworkDataSource(),
                cityId = mAppState?.cityId?.value?.toString() ?: "1",
                pinCode = mAppState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                cartId = mAppState?.cartDto?.value?.id ?: -1,
                productId = data.id?.toInt() ?: -1,
                tenure = if (data.lineOfProduct == Const.ProductGroup.RENT.value) 12 else null,
                appState = mAppState,
                successCallBack = {
                    // send events
                    val price =
                        if (data.lineOfProduct == Const.ProductGroup.RENT.value) data.pricing?.monthlyRental?.value else data.pricing?.basePrice?.value
                    val discount = data.pricing?.discount?.value
                    val strikePrice = data.pricing?.strikePrice?.value
                    Events.sendEvent(
                        this,
                        "Cart Page",
                        "Product Added to Cart",
                        hashMapOf(
                            "product_id" to data.id,
                            "lineofproduct" to data.lineOfProduct,
                            "final_price" to price,
                            "discount_ratio" to discount,
                            "strike_price" to strikePrice,
                            "widget_name" to widgetName,
                        )
                    )
                }
            )
        }
    }

    // Builds the line-of-product and vertical attributes for events from the cart contents.
    fun getExtraAttributesForEvents(cartData: CartDataDto?): EventsConstants.ExtraAttributes {
        // A null cart gives an attribute map with no entries.
        if (cartData == null) {
            return EventsConstants.ExtraAttributes(HashMap())
        }

        var lineOfProduct: String? = null
        var vertical: String? = null

        // Worked examples. Buy items of both kinds plus rent items give lineofproduct
        // "BUY_NEW,BUY_REFURBISHED,rent" and vertical "buy,rent". Rent items alone give "RENT" and
        // "rent". Buy items of some other line of product give a null lineofproduct but vertical
        // "buy".
        val hasBuyNewCartItems = cartData.cart?.buyCart?.buyCartItems?.any { it?.lineOfProduct == "BUY_NEW" } == true
        val hasBuyRefCartItems = cartData.cart?.buyCart?.buyCartItems?.any { it?.lineOfProduct == "BUY_REFURBISHED" } == true
        if (hasBuyNewCartItems && hasBuyRefCartItems) lineOfProduct = "BUY_NEW,BUY_REFURBISHED"
        else if (hasBuyNewCartItems) lineOfProduct = "BUY_NEW"
        else if (hasBuyRefCartItems) lineOfProduct = "BUY_REFURBISHED"

        val hasRentCartItems = cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true
        if (hasRentCartItems) lineOfProduct = lineOfProduct?.let { "$it,rent" } ?: "RENT"

        val hasBuyCartItems = cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true
        vertical = if (hasBuyCartItems && hasRentCartItems) "buy,rent"
        else if (hasBuyCartItems) "buy"
        else if (hasRentCartItems) "rent"
        else null

        return EventsConstants.ExtraAttributes(hashMapOf("lineofproduct" to lineOfProduct, "vertical" to vertical))
    }

    /**
     * Nothing is sent for a null cart. A route of "BUY" reads the buy cart's coupon and offers;
     * any other route reads the rent cart's.
     */
    fun logCouponRemovedEvent(route: String, screenName: String, data: CartDataDto?) {
        data ?: return

        val isBuyFlow = route == "BUY"

        val hasBuyProducts = data.cart?.buyCart?.buyCartItems?.isEmpty() == false
        val hasRentProducts = data.cart?.rentCart?.rentalCartItems?.isEmpty() == false

        if (hasBuyProducts && hasRentProducts) {
            // both buy and rent products are present
        } else if (!hasBuyProducts && hasRentProducts) {
            // only rent products are present
        }

        // Product ids come from both carts, buy first. An item with both services appears in both
        // lists.
        val fcpAddedProducts = mutableListOf<String>()
        val flexiAddedProducts = mutableListOf<String>()

        data.cart?.buyCart?.buyCartItems?.forEach { item ->
            if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                item.product?.id?.let { fcpAddedProducts.add(it.toString()) }
            }
            if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                item.product?.id?.let { flexiAddedProducts.add(it.toString()) }
            }
        }

        data.cart?.rentCart?.rentalCartItems?.forEach { item ->
            if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                item.product?.id?.let { fcpAddedProducts.add(it.toString()) }
            }
            if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                item.product?.id?.let { flexiAddedProducts.add(it.toString()) }
            }
        }

        // isExpiring is true when the applied code equals the code of any applicable or
        // non-applicable offer on that side. A null applied code matches an offer whose code is
        // also null.
        val couponCode = if (isBuyFlow) data.cart?.buyCart?.appliedCoupon?.appliedCouponCode else data.cart?.rentCart?.appliedCoupon?.appliedCouponCode
        val isExpiring = if (isBuyFlow) {
            data.cart?.buyCart?.offers?.nonApplicableOffers?.any { couponCode == it?.code } == true ||
                data.cart?.buyCart?.offers?.applicableOffers?.any { couponCode == it?.code } == true ||
                false
        } else {
            data.cart?.rentCart?.offers?.nonApplicableOffers?.any { couponCode == it?.code } == true ||
                data.cart?.rentCart?.offers?.applicableOffers?.any { couponCode == it?.code } == true ||
                false
        }

        // The list attributes are joined with ", " and sent as null when empty, while the _qty
        // counts are still sent as 0. Each rent entry reads "name - promisedDate - tenure  -
        // monthly rental display".
        Events.sendEvent(
            this,
            screenName,
            "Offers and Discounts Removed",
            hashMapOf(
                "total_cart_value" to data.cart?.total?.value,
                "buy_cart_value" to data.cart?.buyCart?.total?.value,
                "rent_cart_value" to data.cart?.rentCart?.total?.value,
                "flexi_added_products" to flexiAddedProducts.takeIf { it.isNotEmpty() }?.joinToString(),
                "flexi_added_products_qty" to flexiAddedProducts.size,
                "fcp_added_products" to fcpAddedProducts.takeIf { it.isNotEmpty() }?.joinToString(),
                "fcp_added_products_qty" to fcpAddedProducts.size,
                "rent_products" to data.cart?.rentCart?.rentalCartItems?.takeIf { it.isNotEmpty() }
                    ?.joinToString {
                        "${it?.product?.name} - ${it?.promisedDate} - ${it?.tenure}  - ${it?.monthlyRentalPrice?.displayValue}"
                    },
                "buy_products" to data.cart?.buyCart?.buyCartItems?.takeIf { it.isNotEmpty() }?.joinToString {
                    "${it?.product?.name} - ${it?.sellingPrice?.displayValue}"
                },
                "buy_offer_config" to data.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                "rent_offer_config" to data.cart?.rentCart?.appliedCoupon?.appliedCouponCode,
                "no_of_rent_oos_products" to (data.cart?.rentCart?.rentalCartItems?.count { it?.isOutOfStock == true } ?: 0),
                "no_of_buy_oos_products" to (data.cart?.buyCart?.buyCartItems?.count { it?.isOutOfStock == true } ?: 0),
                "expiring_status" to if (isExpiring) "yes" else "no",
            ),
        )
    }

    /**
     * The cart is reloaded on every new intent, whether or not a route is given. Only a non-empty
     * CART_ROUTE also navigates, popping up for the main screen route exactly as the start-up
     * effect does. Because setIntent is not called, the activity's intent property still returns
     * the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        newlyNavigated=true
        routeFromIntent = intent?.getStringExtra("CART_ROUTE") ?: ""
        val app = application as? AgoraApplication
        val appState = app?.appState
        val networkdatasource = Furlink.getCartNetworkDataSource()
        viewModel.getCartData(
            networkdatasource,
            appState?.cityId?.value?.toString() ?: "1",
            appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        )
        if(routeFromIntent.isNotEmpty()){
            try {
                navController.navigate(routeFromIntent){
                    if(routeFromIntent == CartScreen.MainScreen.route)
                        popUpToTop(navController)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

    }
    /**
     * Sends "Proceed to Payment" only for a Success state with non-null data; any other state
     * sends nothing.
     */
    fun logOnProceedClicked(response: UiState<CartDataDto>?){

        if(response is UiState.Success){

            response.data?.let { data ->

                val fcpProducts = arrayListOf<String>()
                val flexiCareProducts = arrayListOf<String>()

                data.cart?.buyCart?.buyCartItems?.forEach {
                    if(it?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true){
                        it.product?.id?.let { id ->
                            fcpProducts.add(id)
                        }
                    }
                    if(it?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true){
                        it.product?.id?.let { id ->
                            flexiCareProducts.add(id)
                        }
                    }
                }

                data.cart?.rentCart?.rentalCartItems?.forEach {
                    if(it?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true){
                        it.product?.id?.let { id ->
                            fcpProducts.add(id)
                        }
                    }

                    if(it?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true){
                        it.product?.id?.let { id ->
                            flexiCareProducts.add(id)
                        }
                    }
                }

                // The LinkedHashSet keeps first-seen order with buy items before rent. For
                // example, buy BUY_NEW, BUY_NEW and rent RENT give "BUY_NEW, RENT". An empty cart
                // gives "" rather than null.
                var lob = LinkedHashSet<String>()
                data.cart?.buyCart?.buyCartItems?.forEach {
                    it?.lineOfProduct?.let { lob.add(it) }
                }
                data.cart?.rentCart?.rentalCartItems?.forEach {
                    it?.lineOfProduct?.let { lob.add(it) }
                }

                val lineOfProduct = lob.joinToString()
                Events.sendEvent(
                    this@CartActivity, "Order Summary", "Proceed to Payment",
                    hashMapOf(
                            "lineofproduct" to lineOfProduct,
                        "total_cart_value" to data.cart?.total?.value,
                        "buy_cart_value" to data.cart?.buyCart?.total?.value,
                        "rent_cart_value" to data.cart?.rentCart?.total?.value,
                        "rent_products" to data.cart?.rentCart?.rentalCartItems?.takeIf {
                            it.isNotEmpty()
                        }?.joinToString {
                            // A null product id becomes "", so an item with no id still takes a
                            // slot in the joined list.
                            it?.product?.id.orEmpty()
                        },
                        "buy_products" to data.cart?.buyCart?.buyCartItems?.takeIf {
                            it.isNotEmpty()
                        }?.joinToString { it?.product?.id.orEmpty() },
                            "flexi_added_products" to flexiCareProducts.takeIf {
                                it.isNotEmpty()
                            }?.joinToString(),
                            "flexi_added_products_qty" to flexiCareProducts.size,
                        "fcp_added_products" to fcpProducts.takeIf {
                            it.isNotEmpty()
                        }?.joinToString(),
                            "fcp_added_products_qty" to fcpProducts.size,
                        "buy_offer_config" to data.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                        "rent_offer_config" to data.cart?.rentCart?.appliedCoupon?.appliedCouponCode
                    )
                )
            }
        }
    }

    /**
     * Sends the "Order Summary Loaded" analytics event built from the cart contents.
     */
    fun logCartSummaryEvent(cartData: CartDataDto?) {
        // Returns without sending for a null cart. The final `true` argument is passed through to
        // Events.sendEvent unchanged.
        cartData ?: return

        val careProgramProductIds = mutableListOf<String>()
        val flexiProductIds = mutableListOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach { item ->
            if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                item.product?.id?.let { careProgramProductIds.add(it) }
            }
            if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                item.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach { item ->
            if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                item.product?.id?.let { careProgramProductIds.add(it) }
            }
            if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                item.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        // These are the distinct lines of product, buy first; a set drops duplicates, so two
        // BUY_NEW items count once.
        val linesOfProducts = mutableSetOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach {
            it?.lineOfProduct?.let { linesOfProducts.add(it) }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach {
            it?.lineOfProduct?.let { linesOfProducts.add(it) }
        }
        // tenure_selected averages the non-null rent tenures, so tenures 3 and 12 give 7.5. When
        // every tenure is null, the average of the empty list is NaN. ncemi_displayed sends false
        // when eligibility is unknown.
        Events.sendEvent(
            this, "Order Summary", "Order Summary Loaded",
            hashMapOf(
                "lineofproduct" to linesOfProducts.joinToString(),
                "total_cart_value" to cartData.cart?.total?.value,
                "buy_cart_value" to cartData.cart?.buyCart?.total?.value,
                "rent_cart_value" to cartData.cart?.rentCart?.total?.value,
                "rent_products" to if (cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true) cartData.cart?.rentCart?.rentalCartItems?.joinToString {
                    "${it?.product?.name} " +
                            "(${it?.tenure} months)"
                } else null,
                "buy_products" to if (cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true) cartData.cart?.buyCart?.buyCartItems?.joinToString { "${it?.product?.name} " } else null,
                "flexi_added_products" to if (flexiProductIds.isNotEmpty()) flexiProductIds.joinToString() else null,
                "flexi_added_products_qty" to flexiProductIds.size,
                "fcp_added_products" to if (careProgramProductIds.isNotEmpty()) careProgramProductIds.joinToString() else null,
                "fcp_added_products_qty" to careProgramProductIds.size,
                "buy_offer_config" to cartData.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                "rent_offer_config" to cartData.cart?.rentCart?.appliedCoupon?.appliedCouponCode,
                "ncemi_displayed" to if (cartData.cart?.emiEligibility?.isEligible != null) cartData.cart?.emiEligibility?.isEligible else false,
                "tenure_selected" to if (cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true) cartData.cart?.rentCart?.rentalCartItems?.mapNotNull { it?.tenure }
                    ?.average() else null
            ),
            true
        )
    }

    /**
     * Returns without sending for a null cart. Every product is listed with a fixed " x 1" suffix
     * whatever its quantity, and a null name becomes "null x 1".
     */
    fun logOfferApplyEvent(
        cartData: CartDataDto?,
        eventAttributes: Map<String, Any?>? = null,
    ) {
        if (cartData == null) return

        val isMixCart =
            cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true &&
                cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true
        val isOnlyRevampedBuyCart =
            cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true &&
                cartData.cart?.rentCart?.rentalCartItems?.isEmpty() == true
        val isOnlyRevampedSubCart =
            cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true &&
                cartData.cart?.buyCart?.buyCartItems?.isEmpty() == true

        val careProductIds = arrayListOf<String>()
        val flexiProductIds = arrayListOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach {
            if (it?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                it.product?.id?.let { careProductIds.add(it) }
            }
            if (it?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                it.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach {
            if (it?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                it.product?.id?.let { careProductIds.add(it) }
            }
            if (it?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                it.product?.id?.let { flexiProductIds.add(it) }
            }
        }

        // Caller-supplied eventAttributes are merged last with putAll, so a key that matches a
        // computed one replaces the computed value.
        Events.sendEvent(
            this,
            "Offer Listing Page",
            "Offers and Discounts Applied",
            hashMapOf<String, Any?>(
                "total_cart_value" to cartData.cart?.total?.value,
                "buy_cart_value" to cartData.cart?.buyCart?.total?.value,
                "rent_cart_value" to cartData.cart?.rentCart?.total?.value,
                "flexi_added_products" to if (flexiProductIds.isNotEmpty()) flexiProductIds.joinToString() else null,
                "flexi_added_products_qty" to flexiProductIds.size,
                "fcp_added_products" to if (careProductIds.isNotEmpty()) careProductIds.joinToString() else null,
                "fcp_added_products_qty" to careProductIds.size,
                "rent_products" to if (cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true) {
                    cartData.cart?.rentCart?.rentalCartItems?.joinToString { it?.product?.name + " x 1" }
                } else null,
                "buy_products" to if (cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true) {
                    cartData.cart?.buyCart?.buyCartItems?.joinToString { it?.product?.name + " x 1" }
                } else null,
                "buy_offer_config" to cartData.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                "rent_offer_config" to cartData.cart?.rentCart?.appliedCoupon?.appliedCouponCode,
                "no_of_rent_oos_products" to (cartData.cart?.rentCart?.rentalCartItems?.count { it?.isOutOfStock == true } ?: 0),
                "no_of_buy_oos_products" to (cartData.cart?.buyCart?.buyCartItems?.count { it?.isOutOfStock == true } ?: 0),
            ).apply { eventAttributes?.let { putAll(it) } },
        )
    }

    /**
     * Sends only for a Success state with non-null data. Each product entry lists its service keys
     * and then its name, for example "BRABEVEX_CARE_PROGRAM, FLEXI_CANCELLATION for Sofa". An item
     * with no service map gives "null for Sofa".
     */
    fun logVasProductConfirmed(cartDataUiState: UiState<CartDataDto>?, screenName: String) {
        if (cartDataUiState is UiState.Success && cartDataUiState.data != null) {
            val cartData = cartDataUiState.data!!

            val isMixCart =
                cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true &&
                    cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true
            val isOnlyRevampedBuyCart =
                cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true &&
                    cartData.cart?.rentCart?.rentalCartItems?.isEmpty() == true
            val isOnlyRevampedSubCart =
                cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true &&
                    cartData.cart?.buyCart?.buyCartItems?.isEmpty() == true

            Events.sendEvent(
                this,
                screenName,
                "VAS Products Confirmed",
                hashMapOf(
                    "total_cart_value" to cartData.cart?.total?.value,
                    "buy_cart_value" to cartData.cart?.buyCart?.total?.value,
                    "rent_cart_value" to cartData.cart?.rentCart?.total?.value,
                    "rent_products" to if (cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true) {
                        cartData.cart?.rentCart?.rentalCartItems?.joinToString { it?.valueAddedServices?.keys?.joinToString() + " for " + it?.product?.name }
                    } else null,
                    "buy_products" to if (cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true) {
                        cartData.cart?.buyCart?.buyCartItems?.joinToString { it?.valueAddedServices?.keys?.joinToString() + " for " + it?.product?.name }
                    } else null,
                ),
            )
        }
    }

    // ==================== Analytics ====================

    fun logVasEditPageOpened(type: String, data: CartDto, screenName: String, vasKey: String) {
        // Distinct lines of product across the buy and rent carts
        val linesOfProduct = mutableSetOf<String>()
        // Here rent_products and buy_products list each item's line of product, with "null" for
        // items that have none. VAS_type maps the two known service keys to "fcp" and "flexi" and
        // any other key to "".
        data.buyCart?.buyCartItems?.forEach { dto -> dto?.lineOfProduct?.let { linesOfProduct.add(it) } }
        data.rentCart?.rentalCartItems?.forEach { dto -> dto?.lineOfProduct?.let { linesOfProduct.add(it) } }

        Events.sendEvent(this, screenName, "VAS Edit Page Opened", hashMapOf(
            "lineofproduct" to linesOfProduct.joinToString(),
            "total_cart_value" to data.total?.value,
            "buy_cart_value" to data.buyCart?.total?.value,
            "rent_cart_value" to data.rentCart?.total?.value,
            "no_of_rent_oos_products" to (data.rentCart?.rentalCartItems?.count { it?.isOutOfStock == true } ?: 0),
            "no_of_buy_oos_products" to (data.buyCart?.buyCartItems?.count { it?.isOutOfStock == true } ?: 0),
            "rent_products" to if (data.rentCart?.rentalCartItems?.isNotEmpty() == true) data.rentCart?.rentalCartItems?.joinToString { it?.lineOfProduct.toString() } else null,
            "buy_products" to if (data.buyCart?.buyCartItems?.isNotEmpty() == true) data.buyCart?.buyCartItems?.joinToString { it?.lineOfProduct.toString() } else null,
            "VAS_type" to when (vasKey) { "BRABEVEX_CARE_PROGRAM" -> "fcp"; "FLEXI_CANCELLATION" -> "flexi"; else -> "" }
        ))
    }

    /**
     * Unlike the other events, the fcp and flexi lists here hold the ids of the service entries
     * themselves, not product ids. A null cart sends null values and zero counts.
     */
    fun logOffersPageOpened(type: String, data: CartDto?) {
        // Ids of the value added services attached to the cart items
        val fcpProducts = mutableListOf<String>()
        val flexiProducts = mutableListOf<String>()
        data?.buyCart?.buyCartItems?.forEach { dto ->
            if (dto?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                dto.valueAddedServices!!["BRABEVEX_CARE_PROGRAM"]?.id?.let { fcpProducts.add(it.toString()) }
            }
            if (dto?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                dto.valueAddedServices!!["FLEXI_CANCELLATION"]?.id?.let { flexiProducts.add(it.toString()) }
            }
        }
        data?.rentCart?.rentalCartItems?.forEach { dto ->
            if (dto?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                dto.valueAddedServices!!["BRABEVEX_CARE_PROGRAM"]?.id?.let { fcpProducts.add(it.toString()) }
            }
            if (dto?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                dto.valueAddedServices!!["FLEXI_CANCELLATION"]?.id?.let { flexiProducts.add(it.toString()) }
            }
        }

        // action_type is "remove_offer" when the chosen side already has a non-empty coupon code,
        // "add_offer" otherwise, and "" for types other than "rental" or "buy".
        Events.sendEvent(this, "Offers Listing Page", "Offers and Discounts Page Opened", hashMapOf(
            "total_cart_value" to data?.total?.value,
            "buy_cart_value" to data?.buyCart?.total?.value,
            "rent_cart_value" to data?.rentCart?.total?.value,
            "no_of_rent_oos_products" to (data?.rentCart?.rentalCartItems?.count { it?.isOutOfStock == true } ?: 0),
            "no_of_buy_oos_products" to (data?.buyCart?.buyCartItems?.count { it?.isOutOfStock == true } ?: 0),
            "action_type" to when (type) {
                "rental" -> if (data?.rentCart?.appliedCoupon?.appliedCouponCode?.isNotEmpty() == true) "remove_offer" else "add_offer"
                "buy" -> if (data?.buyCart?.appliedCoupon?.appliedCouponCode?.isNotEmpty() == true) "remove_offer" else "add_offer"
                else -> ""
            },
            "fcp_added_products" to (fcpProducts.takeIf { it.isNotEmpty() }?.joinToString()),
            "flexi_added_products" to (flexiProducts.takeIf { it.isNotEmpty() }?.joinToString()),
            "fcp_added_products_qty" to fcpProducts.size,
            "flexi_added_products_qty" to flexiProducts.size,
            "buy_offer_config" to data?.buyCart?.appliedCoupon?.appliedCouponCode,
            "rent_offer_config" to data?.rentCart?.appliedCoupon?.appliedCouponCode
        ))
    }

    /**
     * The product tag is converted with toLineOfProduct, and stock_flag is "oos" for out-of-stock
     * items and "available" otherwise.
     */
    fun logProductWishlisted(item: CartGenericItem, screenName: String) {
        val lob = item.productTag.toLineOfProduct()
        Events.sendEvent(this, screenName, "Product Wishlisted", hashMapOf(
            "product_id" to item.productId,
            "lineofproduct" to lob,
            "stock_flag" to if (item.isOutOfStock) "oos" else "available",
            "tenure_selected" to item.tenure
        ))
    }

    /**
     * Same attributes as the wishlist event, plus source, which repeats the screen name.
     */
    fun logProductDeleted(item: CartGenericItem, screenName: String) {
        val lob = item.productTag.toLineOfProduct()
        Events.sendEvent(this, screenName, "Product Deleted", hashMapOf(
            "product_id" to item.productId,
            "lineofproduct" to lob,
            "stock_flag" to if (item.isOutOfStock) "oos" else "available",
            "tenure_selected" to item.tenure,
            "source" to screenName
        ))
    }


    /** Sends the "Proceed to Checkout" analytics event using the loaded cart contents. */
    private fun logCheckoutEvent(uiState: UiState.Success<CartDataDto>?) {
        // Returns without sending when there is no Success state or no data. Each rent entry reads
        // "name;quantity;tenure;id" and each buy entry "name;quantity;id".
        val data = uiState?.data ?: return
        val flexiProductIds = ArrayList<String>()
        val fcpProductIds = ArrayList<String>()
        data.cart?.buyCart?.buyCartItems?.let { items ->
            for (item in items) {
                if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) item.product?.id?.let { fcpProductIds.add(it) }
                if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) item.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        data.cart?.rentCart?.rentalCartItems?.let { items ->
            for (item in items) {
                if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) item.product?.id?.let { fcpProductIds.add(it) }
                if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) item.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        val lineOfProducts = mutableSetOf<String>()
        data.cart?.buyCart?.buyCartItems?.forEach { item ->
            item?.lineOfProduct?.let { lineOfProducts.add(it) }
        }
        data.cart?.rentCart?.rentalCartItems?.forEach { item ->
            item?.lineOfProduct?.let { lineOfProducts.add(it) }
        }
        Events.sendEvent(
            this,
            "Cart Page",
            "Proceed to Checkout",
            hashMapOf(
                "lineofproduct" to lineOfProducts.joinToString(),
                "total_cart_value" to data.cart?.total?.value,
                "buy_cart_value" to data.cart?.buyCart?.total?.value,
                "rent_cart_value" to data.cart?.rentCart?.total?.value,
                "flexi_added_products" to flexiProductIds.takeIf { it.isNotEmpty() }?.joinToString(),
                "flexi_added_products_qty" to flexiProductIds.size,
                "fcp_added_products" to fcpProductIds.takeIf { it.isNotEmpty() }?.joinToString(),
                "fcp_added_products_qty" to fcpProductIds.size,
                "rent_products" to data.cart?.rentCart?.rentalCartItems.takeIf { !it.isNullOrEmpty() }?.joinToString {
                    "${it?.product?.name};${it?.quantity};${it?.tenure};${it?.product?.id}"
                },
                "buy_products" to data.cart?.buyCart?.buyCartItems.takeIf { !it.isNullOrEmpty() }?.joinToString {
                    "${it?.product?.name};${it?.quantity};${it?.product?.id}"
                },
                "buy_offer_config" to data.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                "rent_offer_config" to data.cart?.rentCart?.appliedCoupon?.appliedCouponCode
            )
        )
    }

    /** Logs the analytics event for a tenure change on a rental cart item. */
    internal fun logTenureChangeEvent(cartItem: CartRentItem, newTenure: TenureCardData) {
        // The old tenure comes from the cart item, and the new tenure, discount and savings come
        // from the chosen tenure card.
        Events.sendEvent(
            this,
            "Cart Page",
            "Cart Tenure Selected",
            hashMapOf(
                "product_id" to cartItem.productId,
                "old_tenure_selected" to cartItem.tenure,
                "new_tenure_selected" to newTenure.tenure,
                "tenure_discount" to newTenure.discountPercentage,
                "total_savings" to newTenure.totalSavings.value
            )
        )
    }

    /** Logs the analytics event for opening the rental tenure selector on a cart item. */
    internal fun logTenureSelectorEvent(cartItem: CartRentItem, selectedTenure: TenureCardData) {
        // Price, tenure, discount and savings all come from the given tenure card; vertical is
        // always "rent".
        Events.sendEvent(
            this,
            "Cart Page",
            "Cart Tenure Selector Opened",
            hashMapOf(
                "final_price" to selectedTenure.monthlyRental,
                "strike_price" to selectedTenure.strikedPrice,
                "tenure_selected" to selectedTenure.tenure,
                "vertical" to "rent",
                "product_id" to cartItem.productId,
                "tenure_discount" to selectedTenure.discountPercentage,
                "total_savings" to selectedTenure.totalSavings.value,
                "stock_flag" to if (cartItem.isOutOfStock) "oos" else "available"
            )
        )
    }


    /**
     * Returns without sending for a null cart; otherwise it sends "Cart Viewed" with the final
     * `true` flag passed through to Events.sendEvent.
     */
    fun logEvent(cartData: CartDataDto?) {
        cartData ?: return
        val flexiAddedProducts = arrayListOf<String>()
        val fcpAddedProducts = arrayListOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach { cartItem ->
            if (cartItem?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                cartItem.product?.id?.let(fcpAddedProducts::add)
            }
            if (cartItem?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                cartItem.product?.id?.let(flexiAddedProducts::add)
            }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach { cartItem ->
            if (cartItem?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                cartItem.product?.id?.let(fcpAddedProducts::add)
            }
            if (cartItem?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                cartItem.product?.id?.let(flexiAddedProducts::add)
            }
        }
        // "empty_cart" needs both item lists present and empty. A null rent list with an empty buy
        // list still gives "products_in_cart".
        val status = if (cartData.cart?.rentCart?.rentalCartItems?.isEmpty() == true && cartData.cart?.buyCart?.buyCartItems?.isEmpty() == true) {
            "empty_cart"
        } else {
            "products_in_cart"
        }

        // The lines of product are collected into a set, buy first, so duplicates count once.
        val lineOfProducts = mutableSetOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach {
            if (it?.lineOfProduct != null) {
                lineOfProducts.add(it.lineOfProduct!!)
            }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach {
            if (it?.lineOfProduct != null) {
                lineOfProducts.add(it.lineOfProduct!!)
            }
        }

        // <editor-fold defaultstate="collapsed" desc="Buy New Prepared Data">
        val buyNewProducts = cartData.cart?.buyCart?.buyCartItems?.filter { it?.lineOfProduct?.toLineOfProductEnum() == LineOfProduct.BUY_NEW }
        // Buy items are split by the enum from toLineOfProductEnum into new and refurbished lists,
        // each with its own out-of-stock subset. Items of any other line of product fall in
        // neither.
        val buyNewOOSProducts = buyNewProducts?.filter { it?.isOutOfStock == true }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Buy Refurbished Prepared Data">
        val buyRefurbished = cartData.cart?.buyCart?.buyCartItems?.filter { it?.lineOfProduct?.toLineOfProductEnum() == LineOfProduct.BUY_REFURBISHED }
        val buyRefurbishedOOS = buyRefurbished?.filter { it?.isOutOfStock == true }
        // </editor-fold>

        Events.sendEvent(
            this@CartActivity,
            "Cart Page",
            "Cart Viewed",
            hashMapOf(
                "lineofproduct" to lineOfProducts.joinToString(),
                "total_cart_value" to cartData.cart?.total?.value,
                "rent_cart_value" to cartData.cart?.rentCart?.total?.value,
                "rent_products" to if (cartData.cart?.rentCart?.rentalCartItems.isNullOrEmpty()) null else cartData.cart?.rentCart?.rentalCartItems?.joinToString { it?.product?.id ?: "" },
                "no_of_rent_oos_products" to (cartData.cart?.rentCart?.rentalCartItems?.filter { it?.isOutOfStock == true }?.size ?: 0),
                "rent_oos_products" to if (cartData.cart?.rentCart?.rentalCartItems.isNullOrEmpty()) null else cartData.cart?.rentCart?.rentalCartItems?.filter { it?.isOutOfStock == true }?.joinToString { it?.product?.id ?: "" },
                "buy_cart_value" to cartData.cart?.buyCart?.total?.value,
                "buy_new_products" to if (buyNewProducts.isNullOrEmpty()) null else buyNewProducts.joinToString { it?.product?.id ?: "" },
                "no_of_buy_new_oos_products" to (buyNewOOSProducts?.size ?: 0),
                "buy_new_oos_products" to if (buyNewOOSProducts.isNullOrEmpty()) null else buyNewOOSProducts.joinToString { it?.product?.id ?: "" },
                "buy_refurb_products" to if (buyRefurbished.isNullOrEmpty()) null else buyRefurbished.joinToString { it?.product?.id ?: "" },
                "no_of_buy_refurb_oos_products" to (buyRefurbishedOOS?.size ?: 0),
                "buy_refurb_oos_products" to if (buyRefurbishedOOS.isNullOrEmpty()) null else buyRefurbishedOOS.joinToString { it?.product?.id ?: "" },
                "cart_status" to status,
                "flexi_added_products" to if (flexiAddedProducts.isNotEmpty()) flexiAddedProducts.joinToString() else null,
                "flexi_added_products_qty" to flexiAddedProducts.size,
                "fcp_added_products" to if (fcpAddedProducts.isNotEmpty()) fcpAddedProducts.joinToString() else null,
                "fcp_added_products_qty" to fcpAddedProducts.size,
                "ncemi_displayed" to (cartData.cart?.emiEligibility?.isEligible == true ?: false),
                "tenure_selected" to if (cartData.cart?.rentCart?.rentalCartItems.isNullOrEmpty()) null else cartData.cart?.rentCart?.rentalCartItems?.map {
                    // Null tenures are dropped before averaging, so rent items that all lack a
                    // tenure give NaN, while a null or empty rent list sends null.
                    it?.tenure
                }?.filterNotNull()?.average()
            ),
            true
        )
    }

    /**
     * Shows the city picker as a dialog fragment under a fixed tag.
     */
    fun showCities() {
        CitySelectionFragment().show(supportFragmentManager, "CitySelectionFragment")
    }

    /**
     * Logged-in users go to the wishlist; everyone else goes to login.
     */
    fun navigateToWishList() {
        if (Preferences.getLoggedInUser() != null) {
            startActivity(Intent(this, WishListActivity::class.java))
        } else {
            navigateToLoginScreen()
        }
    }

    private fun navigateToLoginScreen() {
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task and clears the current
        // one, so this activity is no longer on the back stack.
        val intent = Intent(this, LoginV2Activity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /** The legacy cart (cart/CartFragment) hosted here: the screen's title is the cart's. */
    fun setupCart() {
        // Only the window title changes, set from the addon_cart string resource.
        title = getString(R.string.addon_cart)
    }
}
