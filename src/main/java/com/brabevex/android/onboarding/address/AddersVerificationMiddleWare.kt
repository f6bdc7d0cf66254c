/*
 * Builds the reactive streams and Redux actions behind the address verification step of
 * onboarding. A Dagger component fills both CiaService fields during construction, so the network
 * methods can be called as soon as the constructor returns. Each stream method wraps one or two
 * service calls, emits a progress action first, maps success to a result action and turns an
 * upstream error into an error action instead of ending the stream with an error. The nested
 * sealed classes are the actions these streams and the screen exchange.
 */
package com.brabevex.android.onboarding.address

import android.app.Application
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cia.CiaService
import com.brabevex.android.common.di.modules.ApplicationModule
import com.brabevex.android.error.ErrorMapper
import com.brabevex.android.di.modules.CIAServiceModule
import com.brabevex.android.di.modules.NetModule
import com.brabevex.android.di.modules.UploadModule
import com.brabevex.android.onboarding.injector.DaggerOnboardingComponent
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.submitdoc.SubmitDoc
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.onboarding.onboardinghome.OnBoardingStatusAction
import com.brabevex.android.onboarding.registration.RejectedType
import com.brabevex.android.redux.Action2
import com.brabevex.android.util.SharedPreferencesManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AddersVerificationMiddleWare(val application: Application) {
    @Inject
    lateinit var ciaService: CiaService

    /**
     * Injected separately from ciaService; here only getUserType is requested through it, and
     * every other call goes through ciaService.
     */
    @Inject
    lateinit var ciaServiceWithCache: CiaService
    val TAG = this::class.java.simpleName

    init {
        // This constructor fills the @Inject fields. The application must be an AgoraApplication instance,
        // or the cast throws ClassCastException.
        DaggerOnboardingComponent.builder()
            .applicationModule(ApplicationModule(this.application as AgoraApplication))
            .cIAServiceModule(CIAServiceModule())
            .netModule(NetModule())
            .uploadModule(UploadModule())
            .build().inject(this)

    }

    sealed class AddersVerification : Action2 {
        /**
         * Most location fields and rejectedType are nullable, so a reducer reading this action
         * must handle missing values.
         */
        data class SETFIELDS(
            val address: String?,
            val showNextTask: Boolean,
            val pinCode: String?,
            val cityId: Int?,
            val city: String?,
            val latitude: Double?,
            val longitude: Double?,
            val conscentText: String,
            val userId: String,
            val overAllProgress: Int,
            val isUnderReview: Boolean,
            val onBoarding: OnBoarding,
            val userType: UserType,
            val isTenant: Boolean,
            val isResubmit: Boolean,
            val rejectedType: List<RejectedType>?
        ) : AddersVerification()

        /**
         * SETADDRESS and SETPIN carry the same three strings in a different order, so positional
         * construction must follow each class's own order.
         */
        data class SETADDRESS(val address: String, val pin: String, val city: String) : AddersVerification()
        data class SETPIN(val pin: String, val address: String, val city: String) : AddersVerification()
        data class SETCITY(val city: String) : AddersVerification()
        data class SETLOCATION(val latitude: Double, val longitude: Double) : AddersVerification()
        data class SETISTENANT(val isTenant: Boolean):AddersVerification()
    }

    /**
     * zipWith pairs the first onBoarding emission with the first userType emission, so both calls
     * must succeed before SuccessWithUserType is sent. A failure in either becomes an Error
     * action. The cast widens the type so that Error and Progress can join the same stream, and
     * startWith sends Progress before the service calls are subscribed.
     */
    fun getOnBoardingWithUserType(): Observable<OnBoardingStatusAction> {
        return ciaService.getOnBoarding()
            .zipWith(ciaServiceWithCache.getUserType(),
                BiFunction { onBoarding: OnBoarding, userType: UserType -> onBoarding to userType })
            .map { onBoardingWithUserType ->
                OnBoardingStatusAction.SuccessWithUserType(
                    onBoardingWithUserType.first,
                    onBoardingWithUserType.second
                ) as OnBoardingStatusAction
            }
            .observeOn(Schedulers.io())
            .onErrorReturn { OnBoardingStatusAction.Error(ErrorMapper.toMessage(it)) }
            .startWith(OnBoardingStatusAction.Progress)
    }



    sealed class TOGGLE : Action2 {
        object EDITABLE : TOGGLE()
        object NONEDITABLE : TOGGLE()
    }

    sealed class UpdateDeliveryAddress : Action2 {
        object SUCCESS : UpdateDeliveryAddress()
        object PROGRESS : UpdateDeliveryAddress()
        data class ERROR(val errorString: String) : UpdateDeliveryAddress()
    }

    sealed class SubmitingDoc : Action2 {
        object SUCCESS : SubmitingDoc()
        object PROGRESS : SubmitingDoc()
        data class ERROR(val errorString: String) : SubmitingDoc()
    }

    /**
     * Any failure of the validity call maps to the fixed "Pin code invalid" message, including
     * failures unrelated to the pin. The body is built before the stream exists, so pinCode must
     * parse as a Long. Otherwise this call throws a NumberFormatException instead of emitting an
     * ERROR action.
     */
    fun updateDelieveryAddressAndConsent(userId: String, pinCode: String, address: String, latitude: Double?, longitude: Double?): Observable<UpdateDeliveryAddress> {
        return ciaService.isDeliveryAddressValid(
            userId,
            setupUdateAddressBody(pinCode, address, latitude, longitude)
        )
            .map { UpdateDeliveryAddress.SUCCESS as UpdateDeliveryAddress }
            .observeOn(Schedulers.io())
            .onErrorReturn { UpdateDeliveryAddress.ERROR("Pin code invalid") }
            .startWith(UpdateDeliveryAddress.PROGRESS)
    }

    /**
     * Unlike the address update, errors here keep their cause through ErrorMapper.
     */
    fun submitDocument(submitDoc: SubmitDoc): Observable<SubmitingDoc> {
        return ciaService.submitDetail(submitDoc)
            .map { SubmitingDoc.SUCCESS as SubmitingDoc }
            .observeOn(Schedulers.io())
            .onErrorReturn { SubmitingDoc.ERROR(ErrorMapper.toMessage(it)) }
            .startWith(SubmitingDoc.PROGRESS)
    }

    /**
     * The pincode is sent as a number, so "012345" becomes 12345 and loses its leading zero. The
     * coordinate keys are added only when a value is present, so a null latitude leaves the key
     * out of the map instead of sending null.
     */
    private fun setupUdateAddressBody(pinCode: String, address: String, latitude: Double?, longitude: Double?): HashMap<String, Any> {
        val updateAddressbody = HashMap<String, Any>()
        updateAddressbody["address"] = address
        updateAddressbody["pincode"] = pinCode.toLong()
        latitude?.let {
            updateAddressbody["latitude"] = it
        }
        longitude?.let {
            updateAddressbody["longitude"] = it
        }
        return updateAddressbody
    }

    /**
     * Reads the token from the shared preferences singleton on each call, so it reflects the
     * currently stored session.
     */
    fun getSession(): String {
        return SharedPreferencesManager.getInstance().userSession.panemToken
    }
}
