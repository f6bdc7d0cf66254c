/*
 * Holds the state of a no-cost EMI checkout screen and turns it into payment network calls.
 * Callers first store payment data, device parameters, checkout options and bank choices through
 * the setters. Then one create-order method reads that state inside a coroutine on the IO
 * dispatcher and posts true or false to canProceedToPaymentGateway. A non-success status also runs
 * the caller's onFailure on the main thread. Exceptions thrown inside a coroutine go instead to a
 * shared handler that posts a user message to errorMessage. Every coroutine runs under one
 * SupervisorJob, cancelled in onCleared, so one failing call does not cancel its siblings.
 */
package com.brabevex.vittie.ui.nocostemi

import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.PaymentUseCase
import com.brabevex.vittie.domain.model.bincheck.BinDataV2
import com.brabevex.vittie.domain.model.paymentconfig.CheckoutBody
import com.brabevex.vittie.domain.model.paymentconfig.CheckoutOptions
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.DeviceParameters
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem
import com.brabevex.vittie.domain.model.paymentconfig.EmiOptions
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentSummary
import com.brabevex.vittie.domain.model.paymentconfig.RenewalTransactionBody
import com.brabevex.vittie.domain.model.paymentconfig.TransactionBodyAutopay
import com.brabevex.vittie.domain.model.paymentconfig.TtoOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdRenewalOrderBody
import com.brabevex.vittie.network.PaymentService
import com.brabevex.vittie.network.datasource.PaymentNetworkDataSource
import com.brabevex.vittie.network.model.Status.SUCCESS
import com.brabevex.vittie.repository.PaymentRepositoryImpl
import com.brabevex.vittie.ui.model.CartBreakUp
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoCostEmiViewModelPm : ViewModel() {

    val TAG = "NoCostEmiViewModelPm"

    val paymentId = MutableLiveData<String>()
    /**
     * Set only by setDeviceParameters and sent inside CheckoutBody and UnlmtdOrderBody, so it is
     * null in those requests unless the setter ran first.
     */
    private var deviceParameters: DeviceParameters? = null
    /**
     * Set only by setPaymentData. Every create method reads it when its coroutine runs, not when
     * the method is called, so it must be set before any order is created.
     */
    var paymentDetails: PaymentDetails? = null
        private set
    var detailsItem: DetailsItem? = null
        private set
    var paymentSummary: PaymentSummary? = null
        private set
    val errorMessage: LiveData<String> get() = _errorMessage
    /**
     * Written by the coroutine exception handler and by resetError, always through postValue
     * because it is posted from background threads.
     */
    internal val _errorMessage = MutableLiveData<String>()
    private val _emiOptions = MutableLiveData<EmiOptions>()
    val emiOptions: LiveData<EmiOptions> get() = _emiOptions
    private val _checkoutOptions = MutableLiveData<CheckoutOptions>()
    val checkoutOptions: LiveData<CheckoutOptions> get() = _checkoutOptions
    private val _cardBinCheck = MutableLiveData<BinDataV2>()
    val cardBinCheck: LiveData<BinDataV2> = _cardBinCheck
    var selectedMethodType: EmiMethod? = null
    private var selectedBankCode = ""
    var selectedBankEmiItem: EmiItem? = null
    /**
     * Assigned only from outside. checkCardForValidity takes its bank code from this item, not
     * from selectedBankEmiItem or selectedBankCode.
     */
    var finalEmiItem: EmiItem? = null
    var cartBreakUp: CartBreakUp? = null

    /**
     * Posted true on a SUCCESS status and false on any other status. Nothing is posted when a
     * guard returns early or when an exception reaches the handler.
     */
    private val _canProceedToPaymentGateway = MutableLiveData<Boolean>()
    val canProceedToPaymentGateway: LiveData<Boolean> get() = _canProceedToPaymentGateway

    internal var viewModelJob = SupervisorJob()
    private val useCase =
        PaymentUseCase(
            PaymentRepositoryImpl(
                PaymentNetworkDataSource(
                    PaymentService.create(
                        PaymentModule.application
                    )
                )
            )
        )

    /**
     * Work runs on Dispatchers.IO, which is why LiveData updates inside these coroutines use
     * postValue rather than setValue.
     */
    internal var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    /**
     * Splits exceptions into network and other failures. For example, an UnknownHostException
     * gives the network-connection message, while a parsing error gives the generic one.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "CoroutineExceptionHandler", exception)
        if (exception !is ConnectException &&
            exception !is SocketTimeoutException &&
            exception !is UnknownHostException
        ) {
            _errorMessage.postValue("Something is not right")
        } else {
            _errorMessage.postValue("Please check network connection")
        }
    }

    private fun checkBinForCard(
        first6Digs: String,
        bankCode:String
    ) {
        coroutineScope.launch(handler) {
            // If detailsItem has not been set, the lookup is skipped silently and nothing is
            // posted.
            val configId = detailsItem?.paymentConfigId?.toString() ?: return@launch
            val bankWrapper =
                useCase.checkCardValidityV2(
                    first6Digs,
                    configId = configId,
                    bankCode = bankCode
                )
            // A non-success status leaves cardBinCheck unchanged and posts no error.
            if (bankWrapper.status == SUCCESS) {
                _cardBinCheck.postValue(bankWrapper.data)
            }
        }
    }

    fun setCheckoutOptions(cityId: String?, pincode: String?) {
        // Uses setValue on the main thread so a create call made right after sees the new options
        // at once. postValue from other threads applies only later, so an immediate create call
        // may still read the older options.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _checkoutOptions.value = CheckoutOptions(cityId, pincode)
        } else {
            _checkoutOptions.postValue(CheckoutOptions(cityId, pincode))
        }
    }

    fun createCheckoutOrder(onFailure: () -> Unit) {
        // This catch only sees exceptions thrown while launching. Failures inside the coroutine go
        // to handler, where neither onFailure nor canProceedToPaymentGateway is triggered.
        try {
            coroutineScope.launch(handler) {
                // If no checkout options were ever set, the whole call does nothing.
                _checkoutOptions.value?.let { options ->
                    if (paymentDetails?.meta?.cartId?.toString().isNullOrEmpty()) {
                        return@launch
                    }

                    if (options.cityId.isNullOrEmpty()) {
                        return@launch
                    }

                    if (options.pinCode.isNullOrEmpty()) {
                        return@launch
                    }

                    val cartIdString: String = paymentDetails?.meta?.cartId?.toString() ?: "0"
                    val cityIdString: String = _checkoutOptions.value?.cityId ?: ""
                    val pinCodeString: String = _checkoutOptions.value?.pinCode ?: ""

                    val checkoutBody = CheckoutBody(
                        deviceParameters = deviceParameters
                    )

                    val res = useCase.createCheckoutOrder(cartIdString, cityIdString, pinCodeString, checkoutBody)
                    if (res.status == SUCCESS) {
                        _canProceedToPaymentGateway.postValue(true)
                    } else {
                        _canProceedToPaymentGateway.postValue(false)
                        // onFailure is switched to the main thread so the caller can touch the UI
                        // from it.
                        withContext(Dispatchers.Main) {
                            onFailure()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            _canProceedToPaymentGateway.postValue(false)
            onFailure()
            e.printStackTrace()
        }
    }

    fun createRenewalTransaction(isAutopayPayment: Boolean?, instrumentType: String?, instrumentProvider: String?, onFailure: () -> Unit) {
        try {
            coroutineScope.launch(handler) {

                // An id of null or -1 stops the call. A null products list passes the next check,
                // because null == true is false, and is then sent as null.
                if(paymentDetails?.id==null){
                    return@launch
                }

                if(paymentDetails?.id==-1){
                    return@launch
                }

                if(paymentDetails?.meta?.products?.isEmpty()==true){
                    return@launch
                }

                // The payment id from paymentDetails is what the request carries as its paymentId.
                val cartId = paymentDetails?.id
                val products = paymentDetails?.meta?.products
                val coupon = paymentDetails?.meta?.appliedCoupon

                // The autopay block is sent only when isAutopayPayment is exactly true. Both false
                // and null send no autopay block.
                val txnBody = if (isAutopayPayment==true) TransactionBodyAutopay(instrumentType, instrumentProvider) else null

                val body =
                    RenewalTransactionBody(paymentId = cartId, appliedCoupon = coupon, products = products, autopay = txnBody)

                val res = useCase.createRenewalTransaction(body)
                if (res.status == SUCCESS) {
                    _canProceedToPaymentGateway.postValue(true)
                } else {
                    _canProceedToPaymentGateway.postValue(false)
                    withContext(Dispatchers.Main) {
                        onFailure()
                    }
                }
            }
        } catch (e: Exception) {
            _canProceedToPaymentGateway.postValue(false)
            onFailure()
            e.printStackTrace()
        }
    }

    fun createUnlmtdRenewalTransaction(onFailure: () -> Unit) {
        try {
            coroutineScope.launch(handler) {
                // Has no guards. A missing or non-numeric pin or city becomes -1; for example, a
                // pin code "56a001" fails toIntOrNull and is sent as -1.
                val body = UnlmtdRenewalOrderBody(
                    pincode = _checkoutOptions.value?.pinCode?.toIntOrNull()?: -1,
                    cityPlanId = paymentDetails?.meta?.cityPlanId,
                    cityId = _checkoutOptions.value?.cityId?.toIntOrNull() ?: -1
                )

                // Without a subscription plan id the request path id is an empty string.
                val id: String = paymentDetails?.meta?.subscriptionPlanId?.toString() ?: ""

                val res = useCase.createUnlmtdRenewalTransaction(body,id)
                if (res.status == SUCCESS) {
                    _canProceedToPaymentGateway.postValue(true)
                } else {
                    _canProceedToPaymentGateway.postValue(false)
                    withContext(Dispatchers.Main) {
                        onFailure()
                    }
                }
            }
        } catch (e: Exception) {
            _canProceedToPaymentGateway.postValue(false)
            onFailure()
            e.printStackTrace()
        }
    }

    fun createTtoOrder(onFailure: () -> Unit) {
        try {
            coroutineScope.launch(handler) {
                // Same id guards as the renewal call, but here the product check uses
                // payloadMeta.products.
                if(paymentDetails?.id==null){
                    return@launch
                }

                if(paymentDetails?.id==-1){
                    return@launch
                }

                if(paymentDetails?.meta?.payloadMeta?.products?.isEmpty()==true){
                    return@launch
                }

                // joinToString separates with ", " and the spaces are then removed. For example,
                // [101, null, 205] becomes "101, 205" and then "101,205". An empty or null list
                // sends null.
                val productSkuIds: String? =
                    if (!paymentDetails?.meta?.cartMeta?.queryParams?.itemIds.isNullOrEmpty()) {
                        paymentDetails?.meta?.cartMeta?.queryParams?.itemIds?.filterNotNull()?.joinToString()?.replace(" ", "")
                    } else {
                        null
                    }
                val compositeSkuIds: String? =
                    if (!paymentDetails?.meta?.cartMeta?.queryParams?.compositeItemIds.isNullOrEmpty()) {
                        paymentDetails?.meta?.cartMeta?.queryParams?.compositeItemIds?.filterNotNull()?.joinToString()?.replace(" ", "")
                    } else {
                        null
                    }

                val cartId = paymentDetails?.id
                // Null entries are dropped from the product list before it is sent.
                val products = paymentDetails?.meta?.payloadMeta?.products?.filterNotNull()
                val coupon = paymentDetails?.meta?.payloadMeta?.appliedCoupon
                val body = TtoOrderBody(paymentId = cartId, products = products, appliedCoupon = coupon)

                val res = useCase.createTtoOrder(productSkuIds, compositeSkuIds, body)
                if (res.status == SUCCESS) {
                    _canProceedToPaymentGateway.postValue(true)
                } else {
                    _canProceedToPaymentGateway.postValue(false)
                    withContext(Dispatchers.Main) {
                        onFailure()
                    }
                }
            }
        } catch (e: Exception) {
            _canProceedToPaymentGateway.postValue(false)
            onFailure()
            e.printStackTrace()
        }
    }

    fun createUnlmtdOrder(onFailure: () -> Unit) {
        try {
            coroutineScope.launch(handler) {
                // Has no guards. Unlike the renewal call, an unparsable pin or city is sent here
                // as null rather than -1.
                val body = UnlmtdOrderBody(
                    gringottsPaymentId = paymentDetails?.id,
                    pincode = _checkoutOptions.value?.pinCode?.toIntOrNull(),
                    cityId = _checkoutOptions.value?.cityId?.toIntOrNull(),
                    cityPlanId = paymentDetails?.meta?.cityPlanId,
                    deviceParameters = deviceParameters
                )
                val res = useCase.createUnlmtdOrder(body)
                if (res.status == SUCCESS) {
                    _canProceedToPaymentGateway.postValue(true)
                } else {
                    _canProceedToPaymentGateway.postValue(false)
                    withContext(Dispatchers.Main) {
                        onFailure()
                    }
                }
            }
        } catch (e: Exception) {
            _canProceedToPaymentGateway.postValue(false)
            onFailure()
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the coroutines still running in coroutineScope, because that scope is built on
        // this job.
        viewModelJob.cancel()
    }

    fun setCanProceedToPaymentGatewayValue(value: Boolean) {
        // Uses postValue, so it can be called from any thread, and the value reaches observers
        // only after the main thread processes it.
        _canProceedToPaymentGateway.postValue(value)
    }

    fun setPaymentData(
        detailsItem: DetailsItem?,
        paymentDetails: PaymentDetails?,
        paymentSummary: PaymentSummary?
    ) {
        this.detailsItem = detailsItem
        this.paymentDetails = paymentDetails
        this.paymentSummary = paymentSummary
        // Uses setValue, so this must run on the main thread. The EMI options always come from
        // detailsItem, and a null detailsItem posts null.
        _emiOptions.value = detailsItem?.data?.emiOptions
    }

    fun setDeviceParameters(deviceParameters: DeviceParameters?) {
        this.deviceParameters = deviceParameters
    }

    fun setSelectedBank(bankCode: String) {
        // Changes only the code and leaves selectedBankEmiItem as it was.
        this.selectedBankCode = bankCode
    }

    fun setSelectedBank(emiItem: EmiItem) {
        // An item without a bank code stores an empty code but is still kept as the selected item.
        this.selectedBankCode = emiItem.bankCode ?: ""
        this.selectedBankEmiItem = emiItem
    }

    fun setEmiMethod(method: EmiMethod) {
        this.selectedMethodType = method
    }

    fun getSelectedBank() = selectedBankCode

    fun resetError() {
        // Clears the message through postValue, so observers receive the reset asynchronously.
        _errorMessage.postValue("")
    }

    fun checkCardForValidity(first6Digits: String) {
        // The bank code comes from finalEmiItem, so that item must be assigned before the check,
        // or an empty bank code is sent.
        val bankCode = finalEmiItem?.bankCode?:""
        checkBinForCard(first6Digits, bankCode)
    }
}
