package com.brabevex.android.cart

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.databinding.ActivityCartBinding
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.CT
import com.brabevex.android.events.Events
import com.brabevex.android.events.FireFlyType
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AppDeepLink("cart","my/offers","cart/summary")
@WebDeepLink("cart","my/offers","cart/summary")
class CartActivity : AppCompatActivity() {
    lateinit var binding : ActivityCartBinding
    lateinit var navController : NavHostController
    lateinit var cartDataSource : CartNetworkDataSource
    private var toastJob : Job? = null
    private lateinit var routeFromIntent: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setLightStatusBarColor(this,R.color.white,R.color.white)

        toastJob?.cancel()
        toastJob = lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns there. Toasts, token handling and checkout therefore never fire while the
            // activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Destructuring is positional. The names bind in the order of the emitted value's
                // components, so reordering those components changes which flag drives which
                // action.
                getViewModel().cartActivityOnCreateLdCT.collect { (isLoading, emiError, isAgoraTokenExpired, isAgoraException, onCheckout, onWishListChecked, cartsData) ->
                    // Empty-cart event and loader
                    getViewModel().logEmptyCartScreenViewedEvent(cartsData,this@CartActivity,isLoading)
                    if (isLoading) {
                        binding.custProgressBar.show()
                    } else {
                        binding.custProgressBar.dismiss()
                    }
                    if (emiError == true) {
                        val text =
                            this@CartActivity.resources.getString(R.string.something_went_wrong)
                        Toast.makeText(this@CartActivity, text, Toast.LENGTH_LONG).show()
                    }
                    // IS AGORA TOKEN EXPIRY
                    if( isAgoraTokenExpired == true) {
                            Debug.d("TOKEN","token expired")
                        TokenExpired.onTokenExpired(this@CartActivity)
                    }
                    if( isAgoraException == true) {
                        TokenExpired.onLoginWithOTP(this@CartActivity)
                    }
                    // A null flag counts as false, so checkout starts only on an explicit true.
                    if( onCheckout == true) {
                        onCheckoutCartFromActivity(cartsData)
                    }

                    if( onWishListChecked == true) {
                        onWishListCheck(this@CartActivity)
                    }

                }
            }
        }

        // Falls back to an empty string when the extra is missing. The lateinit route is then
        // always set before the check near the end of onCreate.
        intent?.getStringExtra("CART_ROUTE")?.also {
            routeFromIntent = it
        } ?: run {
            routeFromIntent = ""
        }

        cartDataSource = Furlink.cartNetworkDataSource
        // appState is null unless the application is an AgoraApplication. Every later use goes
        // through safe calls.
        val appState =
            when (val application = application) {
                is AgoraApplication -> {
                    application.appState
                }
                else -> {
                    null
                }
            }

        val activity = this
        val state =appState
        // Registered during onCreate, since registration must happen before the activity is
        // STARTED. On RESULT_OK it reloads the cart, using "1" and Const.DEFAULT_PIN_CODE when
        // appState or its values are missing.
        val automaticallyLaunchWhatsappActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                activity.getViewModel().getCartData(
                    Furlink.cartNetworkDataSource,
                    state?.cityId?.value?.toString() ?: "1",
                    state?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
                )
            }
        }

        getViewModel().cartData.observe(this@CartActivity) { value->
            when(value){

                is UiState.Failure -> {
                    binding.custProgressBar.dismiss()
                    showNetworkError()
                    logCartPageErrorEvent(value.networkError,appState)
                }

                else -> {
                }
            }

            // Loader and empty-cart message
            when (value) {
                is UiState.Loading -> {
                    binding.custProgressBar.show()
                }
                is UiState.Success -> {
                    binding.custProgressBar.dismiss()
                    // A null or empty error is replaced by the marker "emptyCart", so a Success
                    // never leaves this value blank.
                    Atomic.emptyCartErrorMessage.value = if (value.data?.emptyCartError.isNullOrEmpty()) "emptyCart" else value.data?.emptyCartError
                }
                is UiState.Failure -> {
                    binding.custProgressBar.dismiss()
                }
                else -> {}
            }

            // LOG CART VIEW EVENT ON SUCCESS
            if (value is UiState.Success && Atomic.tempTransactionFireOnceOnSuccessTaskRun.value) {
                Atomic.tempTransactionFireOnceOnSuccessTaskRun.value = false

            when(value){
                is UiState.Success ->{
                    if(appState?.user?.value == null ){
                        CT.setUserProperties(appState)
                    }

                    CT.updateCartProductType(value.data)
                    var totalCount=0
                    // Only transactions whose root is selected_for_checkout count, and a null
                    // selection counts as unselected. A product item adds its quantity (1 when
                    // null), and any other item adds 1.
                    value.data?.brabevex_cart_summary?.items_summary?.transactions?.filter { it.root?.selected_for_checkout?:false }?.forEach { transaction ->
                        transaction?.cart_item_sections?.forEach transaction@{ cartData ->
                            cartData?.items?.forEach { item ->
                                if (item is CartData.ProductItem) {
                                    totalCount += ((item.quantity) ?: 1).toInt()
                                    // The transaction@ label sits on the section loop, so this
                                    // leaves only the current section, after its quantity was
                                    // already added. For example, a section holding quantity 2
                                    // without an inventory id and then quantity 3 adds 2 and skips
                                    // the 3.
                                    if (item.main_product?.inventory_item_id == null)  return@transaction
                                } else {
                                    totalCount += 1
                                }
                            }
                        }
                    }
                    // Kept as BigDecimal and read back with toInt(), so the value sent as
                    // no_of_products equals totalCount.
                    val itemCountDecimal = totalCount.toBigDecimal()

                    value.data?.brabevex_cart_summary?.items_summary?.transactions?.filter { it.root?.selected_for_checkout?:false }?.forEach { transaction_data->
                        if(!transaction_data.cancellation_charges.isNullOrEmpty()){
                            var event  = CTCommon.ComplexHashMap()
                            event["product_level-transaction-products"] = CTCommon.getcartProductsList(transaction_data)
                            event.put(CTCommon.cartEvents.crn_number.toString(),transaction_data.reference_no.toString())
                            // The second toString() turns a null into the text "null", which is
                            // why the check below also compares against "null" before falling back
                            // to transaction_type.
                            var transaction_type = transaction_data.dynamic_action_details?.actions?.toString().toString()
                            if ( transaction_type.isNullOrEmpty() || "null" == transaction_type ){
                                transaction_type = transaction_data.transaction_type.toString()
                            }
                            event.put(CTCommon.cartEvents.transaction_type.toString(),CTCommon.getType(transaction_type))
                            event.put(CTCommon.cartEvents.cancellation_amount.toString(),transaction_data.cancellation_charges)
                            // When the pin code is missing this sends the text "null". pin_code is
                            // always sent as "0".
                            event.put(CTCommon.common_keys.zip_code.toString(),appState?.pinCode?.value.toString())
                            event.put("pin_code","0")
                            Log.e("Cancellation","cancellationcharges event"+event)
                            CT.track("Cancellation Charges Check Opened",event)
                        }
                    }

                    val inventoryItemIds = listOf<String>()

                    // FireFly cart view event
                    com.brabevex.android.events.CT.logFireFlyEvent(
                        "cart_view",
                        com.brabevex.android.events.FireFlyType.CART,
                        CTCommon.ComplexHashMap().apply {
                            put("call_source", FireFlyType.APP.value)
                            put("vertical_id", inventoryItemIds)
                            put("sku_id", inventoryItemIds)
                            put("vertical_type", inventoryItemIds)
                            put("no_of_products",itemCountDecimal.toInt())
                            put("cart_value", value.data?.total?:  BigDecimal.ZERO)
                        }
                    )

                        // Non-empty cart_items_lite selects the version-one event. Otherwise the
                        // version-three event is built from cart_items and the transactions.
                        if (!value.data?.cart_items_lite.isNullOrEmpty()) {
                            getViewModel().sendVersionOneCtCartViewEvent(
                                userId = appState?.user?.value,
                                totalCount = value.data?.cart_items_lite?.size ?: 0,
                                totalQuantity = value.data?.cart_items_lite?.mapNotNull { (it.quantity ?: BigDecimal.ZERO) as? Int }?.sum() ?: 0,
                                cartValueAfterDiscounts = value.data?.brabevex_cart_summary?.total_summary?.total_amount
                                    ?: BigDecimal.ZERO,
                                cartValueBeforeDiscounts = value.data?.brabevex_cart_summary?.total_summary?.net_amount
                                    ?: BigDecimal.ZERO,
                                isUserLogIn = (appState?.user?.value?.id ?: 0) > 0,
                                cartItemsData = value.data?.cart_items_lite ?: emptyList(),
                            )
                        }else{
                            getViewModel().sendVersionThreeCTCartViewEvent(
                                userId = appState?.user?.value,
                                totalCount = value.data?.cart_items?.size ?: 0,
                                totalQuantity = value.data?.cart_items?.mapNotNull { (it.quantity ?: BigDecimal.ZERO) as? Int }?.sum() ?: 0,
                                cartValueAfterDiscounts = value.data?.brabevex_cart_summary?.total_summary?.total_amount
                                    ?: BigDecimal.ZERO,
                                cartValueBeforeDiscounts = value.data?.brabevex_cart_summary?.total_summary?.net_amount
                                    ?: BigDecimal.ZERO,
                                isUserLogIn = (appState?.user?.value?.id ?: 0) > 0,
                                transactions = value.data?.brabevex_cart_summary?.items_summary?.transactions
                                    ?: emptyList(),
                                isAddOnApplied = value.data?.add_ons?.any { it.addOn_items?.any { it?.selected == true } == true }
                                    ?: false
                            )
                        }
                }
                else -> {

                }
            }

            }


        }

        getViewModel().addItemLiveData.observe(this) {
            if(it?.status== Status.SUCCESS){
                Toast.makeText(this.baseContext,"Item(s) added to Wishlist Successfully",Toast.LENGTH_SHORT).show()
                // After a successful add, the wishlist is fetched again.
                getViewModel().getWishList(Furlink.wishListNetworkDataSource).observe(this){

                }
            }
        }
        getViewModel().whatsappConsentLiveData.observe(this){
            when(it) {
                is UiState.Failure -> {

                }

                is UiState.Loading -> {
                }

                is UiState.Success -> {
                    // The consent event is sent only when both success and auto_optin are true;
                    // null counts as false for both.
                    if(it.data?.success == true){
                        if(it.data?.auto_optin == true) {
                            Debug.d("AUTOCONSENT", "AUTOCONSENT")
                            CT.updateWhatsappConsent(userId = appState?.user?.value?.id)
                            CT.track(
                                "Cart Auto Consent", CTCommon.ComplexHashMap().apply {
                                    put(
                                        "recovery_whatsapp_consent", true
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }


        binding.cartComposeView.setContent {
            val cartDataState by getViewModel().cartData.observeAsState()
            val recommendedState = getViewModel().recommendedItems.observeAsState()
            val addOnsState = getViewModel().addOnsState.observeAsState()
            val orderSummaryData = getViewModel().orderSummaryData.observeAsState()
            val cartSummaryData = getViewModel().cartSummaryData.observeAsState()
            // navController is assigned inside composition, and the deep-link navigation at the
            // end of onCreate reads it.
            navController = rememberNavController()
            val paymentId = getViewModel().paymentId.observeAsState()
            val pinCode = appState?.pinCode?.observeAsState()
            val user = appState?.user?.observeAsState()

            val whatsAppConsent = getViewModel().whatsappConsentLiveData.observeAsState()

            val movDataState = remember { mutableStateOf<MovDialogData?>(null) }
            val movDialog = remember{ mutableStateOf<MovDialogData?>(null) }
            val minTenureData = remember{ mutableStateOf<MinTenureDialogData?>(null) }
            val view = LocalView.current

            // Reloads the cart whenever the user or the pin code changes
            LaunchedEffect(key1 = user?.value?.id?.toString() + pinCode?.value , block = {
                val currentUser = appState?.user?.value
                val currentPinCode = appState?.pinCode?.value

                if (!isBrabevexEmployee(currentUser))
                    getViewModel().getCartSummary(currentUser, currentPinCode)
                when {
                    // A valid user with a pin code loads by user id. Otherwise a non-zero pin code
                    // loads a guest cart with an empty id, and a null or zero pin code loads
                    // nothing.
                    currentUser?.isValidUser() == true && currentPinCode != null -> {
                        getViewModel().getCartData(
                            cartDataSource,
                            currentUser.id?.toString() ?: "1",
                            currentPinCode.toString(),
                            ProductVertical.CART_VIEW
                        )
                    }

                    currentPinCode != 0 && currentPinCode != null -> {
                        getViewModel().getCartData(
                            cartDataSource,
                            "",
                            currentPinCode.toString()
                        )
                    }
                }
                if(!isBrabevexEmployee(currentUser)) {

                    getViewModel().getWhatsAppConsent()

                }else{

                    // Employees get the consent removed instead of fetched, and they also skip the
                    // cart summary above.
                    getViewModel().removeWhatsAppConsent()
                }
            })
            when(cartDataState) {
                is UiState.Success -> {
                    // This dialog, fed by movDataState, shows only while the cart state is
                    // Success. The movDialog dialog below is shown in any state.
                    if (movDataState.value != null) {
                        Dialog(onDismissRequest = { movDataState.value = null },
                            properties = DialogProperties(usePlatformDefaultWidth = false))
                        {
                            MovDialogVM(movDataState, inventoryId = null)
                        }
                    }
                }
                else -> {

                }
            }
            val closeMovDailog = {
                movDialog.value = null
            }
            val closeMinTenureDialog = {
                minTenureData.value = null
            }
            // Closes the dialog first, then continues checkout with fromMainScreen set to false.
            val proceedMinTenure = {
                minTenureData.value = null
                (this@CartActivity).getViewModel().checkOutMainScreenData( cartDataViewModel = cartDataState, context = this@CartActivity,furlCreditEligibility = movDialog, view = view, fromMainScreen = false)
            }
            movDialog.value?.let { movDialogData ->
                logMovEvents("MOV Check Opened", movDialog.value?.openedFromScreenName ?: "")
                Dialog(onDismissRequest = { closeMovDailog() },
                    properties = DialogProperties(usePlatformDefaultWidth = false))
                {
                    MovDialogVM(movDialogData, closeMovDailog)
                }
            }
            minTenureData.value?.let { minTenureDialogData ->
                Events.sendEvent(this@CartActivity, "Cart Page", "Min Tenure Check Opened", HashMap())
                Dialog(
                    onDismissRequest = { closeMinTenureDialog() }, properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    MinTenureVM(minTenureDialogData, proceedMinTenure, closeMinTenureDialog)
                }
            }
            NavHost(
                navController = navController,
                startDestination = CartScreen.MainScreen.route,
                builder ={
                    goToCartNavGraph(
                        cartDataState,
                        pinCode,
                        recommendedState,
                        movDataState,
                        addOnsState,
                                this@CartActivity,
                                launcher = automaticallyLaunchWhatsappActivity,
                                appState=appState,
                        orderSummaryData = orderSummaryData,
                        cartSummaryData = cartSummaryData,
                        view = view,
                        movDialog = movDialog,
                        minTenureData = minTenureData,
                        paymentIdData = paymentId,
                        whatsAppConsentLiveData = whatsAppConsent)
                }
            )
        }

        // Navigation runs only when a route came in through the CART_ROUTE extra. Any exception is
        // printed instead of ending the activity.
        if(routeFromIntent.isNotEmpty())
        try {
            navController.navigate(routeFromIntent){
                // Only the main route gets popUpToTop applied, so navigating to it does not stack
                // the main screen over itself.
                if(routeFromIntent == CartScreen.MainScreen.route){
                    popUpToTop(navController)
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

    }
}
