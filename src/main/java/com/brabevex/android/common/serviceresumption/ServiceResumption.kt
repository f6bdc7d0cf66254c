package com.brabevex.android.common.serviceresumption

import com.brabevex.android.common.serviceresumption.model.PinCodeInfo
import com.brabevex.android.common.serviceresumption.model.ResumptionDetails
import com.brabevex.android.common.serviceresumption.model.mapper.ResumptionInfoMapper
import com.brabevex.android.common.serviceresumption.model.pincode.PinCodeCard
import com.brabevex.android.model.User
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Whether service resumes at a pincode: the pincode is checked against the server, the answer is
 * kept in [ServiceResumptionRelay] (for the screens that warn before a pause, swap or termination)
 * and reported to whoever waits on [Events].
 */
object ServiceResumption {

    /** The server's pincode check (see LegacyApi for host and client). */
    internal interface PinCodeApi {
        @GET("v1/location/pincodes/{pinCode}")
        fun check(@Path("pinCode") pinCode: Int): Single<NetworkDataWrapper<PinCodeDto>>
    }

    /** The safety box of a screen ("Home", "Cart"). */
    internal interface SafetyApi {
        @GET("v1/safety_cards")
        fun details(@Query("screen") screen: String): Single<NetworkDataWrapper<SafetyCardDetails>>
    }

    /** The safety box of [screen]; nothing when the server has none or the call fails. */
    @JvmStatic
    fun fetchSafetyCardDetails(screen: String): Observable<SafetyCardDetails> =
        LegacyApi.create(SafetyApi::class.java).details(screen).toObservable()
            .filter { it.data != null }.map { it.data!! }
            .onErrorResumeNext(Observable.empty())

    /** The pincode card for each checked zone (on the main thread): the zone (with its pincode) unless it is green. */
    @JvmStatic
    fun observePinCodeCard(): Observable<PinCodeCard> = ServiceResumptionRelay.getResumptionInfo().observeOn(AndroidSchedulers.mainThread()).map {
        if (it.zoneColor == "green") PinCodeCard.PinCodeNotRequired
        else PinCodeCard.PinCodeRequired(ResumptionInfoMapper.toResumptionInfo(it).copy(pinCodeInfo = PinCodeInfo(it.pinCode.toString())))
    }

    /**
     * Checks the pincode. Unless [silent], [Events] first get Loading, then Success (with the
     * zone) or Error: a pincode the server does not serve is not retryable, a failed call is.
     */
    @JvmStatic
    @JvmOverloads
    fun checkPinCode(pinCode: Int, silent: Boolean = false): Disposable {
        if (!silent) Events.post(ServiceResumptionEvent.Loading)
        return LegacyApi.create(PinCodeApi::class.java).check(pinCode)
            .subscribeOn(Schedulers.io())
            .subscribe({ answer ->
                val pin = answer.data
                if (pin != null && pin.canService) {
                    val details = ResumptionDetails(pinCode, "green", null)
                    ServiceResumptionRelay.update(details)
                    Events.post(ServiceResumptionEvent.Success(details))
                } else {
                    val message = answer.message ?: "We don't serve pincode $pinCode yet"
                    ServiceResumptionRelay.update(ResumptionDetails(pinCode, "red", message))
                    Events.post(ServiceResumptionEvent.Error(message, false))
                }
            }, { error ->
                Events.post(ServiceResumptionEvent.Error(error.message ?: "Please try again", true))
            })
    }

    /** After a login: checks the user's delivery pincode, if the user has one, without Loading. */
    @JvmStatic
    fun relay(user: User?) {
        val pinCode = user?.deliveryPinCode?.toString()?.trim()?.substringBefore('.')?.toIntOrNull() ?: return
        checkPinCode(pinCode, true)
    }

    /** The results of the checks, as they come. */
    object Events {
        private val events = PublishRelay.create<ServiceResumptionEvent>()

        @JvmStatic
        fun observe(): Observable<ServiceResumptionEvent> = events.hide()

        internal fun post(event: ServiceResumptionEvent) = events.accept(event)
    }

    /** The last checked pincode's zone, kept until a logout resets it. */
    object ServiceResumptionRelay {
        @Volatile
        private var info = BehaviorRelay.create<ResumptionDetails>()

        /** The current zone and each later one; nothing until a pincode was checked. */
        @JvmStatic
        fun getResumptionInfo(): Observable<ResumptionDetails> = info.hide()

        /** Whether the last checked pincode is outside service (its zone is red). */
        @JvmStatic
        fun isRequired(): Boolean = info.value?.zoneColor == "red"

        /** The card shows once a pincode was checked. */
        @JvmStatic
        fun shouldShowPinCodeCard(): Boolean = info.hasValue()

        /** For each checked zone (on the main thread), whether a new pincode must be asked for (the zone is red). */
        @JvmStatic
        fun observePinCodeRequired(): Observable<Boolean> = info.hide().observeOn(AndroidSchedulers.mainThread()).map { it.zoneColor == "red" }

        internal fun update(details: ResumptionDetails) = info.accept(details)

        /** Whether resumption is required (the zone is red), for the current zone and each later one. */
        @JvmStatic
        fun requiredUpdate(): Observable<Boolean> = info.map { it.zoneColor == "red" }

        /** The pincode checks' results, as they come (see [Events]). */
        @JvmStatic
        fun eventRelay(): Observable<ServiceResumptionEvent> = Events.observe()

        /** Forgets the zone (logout); those observing it see nothing more. */
        @JvmStatic
        fun reset() {
            info = BehaviorRelay.create()
        }
    }
}
