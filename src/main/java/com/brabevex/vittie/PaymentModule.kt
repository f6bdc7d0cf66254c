/*
 * Holds process-wide payment settings in one singleton. The host calls init with an Application
 * and key, sets the payment, city and pin code ids and the listeners, then calls launch, which
 * validates that state and opens PaymentActivity. The payment screens read the state back through
 * the internal getters, and sendEvent, sendSuccess and sendFailure pass results to the host
 * listeners. Token changes update both key and keyLive, so observers of the LiveData see each new
 * value.
 */
package com.brabevex.vittie

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.brabevex.vittie.ui.listener.VittieEventListener
import com.brabevex.vittie.ui.listener.VittiePaymentListener
import com.brabevex.vittie.ui.model.BreakupDetails
import com.brabevex.vittie.ui.model.CartBreakUp
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object PaymentModule {
    lateinit var application: Application
    lateinit var key: String
    /**
     * getKeyLive returns this mutable instance itself, so any holder can also set its value.
     */
    private val keyLive: MutableLiveData<String> = MutableLiveData()
    fun getKeyLive(): MutableLiveData<String> {
        return keyLive
    }

    /**
     * Stays 1 until launch or updateTenantId assigns another value.
     */
    var tenantId = 1
    internal var paymentId: String? = null
    internal var pinCode: String? = null
    internal var cityId: String? = null
    /**
     * These four lateinit strings are set only by setEmiCardDetails, so their getters throw if
     * read before it runs.
     */
    private lateinit var optionSource: String
    private lateinit var cardType: String
    private lateinit var paymentGateway: String
    private lateinit var method: String
    private var emiInterest: Double? = null
    private var emiCardPaymentEvent: Boolean = false
    private var emiTenure: Int? = null
    private var isAutopayPayment: Boolean = false
    private var hostAppVersionName: String = ""
    private var breakUp: CartBreakUp? = null
    private var breakupDetails: BreakupDetails? = null
    internal var paymentListener: VittiePaymentListener? = null
    private var eventListener: VittieEventListener? = null
    fun init(application: Application, key: String) {
        PaymentModule.application = application
        PaymentModule.key = key
        // LiveData setValue must run on the main thread, so init, updateToken and logout must be
        // called from it.
        keyLive.value = key
        // Needs application to be assigned first, because setupRemoteConfig does nothing while
        // application is uninitialized.
        setupRemoteConfig()
    }

    @Throws(IllegalStateException::class)
    fun launch(tenantId: Int) {
        // Assigned before the checks, so the new tenantId is kept even when launch then throws.
        this.tenantId = tenantId
        if (!this::application.isInitialized) {
            throw IllegalStateException("Application not initialised; use init(Application, String, Int)")
        }
        if (!this::key.isInitialized) {
            throw IllegalStateException("User token (key) not initialised; use init(Application, String, Int)")
        }
        // paymentId is checked only for null, so an empty id passes, while cityId and pinCode
        // below also reject empty strings.
        if (paymentId == null) {
            throw IllegalStateException("Payment ID is null; use setPaymentId(id: String)")
        }
        if (cityId == null || cityId!!.isEmpty()) {
            throw IllegalStateException("City ID is null; use setCityId(id: String)")
        }
        if (pinCode == null || pinCode!!.isEmpty()) {
            throw IllegalStateException("Pincode is null; use setPinCode(pcode: String)")
        }
        val intent = Intent(application, PaymentActivity::class.java)
        // Starting an activity from an Application context rather than an Activity requires this
        // flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    internal fun getApplication() = application
    internal fun getKey() = key
    internal fun getTenantId() = tenantId
    internal fun gePaymentId() = paymentId
    internal fun getHostAppVersion() = hostAppVersionName
    internal fun getIsAutopayPayment() = isAutopayPayment
    internal fun getBreakupDetails() = breakupDetails

    fun setPaymentId(id: String) {
        paymentId = id
    }

    fun setCityId(id: String) {
        cityId = id
    }

    fun setPinCode(pcode: String) {
        pinCode = pcode
    }
    fun updateToken(token: String) {
        key = token
        keyLive.value = token
    }
    fun logout() {
        // key becomes empty but stays initialized, so launch's key check still passes after
        // logout.
        key = ""
        keyLive.value = ""
    }
    fun updateTenantId(id: Int) {
        // tenantId equals id after either branch.
        tenantId = if (tenantId != id) {
            id
        } else {
            tenantId
        }
    }

    fun setPaymentListener(listener: VittiePaymentListener) {
        this.paymentListener = listener
    }

    fun setEventListener(listener: VittieEventListener) {
        this.eventListener = listener
    }

    fun setIsAutopayPayment(autopayPayment: Boolean) {
        this.isAutopayPayment = autopayPayment
    }

    fun setCartBreakUp(breakUp: CartBreakUp) {
        this.breakUp = breakUp
    }

    fun setHostAppVersion(version: String) {
        hostAppVersionName = version
    }

    fun setBreakupDetails(details: BreakupDetails) {
        this.breakupDetails = details
    }

    internal fun sendEvent(eventName: String, params: HashMap<String, out Any?>,shouldSendToSingular :Boolean =false) {
        // Keys whose value is null are left out: the listener takes non-null values.
        val sent = HashMap<String, Any>()
        // For example, params {"a" to 1, "b" to null} reaches the listener as {"a" to 1}.
        params.forEach { (name, value) -> if (value != null) sent[name] = value }
        // Without an event listener the event is dropped silently, and the same holds for
        // sendSuccess and sendFailure.
        eventListener?.onNewEvent(eventName, sent,shouldSendToSingular)
    }

    internal fun sendSuccess(id: String, brabevexPaymentId: String) {
        paymentListener?.onPaymentSuccess(id, brabevexPaymentId)
    }

    internal fun sendFailure(message: String, brabevexPaymentId: String) {
        paymentListener?.onPaymentFailure(message, brabevexPaymentId)
    }

    // Sets up Firebase Remote Config only when the application is already available
    private fun setupRemoteConfig() {
        if (this::application.isInitialized) {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            FirebaseApp.initializeApp(application)
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // The completion listener runs whether or not the fetch succeeds, and activate then
            // applies the most recently fetched values over the XML defaults.
            firebaseRemoteConfig.fetch(0).addOnCompleteListener {
                firebaseRemoteConfig.activate()
            }
        }
    }

    internal fun setEmiCardDetails(
        emiCardPaymentEvent: Boolean?,
        emicardType: String?,
        optionSource: String?,
        emiTenure: Int?,
        emiInterest: Double?,
        method: String?,
        paymentGateway: String?,
    ) {
        // A null flag keeps the previous value, while every other argument overwrites its field
        // even when null.
        if (emiCardPaymentEvent != null) {
            this.emiCardPaymentEvent = emiCardPaymentEvent
        }
        // Calling toString on a null String? gives the text "null", so a null emicardType makes
        // cardType "null".
        this.cardType = emicardType.toString()
        this.optionSource = optionSource.toString()
        // Tenure and interest are stored as given, null included, so their getters may return
        // null.
        this.emiTenure = emiTenure
        this.emiInterest = emiInterest
        this.method = method.toString()
        this.paymentGateway = paymentGateway.toString()
    }
    internal fun getCardType(): String = cardType
    internal fun getOptionSource(): String = optionSource
    internal fun getEmiTenure(): Int? = emiTenure
    internal fun getEmiInterest(): Double? = emiInterest
    internal fun isemiCardPaymentEvent(): Boolean = emiCardPaymentEvent
    internal fun getmethod(): String = method
    internal fun getpaymentGateway(): String = paymentGateway

}
