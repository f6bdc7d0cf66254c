/*
 * Runs the payment screen's backend calls through PaymentUseCase and publishes each result as
 * LiveData for the UI to observe. Each request method launches a coroutine on an IO scope, checks
 * `response.status`, and posts data on SUCCESS or an ErrorUi on ERROR; other statuses are ignored.
 * Every order-creation method reports only through the shared `_canProceedToPaymentGateway` flag
 * and an `onFailure` callback, and that flag is paired with the Dortarix order for combined
 * observation. All launched work belongs to `viewModelJob`, which `onCleared` cancels, so results
 * stop arriving once the ViewModel is cleared. Two small helpers read the advertising ID and a
 * local IPv4 address.
 */
package com.brabevex.vittie.ui.payment

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.vittie.domain.PaymentUseCase
import com.brabevex.vittie.domain.model.bincheck.BinDataV2
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.model.payment.RazorpayPostPayment
import com.brabevex.vittie.domain.model.paymentconfig.AppliedCoupon
import com.brabevex.vittie.domain.model.paymentconfig.DeviceParameters
import com.brabevex.vittie.domain.model.paymentconfig.PayloadMetaProduct
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.model.paymentconfig.Product
import com.brabevex.vittie.domain.model.paymentconfig.RenewalTransactionBody
import com.brabevex.vittie.domain.model.paymentconfig.TransactionBodyAutopay
import com.brabevex.vittie.domain.model.paymentconfig.TtoOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdRenewalOrderBody
import com.brabevex.vittie.domain.model.verifyvpa.VerifyVpa
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.network.model.PairMediatorLiveData
import com.brabevex.vittie.network.model.Status
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `useCase` is a mutable internal property, so the backend gateway can be replaced after
 * construction; every request method reads it at launch time.
 */
class PaymentViewModel(internal var useCase: PaymentUseCase) : ViewModel() {

    private val _paymentInfo = MutableLiveData<PaymentInfo>()
    /**
     * ErrorUi codes used below: 1 for payment info, 2 for card BIN checks (autopay included), 3
     * for Razorpay confirmation, 4 for Dortarix order creation, and 5 for VPA verification.
     */
    internal val _errorMessage = MutableLiveData<ErrorUi>()
    /**
     * Fed by confirmRazorpayPayment, kept apart from the autopay stream so each flow's observer
     * only sees its own confirmation.
     */
    internal val _razorpayPostPayment = MutableLiveData<RazorpayPostPayment>()
    /**
     * Filled by confirmRazorpayAutopayPayment from either the status check or the plain
     * confirmation call, depending on whether a status was given.
     */
    internal val _razorpayPostAutopayPayment = MutableLiveData<RazorpayPostPayment>()
    /**
     * Cleared by resetDortarixOrder, which writes `.value` directly, so that reset must happen on
     * the main thread.
     */
    private val _dortarixOrder = MutableLiveData<DortarixOrder>()


    // initialize the coroutine job with Dispatcher.IO to insure not to block the main thread
    internal var viewModelJob = Job()
    /**
     * Because coroutines run on IO, every LiveData write inside them uses postValue, and UI
     * callbacks are switched to Dispatchers.Main explicitly.
     */
    internal var coroutineScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    val paymentInfo: LiveData<PaymentInfo> get() = _paymentInfo
    val errorMessage: LiveData<ErrorUi> get() = _errorMessage
    val razorpayPostPayment: LiveData<RazorpayPostPayment> get() = _razorpayPostPayment
    val razorpayPostAutopayPayment: LiveData<RazorpayPostPayment> get() = _razorpayPostAutopayPayment
    val dortarixOrder: LiveData<DortarixOrder> get() = _dortarixOrder
    /**
     * Nullable because the ERROR branch also posts `response.data`, which may be null, so
     * observers must handle a null BIN result.
     */
    private val _cardBinCheck = MutableLiveData<BinDataV2?>()
    val cardBinCheck : LiveData<BinDataV2?> get() = _cardBinCheck
    private val _cardBinCheckAutopay = MutableLiveData<BinDataV2?>()
    val cardBinCheckAutopay : LiveData<BinDataV2?> get() = _cardBinCheckAutopay
    /**
     * Holds the verification data with the server message; it is posted on both SUCCESS and ERROR,
     * so the message is available even when verification fails.
     */
    private val _verifyVpaCheck = MutableLiveData<Pair<VerifyVpa?,String?>?>()
    val verifyVpaCheck : LiveData<Pair<VerifyVpa?,String?>?> get() = _verifyVpaCheck
    private val _isVerifyVpaCheckLoading = MutableLiveData<Boolean>()
    val isVerifyVpaCheckLoading : LiveData<Boolean> get() = _isVerifyVpaCheckLoading
    /**
     * Shared by all six order-creation methods: true on SUCCESS, false on any other status,
     * including statuses other than ERROR.
     */
    internal val _canProceedToPaymentGateway = MutableLiveData<Boolean>()
    val canProceedToPaymentGateway : LiveData<Boolean> get() = _canProceedToPaymentGateway

    /**
     * Lets one observer react to the gateway flag and the Dortarix order together instead of
     * watching two sources separately.
     */
    val canProceedToPaymentGatewayAndDortarixOrder =
        PairMediatorLiveData(_canProceedToPaymentGateway, _dortarixOrder)

    /**
     * Exposed as mutable, so the UI writes it directly; nothing in this class reads or sets it.
     */
    val paymentOptionToDisplay = MutableLiveData<PaymentOptions?>()

    /**
     * Catches exceptions thrown inside launched blocks and only logs them, so any postValue after
     * the throwing call is skipped and observers get neither data nor an ErrorUi.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Coroutine failed", throwable)
    }


    fun confirmRazorpayPayment(
        razorpayPaymentId: String,
        paymentId: String,
        status: String? = null,
        onSuccess: () -> Unit = {}
    ) {
        coroutineScope.launch(handler) {
            val response = useCase.confirmRazorpayPayment(
                pId = paymentId,
                razorpayPaymentId = razorpayPaymentId,
                status = status
            )
            when (response.status) {
                Status.SUCCESS -> {
                    _razorpayPostPayment.postValue(response.data)
                    // onSuccess runs on the main thread so it can touch views; it is invoked only
                    // on SUCCESS, never on ERROR.
                    withContext(Dispatchers.Main) {
                        onSuccess.invoke()
                    }
                }
                // On ERROR the confirmation LiveData is left unchanged and only the error stream
                // is updated.
                Status.ERROR -> {
                    _errorMessage.postValue(
                        ErrorUi(Constant.FAILURE_CODE_RAZORPAY_CONFIRMATION, message = response.message)
                    )
                }
                else -> {}
            }
        }
    }

    fun confirmRazorpayAutopayPayment(
        razorpayPaymentId: String,
        paymentId: String,
        status: String? = null,
        onSuccess: () -> Unit = {}
    ) {
        coroutineScope.launch(handler) {
            // With a null status only `paymentId` reaches the use case and `razorpayPaymentId` is
            // unused; with any status the same confirmation call as confirmRazorpayPayment is
            // made.
            val response = if (status == null) {
                useCase.checkRazorpayAutopayPaymentStatus(paymentId = paymentId)
            } else {
                useCase.confirmRazorpayPayment(
                    pId = paymentId,
                    razorpayPaymentId = razorpayPaymentId,
                    status = status
                )
            }
            when (response.status) {
                Status.SUCCESS -> {
                    _razorpayPostAutopayPayment.postValue(response.data)
                    withContext(Dispatchers.Main) {
                        onSuccess.invoke()
                    }
                }
                Status.ERROR -> {
                    _errorMessage.postValue(
                        ErrorUi(Constant.FAILURE_CODE_RAZORPAY_CONFIRMATION, message = response.message)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Loads the payment configuration for the given identifier into `paymentInfo`, which
     * downstream screens read before choosing a flow.
     */
    fun getData(identifier: String) {
        coroutineScope.launch(handler) {
            val response = useCase.getPaymentInformation(identifier)
            when (response.status) {
                Status.SUCCESS -> {
                    _paymentInfo.postValue(response.data)
                }
                Status.ERROR -> {
                    _errorMessage.postValue(
                        ErrorUi(Constant.FAILURE_CODE_CONFIG_FETCH, message = response.message)
                    )
                }
                else -> {}
            }
        }
    }

    fun createDortarixOrder(shortlink: String, mode: String, inlineFlag: Boolean?) {
        coroutineScope.launch(handler) {
            val response = useCase.createDortarixOrder(
                shortlink, mode, inlineFlag?.let {
                    if (it) "true" else "false"
                }
            )
            when (response.status) {
                Status.SUCCESS -> _dortarixOrder.postValue(response.data)
                Status.ERROR -> _errorMessage.postValue(
                    ErrorUi(
                        Constant.FAILURE_CODE_DORTARIX_ORDER_CREATION,
                        message = response.message
                    )
                )
                else -> {}
            }
        }
    }

    /**
     * Unlike the confirm and fetch methods, failure here posts no ErrorUi; the caller learns of it
     * only through the false flag and onFailure.
     */
    fun createCheckoutOrder(cartId: String, cityId: String, pinCode: String, onFailure: () -> Unit) {
        coroutineScope.launch(handler) {
            val response = useCase.createCheckoutOrder(cartId, cityId, pinCode)
            if (response.status == Status.SUCCESS) {
                _canProceedToPaymentGateway.postValue(true)
            } else {
                _canProceedToPaymentGateway.postValue(false)
                withContext(Dispatchers.Main) {
                    onFailure.invoke()
                }
            }
        }
    }

    fun createCheckoutOrder(
        cartId: String,
        cityId: String,
        pinCode: String,
        isAutopayPayment: Boolean?,
        instrumentType: String?,
        instrumentProvider: String?,
        deviceParameters: DeviceParameters?,
        onFailure: () -> Unit
    ) {
        coroutineScope.launch(handler) {
            // The autopay body is built only when `isAutopayPayment` is exactly true; null and
            // false both send null, dropping the instrument details.
            val autopay = if (isAutopayPayment == true) TransactionBodyAutopay(
                instrumentType,
                instrumentProvider
            ) else null
            val response = useCase.createCheckoutOrder(cartId, cityId, pinCode, autopay, deviceParameters)
            if (response.status == Status.SUCCESS) {
                _canProceedToPaymentGateway.postValue(true)
            } else {
                _canProceedToPaymentGateway.postValue(false)
                withContext(Dispatchers.Main) {
                    onFailure.invoke()
                }
            }
        }
    }

    /**
     * Builds a RenewalTransactionBody positionally from the payment id, coupon and products, and
     * attaches autopay instrument data under the same true-only rule as createCheckoutOrder.
     */
    fun createRenewalTransaction(
        paymentId: Int,
        products: List<Product>,
        appliedCoupon: AppliedCoupon?,
        isAutopayPayment: Boolean?,
        instrumentType: String?,
        instrumentProvider: String?,
        onFailure: () -> Unit
    ) {
        coroutineScope.launch(handler) {
            val response = useCase.createRenewalTransaction(
                RenewalTransactionBody(
                    paymentId,
                    appliedCoupon,
                    products,
                    if (isAutopayPayment == true) TransactionBodyAutopay(
                        instrumentType,
                        instrumentProvider
                    ) else null
                )
            )
            if (response.status == Status.SUCCESS) {
                _canProceedToPaymentGateway.postValue(true)
            } else {
                _canProceedToPaymentGateway.postValue(false)
                withContext(Dispatchers.Main) {
                    onFailure.invoke()
                }
            }
        }
    }

    fun createUnlmtdRenewalTransaction(
        cityId: Int,
        pinCode: Int,
        cityPlanId: Int,
        subscriptionPlanId: String,
        onFailure: () -> Unit
    ) {
        coroutineScope.launch(handler) {
            // The body is built positionally as (pinCode, cityPlanId, cityId), an order unlike the
            // parameter list, so reordering the constructor must be mirrored here.
            val response = useCase.createUnlmtdRenewalTransaction(
                UnlmtdRenewalOrderBody(pinCode, cityPlanId, cityId), subscriptionPlanId
            )
            if (response.status == Status.SUCCESS) {
                _canProceedToPaymentGateway.postValue(true)
            } else {
                _canProceedToPaymentGateway.postValue(false)
                withContext(Dispatchers.Main) {
                    onFailure.invoke()
                }
            }
        }
    }

    fun createTtoOrder(
        itemIds: List<Int>?,
        compositeItemIds: List<Int>?,
        paymentId: Int,
        products: List<PayloadMetaProduct>?,
        appliedCoupon: AppliedCoupon?,
        onFailure: () -> Unit
    ) {
        coroutineScope.launch(handler) {

            // joinToString uses ", " as its separator and the spaces are then stripped, so [12,
            // 34] becomes "12,34"; a null or empty list sends null.
            val convertedIid : String? = itemIds?.let {
                if(it.isEmpty()) null else it.joinToString().replace(" ","")
            }

            // Composite ids follow the same rule, e.g. [7] gives "7" and an empty list gives null.
            val convertedCiid : String? = compositeItemIds?.let {
                if(it.isEmpty()) null else it.joinToString().replace(" ","")
            }

            val response = useCase.createTtoOrder(
                convertedIid,
                convertedCiid,
                TtoOrderBody(paymentId, products, appliedCoupon)
            )
            if (response.status == Status.SUCCESS) {
                _canProceedToPaymentGateway.postValue(true)
            } else {
                _canProceedToPaymentGateway.postValue(false)
                withContext(Dispatchers.Main) {
                    onFailure.invoke()
                }
            }
        }
    }

    fun createUnlmtdOrder(
        paymentId: Int,
        cityId: Int,
        pinCode: Int,
        cityPlanId: Int,
        deviceParameters: DeviceParameters?,
        onFailure: () -> Unit
    ) {
        coroutineScope.launch(handler) {
            // Positional arguments again follow the constructor's order (paymentId, pinCode,
            // cityPlanId, cityId, deviceParameters), not the method's parameter order.
            val response = useCase.createUnlmtdOrder(
                UnlmtdOrderBody(paymentId, pinCode, cityPlanId, cityId, deviceParameters)
            )
            if (response.status == Status.SUCCESS) {
                _canProceedToPaymentGateway.postValue(true)
            } else {
                _canProceedToPaymentGateway.postValue(false)
                withContext(Dispatchers.Main) {
                    onFailure.invoke()
                }
            }
        }
    }


    /**
     * Marks the gateway as ready without any backend call; postValue makes it safe to call from
     * any thread.
     */
    fun setCanProceedToPaymentGatewayTrue() {
        _canProceedToPaymentGateway.postValue(true)
    }

    /**
     * Writes synchronously with `.value`, so a new order posted afterwards is not overwritten by a
     * pending null.
     */
    fun resetDortarixOrder() {
        _dortarixOrder.value = null
    }

    /**
     * Posts null, so errorMessage observers receive null after a reset and must ignore it.
     */
    fun resetError() {
        _errorMessage.postValue(null)
    }

    fun verifyVpaCheck(vpa: String) {
        // Loading is raised before launch, and every status branch lowers it; an exception inside
        // the coroutine goes to the handler, so the flag is not lowered in that case.
        _isVerifyVpaCheckLoading.postValue(true)
        // This try only guards the launch call itself; failures inside the coroutine are routed to
        // `handler`, not to this catch.
        try {
            coroutineScope.launch(handler) {
                val response = useCase.verifyVpa(vpa)
                when (response.status) {
                    Status.SUCCESS -> {
                        _isVerifyVpaCheckLoading.postValue(false)
                        _verifyVpaCheck.postValue(
                            Pair(response.data,response.message)
                        )
                    }
                    Status.ERROR -> {
                        _isVerifyVpaCheckLoading.postValue(false)
                        // The pair is posted even on ERROR so the verification observer can show
                        // the server message, while the ErrorUi signals the failure separately.
                        _verifyVpaCheck.postValue(
                            Pair(response.data,response.message)
                        )
                        _errorMessage.postValue(
                            ErrorUi(
                                Constant.FAILURE_CODE_VERIFY_VPA_CHECK,
                                message = response.message
                            )
                        )
                    }
                    else -> {
                        _isVerifyVpaCheckLoading.postValue(false)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error occurred while validating card", e)
        }
    }

    /**
     * Passes null as the third use-case argument and no payment or order id; shares
     * `_cardBinCheck` with the four-argument overload.
     */
    private fun checkBinForCardV2(first6Digs: String, configId: String) {
        try {
            coroutineScope.launch(handler) {
                val response = useCase.checkCardValidityV2(first6Digs, configId, null)
                when (response.status) {
                    Status.SUCCESS -> {
                        _cardBinCheck.postValue(response.data)
                    }
                    Status.ERROR -> {
                        _cardBinCheck.postValue(response.data)
                        _errorMessage.postValue(
                            ErrorUi(
                                Constant.FAILURE_CODE_BIN_CHECK,
                                message = response.message
                            )
                        )
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error occurred while validating card", e)
        }
    }

    /**
     * Forwards the ids to the use case in the order (paymentId, orderId), the reverse of this
     * method's own parameters, which is why the public caller uses named arguments.
     */
    private fun checkBinForCardV2(first6Digs: String, configId: String, orderId: String?, paymentId: String?) {
        try {
            coroutineScope.launch(handler) {
                val response = useCase.checkCardValidityV2(first6Digs, configId, null, paymentId, orderId)
                when (response.status) {
                    Status.SUCCESS -> {
                        _cardBinCheck.postValue(response.data)
                    }
                    Status.ERROR -> {
                        _cardBinCheck.postValue(response.data)
                        _errorMessage.postValue(
                            ErrorUi(
                                Constant.FAILURE_CODE_BIN_CHECK,
                                message = response.message
                            )
                        )
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error occurred while validating card", e)
        }
    }

    /**
     * Named arguments map each id onto the matching parameter despite the differing order of the
     * two signatures.
     */
    fun checkCardForValidity(first6Digits: String, configId: String, paymentId: String?, orderId: String?) {
        checkBinForCardV2(first6Digits, configId, paymentId = paymentId, orderId = orderId)
    }

    /**
     * Makes the same use-case call as the two-argument BIN check but writes to the autopay
     * LiveData, so the two card forms don't overwrite each other; errors share the BIN-check code.
     */
    private fun checkBinForCardV2Autopay(first6Digs: String, configId: String) {
        try {
            coroutineScope.launch(handler) {
                val response = useCase.checkCardValidityV2(first6Digs, configId, null)
                when (response.status) {
                    Status.SUCCESS -> {
                        _cardBinCheckAutopay.postValue(response.data)
                    }
                    Status.ERROR -> {
                        _cardBinCheckAutopay.postValue(response.data)
                        _errorMessage.postValue(
                            ErrorUi(
                                Constant.FAILURE_CODE_BIN_CHECK,
                                message = response.message
                            )
                        )
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error occurred while validating card", e)
        }
    }

    fun checkCardForValidity(first6Digits: String, configId: String) {
        checkBinForCardV2(first6Digits, configId)
    }

    fun checkCardForValidityAutopay(first6Digits: String, configId: String) {
        checkBinForCardV2Autopay(first6Digits, configId)
    }


    /**
     * AdvertisingIdClient performs blocking work and must not run on the main thread; any
     * exception, and a null info object, both yield null.
     */
    fun fetchAdId(context: Context): String? {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)?.id
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Walks interfaces in enumeration order and returns the first non-loopback IPv4 address; the
     * `return` inside the inline lambdas exits the whole function at the first match, and null
     * means none was found.
     */
    @Throws(SocketException::class)
    fun getIpv4HostAddress(): String? {
        NetworkInterface.getNetworkInterfaces()?.toList()?.map { networkInterface ->
            networkInterface.inetAddresses?.toList()?.find {
                !it.isLoopbackAddress && it is Inet4Address
            }?.let { return it.hostAddress }
        }
        return null
    }

    /**
     * Cancelling the job stops in-flight requests, so no later postValue or onSuccess/onFailure
     * callback reaches a cleared screen.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    companion object {
        /**
         * Tag shared by every Log.e call in this class.
         */
        internal const val TAG = "PaymentViewModel"
    }
}
