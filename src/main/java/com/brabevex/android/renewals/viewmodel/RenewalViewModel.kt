/*
 * Drives the renewal checkout screens. Each public call posts Loading to one LiveData, runs a
 * RenewalNetworkDataSource request in a coroutine on the IO dispatcher, and then posts either the
 * mapped success state or an Error built from the result's status code and message. Products,
 * summary, coupon apply and remove, payment, payment status, auto-pay screen content and WhatsApp
 * consent each have their own stream, except that coupon changes also overwrite the summary
 * stream. The selected products and coupon are kept in renewalSummaryBody by
 * createRenewalPaymentPostResponse, which must run before createRenewalPayment. Exceptions thrown
 * inside any launch go to a shared handler that reports only through errorMessage, and onCleared
 * cancels every launch still running.
 */
package com.brabevex.android.renewals.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabevex.android.cart.AppliedOfferData
import com.brabevex.android.home.ErrorUi
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.renewals.AutoPayUpsellFragmentDataDto
import com.brabevex.android.renewals.RenewalCouponBody
import com.brabevex.android.renewals.RenewalCreateSummaryBody
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalNetworkDataSource
import com.brabevex.android.renewals.RenewalProductsResponse
import com.brabevex.android.renewals.RenewalStatusResponse
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.RenewalsTransactionResponse
import com.brabevex.android.tto.model.InvalidCouponData
import com.brabevex.android.ui.toUiState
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

class RenewalViewModel : ViewModel() {

    /**
     * Written only by the exception handler, so it carries exceptions thrown inside a launch;
     * non-success results go to each feature's own stream instead.
     */
    private val _errorMessage = MutableLiveData<ErrorUi>()
    val errorMessage: LiveData<ErrorUi> get() = _errorMessage

    private val _renewalProductsData =
        MutableLiveData<com.brabevex.android.ui.UiState<RenewalProductsResponse?>>()

    private val _autoPayScreenLiveData =
        MutableLiveData<com.brabevex.android.ui.UiState<AutoPayUpsellFragmentDataDto?>>()

    private val _renewalSummaryData =
        MutableLiveData<com.brabevex.android.ui.UiState<RenewalsSummaryResponse?>>()

    /**
     * Success with status true means the server rejected the coupon with a 400 and message holds
     * its text. Success with status false means the coupon was applied. Errors other than a 400
     * arrive as Error.
     */
    private val _hasAppliedInvalidCoupon =
        MutableLiveData<com.brabevex.android.ui.UiState<InvalidCouponData>>()

    private val _renewalPaymentData =
        MutableLiveData<com.brabevex.android.ui.UiState<RenewalsTransactionResponse?>>()

    /**
     * Posted only by createRenewalPayment, and only when the payment response has a non-null id.
     */
    private val _paymentId = MutableLiveData<Int>()

    private val _renewalStatusData =
        MutableLiveData<com.brabevex.android.ui.UiState<RenewalStatusResponse?>>()

    private val _whatsappConsentLiveData =
        MutableLiveData<com.brabevex.android.ui.UiState<WhatsappConsentResponseDto?>>()

    /**
     * Set only through setAutopaySelected; nothing in this class reads it back.
     */
    private val _hasSelectedAutopay = MutableLiveData<Boolean>()

    val renewalProductsData: LiveData<com.brabevex.android.ui.UiState<RenewalProductsResponse?>> get() = _renewalProductsData

    val autoPayScreenLiveData: LiveData<com.brabevex.android.ui.UiState<AutoPayUpsellFragmentDataDto?>> get() = _autoPayScreenLiveData

    val renewalSummaryData: LiveData<com.brabevex.android.ui.UiState<RenewalsSummaryResponse?>> get() = _renewalSummaryData

    val hasAppliedInvalidCoupon: LiveData<com.brabevex.android.ui.UiState<InvalidCouponData>>
        get() = _hasAppliedInvalidCoupon

    val renewalPaymentData: LiveData<com.brabevex.android.ui.UiState<RenewalsTransactionResponse?>> get() = _renewalPaymentData

    val paymentId: LiveData<Int> get() = _paymentId

    val renewalStatusData: LiveData<com.brabevex.android.ui.UiState<RenewalStatusResponse?>> get() = _renewalStatusData

    val whatsappConsentLiveData: LiveData<com.brabevex.android.ui.UiState<WhatsappConsentResponseDto?>>
        get() = _whatsappConsentLiveData

    val hasSelectedAutopay: LiveData<Boolean>
        get() = _hasSelectedAutopay

    /**
     * Order body saved by createRenewalPaymentPostResponse, given its auto-pay flag by
     * createRenewalPayment and read by getSelectedProducts. It stays null until
     * createRenewalPaymentPostResponse first runs.
     */
    private var renewalSummaryBody: RenewalCreateSummaryBody? = null

    /**
     * Every request launches in this scope on the IO dispatcher, which is why results are
     * published with postValue. onCleared cancels this job and with it any request still running.
     */
    private var viewModelJob = SupervisorJob()
    private var coroutineScope = CoroutineScope(viewModelJob + Dispatchers.IO)
    /**
     * A failing child launched with this handler does not cancel viewModelJob, because it is a
     * SupervisorJob. Sibling launches keep running and the scope stays usable, so only the error
     * is reported here.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "CoroutineExceptionHandler", exception)
        // Only these three connection failures get the network message; any other exception gets
        // the generic one. The LiveData the failed launch was feeding is not touched, so it keeps
        // its last value, usually Loading.
        if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
            _errorMessage.postValue(ErrorUi(0, "Please check your network connection"))
        } else {
            _errorMessage.postValue(ErrorUi(0, "Something went wrong"))
        }
    }

    /**
     * Posts Loading at once on the calling thread, then posts the fetched products or an Error
     * carrying the result's statusCode and message with an empty description.
     */
    fun getRenewalProducts(renewalDataSource: RenewalNetworkDataSource) {
        _renewalProductsData.postValue(com.brabevex.android.ui.UiState.Loading)
        // launch returns as soon as the coroutine is scheduled, so this catch only covers failures
        // in starting it. Exceptions from the request itself reach the handler instead, and the
        // same holds for every method below.
        try {
            coroutineScope.launch(handler) {
                val result = renewalDataSource.getRenewalProducts()
                Log.d(TAG, result.toString())
                // On a non-success result an Error is posted, so observers leave the
                // Loading state set above.
                if (result.status == Status.SUCCESS) {
                    _renewalProductsData.postValue(result.toUiState())
                } else {
                    _renewalProductsData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = ""
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            // This fallback Error is built without a code argument, unlike the Error posted from a
            // failed result.
            _renewalProductsData.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Builds the summary request from the chosen products, the optional coupon and the auto-pay
     * flag, then posts the response to renewalSummaryData. On success it also hands the data to
     * onSuccess on the main thread.
     */
    fun createRenewalSummary(
        renewalDataSource: RenewalNetworkDataSource,
        useDefaultTenure: Boolean,
        selectedRenewalProducts: List<RenewalCreateSummaryProduct>,
        appliedCoupon: AppliedOfferData? = null,
        isAutopaySelected: Boolean? = null,
        onSuccess: (data: RenewalsSummaryResponse) -> Unit = {},
    ) {
        _renewalSummaryData.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                // With useDefaultTenure, every product's tenure is sent as 0; for example, tenures
                // 3 and 6 both become 0. Otherwise each product keeps its own tenure. copy leaves
                // the caller's list unchanged.
                val products = selectedRenewalProducts.map {
                    it.copy(tenure = if (useDefaultTenure) 0 else it.tenure)
                }
                val appliedCouponBody = RequestBodyAppliedCouponDto(
                    id = appliedCoupon?.id,
                    code = appliedCoupon?.code
                )

                // A coupon is sent only when its code is neither null nor empty, so an offer with
                // an id but no code is dropped.
                val requestBody = RenewalCreateSummaryBody(
                    products = products,
                    appliedCoupon = if (appliedCoupon?.code != null && appliedCoupon.code != "") appliedCouponBody else null,
                    isAutoPaySelected = isAutopaySelected
                )

                val result = renewalDataSource.createRenewalSummary(requestBody)
                Log.d(TAG, result.toString())
                if (result.status == Status.SUCCESS) {
                    _renewalSummaryData.postValue(result.toUiState())
                    // Callbacks run on Main so they may touch views. onSuccess is skipped when a
                    // successful result has null data, though the success state is still posted
                    // first.
                    withContext(Dispatchers.Main) {
                        result.data?.let(onSuccess)
                    }
                } else {
                    _renewalSummaryData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = ""
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            _renewalSummaryData.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Loading goes only to hasAppliedInvalidCoupon. A successful apply replaces renewalSummaryData
     * with the response from applyCoupon, and onSuccess runs after both streams are posted.
     */
    fun applyCoupon(
        renewalDataSource: RenewalNetworkDataSource,
        body: RenewalCouponBody,
        onSuccess: () -> Unit,
    ) {
        _hasAppliedInvalidCoupon.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val couponBody = body

                val result = renewalDataSource.applyCoupon(couponBody)
                Log.d(TAG, result.toString())
                if (result.status == Status.SUCCESS) {
                    _renewalSummaryData.postValue(result.toUiState())
                    _hasAppliedInvalidCoupon.postValue(
                        com.brabevex.android.ui.UiState.Success(
                            InvalidCouponData(
                                status = false,
                                message = null
                            )
                        )
                    )
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                } else if (result.status == Status.ERROR && result.statusCode == 400) {
                    _hasAppliedInvalidCoupon.postValue(
                        com.brabevex.android.ui.UiState.Success(
                            InvalidCouponData(
                                status = true,
                                message = result.message
                            )
                        )
                    )
                } else {
                    // Any other failure sets both streams to Error with the same code and message.
                    _renewalSummaryData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = ""
                        )
                    )
                    _hasAppliedInvalidCoupon.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = ""
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            _renewalSummaryData.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            _hasAppliedInvalidCoupon.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Unlike applyCoupon, Loading goes to renewalSummaryData and there is no invalid-coupon state.
     * A failed removal replaces the summary with an Error.
     */
    fun removeCoupon(
        renewalDataSource: RenewalNetworkDataSource,
        body: RenewalCouponBody,
        onSuccess: () -> Unit,
    ) {
        _renewalSummaryData.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val couponBody = body

                val result = renewalDataSource.removeCoupon(couponBody)
                Log.d(TAG, result.toString())
                if (result.status == Status.SUCCESS) {
                    _renewalSummaryData.postValue(result.toUiState())

                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                } else {
                    _renewalSummaryData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = ""
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            _renewalSummaryData.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Makes no request. It only stores the products and coupon for createRenewalPayment and
     * getSelectedProducts, with auto-pay off until createRenewalPayment sets it. Calling it again
     * replaces the stored body.
     */
    fun createRenewalPaymentPostResponse(
        selectedRenewalProducts: List<RenewalCreateSummaryProduct>,
        appliedCoupon: AppliedOfferData? = null,
    ) {
        val appliedCouponBody = RequestBodyAppliedCouponDto(
            id = appliedCoupon?.id,
            code = appliedCoupon?.code
        )
        renewalSummaryBody = RenewalCreateSummaryBody(
            products = selectedRenewalProducts,
            appliedCoupon = if (appliedCoupon?.code != null && appliedCoupon.code != "") appliedCouponBody else null,
            isAutoPaySelected = false
        )
    }

    /**
     * Requires createRenewalPaymentPostResponse to have run first. The stored body gets
     * isAutoPaySelected and is sent, and on success the payment id is published before onSuccess
     * runs.
     */
    fun createRenewalPayment(
        renewalDataSource: RenewalNetworkDataSource,
        isAutoPaySelected: Boolean,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
    ) {
        _renewalPaymentData.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            // The return in the run block leaves createRenewalPayment itself. So with no stored
            // body, only the Error is posted; no request is made and neither callback runs.
            renewalSummaryBody?.let {
                renewalSummaryBody = it.copy(isAutoPaySelected = isAutoPaySelected)
            } ?: run {
                _renewalPaymentData.postValue(
                    com.brabevex.android.ui.UiState.Error(
                        message = "Something went sideways",
                        description = "We are unable to load this page.",
                    )
                )
                return
            }

            coroutineScope.launch(handler) {
                // The body was set non-null just above, which the non-null assertion relies on.
                val result = renewalDataSource.createRenewalPayment(renewalSummaryBody!!)
                Log.d(TAG, result.toString())
                // A success with null data is handled as a failure, so onFailure receives the
                // result message.
                if (result.status == Status.SUCCESS && result.data != null) {
                    _renewalPaymentData.postValue(result.toUiState())
                    // postValue returns Unit, so return@launch is reached only when the id is
                    // null. In that case the success state has already been posted, but paymentId
                    // and onSuccess are skipped.
                    result.data?.id?.let {
                        _paymentId.postValue(it)
                    } ?: return@launch
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                } else {
                    // onFailure runs on Main before the Error is posted. Unlike the other streams,
                    // this Error carries a non-empty description.
                    withContext(Dispatchers.Main) {
                        onFailure(result.message)
                    }
                    _renewalPaymentData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = "We are unable to load this page.",
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            _renewalPaymentData.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * paymentId is passed through as given, and the response or an Error goes to
     * renewalStatusData.
     */
    fun getRenewalStatus(
        renewalDataSource: RenewalNetworkDataSource,
        paymentId: String,
    ) {
        _renewalStatusData.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val result = renewalDataSource.getRenewalStatus(paymentId)
                Log.d(TAG, result.toString())
                if (result.status == Status.SUCCESS) {
                    _renewalStatusData.postValue(result.toUiState())
                } else {
                    _renewalStatusData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = ""
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            _renewalStatusData.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Takes the body before the data source, the reverse of the other methods. A success with null
     * data is posted as Error, and the result is not logged.
     */
    fun updateWhatsappConsent(
        body: WhatsappConsentRequestBody,
        dataSource: RenewalNetworkDataSource,
    ) {
        _whatsappConsentLiveData.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val result = dataSource.updateWhatsappConsent(body)

                if ((result.status == Status.SUCCESS) && (result.data != null)) {
                    _whatsappConsentLiveData.postValue(result.toUiState())
                } else {
                    _whatsappConsentLiveData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = ""
                        )
                    )
                }
            }
        } catch (ex: java.lang.Exception) {
            _whatsappConsentLiveData.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Loads the auto-pay screen content through getAutoPayPitchScreen into autoPayScreenLiveData,
     * following the same Loading, success and Error steps as the product fetch.
     */
    fun getAutoPayScreenContent(renewalDataSource: RenewalNetworkDataSource) {
        _autoPayScreenLiveData.postValue(com.brabevex.android.ui.UiState.Loading)
        try {
            coroutineScope.launch(handler) {
                val result = renewalDataSource.getAutoPayPitchScreen()
                Log.d(TAG, result.toString())
                if (result.status == Status.SUCCESS) {
                    _autoPayScreenLiveData.postValue(result.toUiState())
                } else {
                    _autoPayScreenLiveData.postValue(
                        com.brabevex.android.ui.UiState.Error(
                            code = result.statusCode,
                            message = result.message,
                            description = ""
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            _autoPayScreenLiveData.postValue(
                com.brabevex.android.ui.UiState.Error(
                    message = "Something went sideways",
                    description = "We are unable to load this page.",
                )
            )
            ex.printStackTrace()
        }
    }

    /**
     * Returns a new empty list when no body has been stored, so callers never get null.
     */
    fun getSelectedProducts(): List<RenewalCreateSummaryProduct> {
        return renewalSummaryBody?.products ?: ArrayList<RenewalCreateSummaryProduct>()
    }

    /**
     * Uses value rather than postValue, so it must be called on the main thread. A null argument
     * is accepted and stored.
     */
    fun setAutopaySelected(isAutopaySelected: Boolean?) {
        _hasSelectedAutopay.value = isAutopaySelected
    }

    /**
     * Cancelling the job stops any request still in flight, so its later postValue and callback
     * steps do not run.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    companion object {
        private const val TAG = "RenewalViewModel"
    }
}
