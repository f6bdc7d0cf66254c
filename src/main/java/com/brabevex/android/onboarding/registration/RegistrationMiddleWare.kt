/*
 * Wraps the registration network calls and upload management in Rx streams that report progress
 * and results to a screen. Every method that returns an action stream emits Progress first, runs
 * its call on the io scheduler, maps the outcome to Success and turns any error into an Error
 * value, so the stream never fails. The three injected fields are filled by the component built in
 * init, which runs before any method can be called. The private helpers build the small form-field
 * maps that the update and OTP calls send.
 */
package com.brabevex.android.onboarding.registration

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
import com.brabevex.android.uploader.UploadManager
import com.brabevex.android.uploader.job.Job
import com.brabevex.android.uploader.job.Status
import com.brabevex.android.util.SharedPreferencesManager

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.HttpException

@Suppress("UNCHECKED_CAST")
class RegistrationMiddleWare(application: Application) {

    val TAG = javaClass.simpleName

    /**
     * Both service fields have the same type, and the injected component's bindings decide which
     * instance each receives.
     */
    @Inject
    lateinit var networkService: CiaService

    @Inject
    lateinit var ciaServiceWithCache: CiaService

    @Inject
    lateinit var uploadManager: UploadManager

    /**
     * Injection runs in the constructor, so the lateinit fields are set before any method is
     * called. The cast throws if the application is not AgoraApplication.
     */
    init {
        DaggerOnboardingComponent.builder()
                .applicationModule(ApplicationModule((application as AgoraApplication)))
                .cIAServiceModule(CIAServiceModule())
                .netModule(NetModule())
                .uploadModule(UploadModule())
                .build()
                .inject(this)

    }


    /**
     * zipWith emits once both the onboarding call and the user-type call have emitted, pairing
     * their first items. If either source fails, the pair is never built and the subscriber gets
     * Progress followed by a single Error.
     */
    fun getNetworkRegistrationStatus(): Observable<NetworkRegistrationStatusAction> {
        return networkService.getOnBoarding()
                .zipWith<UserType, Pair<OnBoarding, UserType>>(ciaServiceWithCache.getUserType(), BiFunction<OnBoarding, UserType, Pair<OnBoarding, UserType>> { a, b -> Pair(a, b) })
                .map { t -> NetworkRegistrationStatusAction.Success(t.first, t.second) as NetworkRegistrationStatusAction }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { t -> NetworkRegistrationStatusAction.Error(ErrorMapper.map(t)) as NetworkRegistrationStatusAction }
                .startWith(NetworkRegistrationStatusAction.Progress)


    }

    /**
     * The user-type update completes without a value, and andThen then subscribes to the status
     * stream. On success the subscriber sees Progress, then the inner stream's own Progress, then
     * Success or Error. Errors from the inner stream are already mapped there, so this
     * onErrorReturn only sees a failed update.
     */
    fun updateUserType(userType: HashMap<String, String>): Observable<NetworkRegistrationStatusAction> {
        return networkService.updateUserType(userType)
                .subscribeOn(Schedulers.io())
                .andThen(getNetworkRegistrationStatus())
                .onErrorReturn { t -> NetworkRegistrationStatusAction.Error(ErrorMapper.map(t)) as NetworkRegistrationStatusAction }
                .startWith(NetworkRegistrationStatusAction.Progress)
    }

    /**
     * The response value is ignored, and any successful reply becomes the single Success object.
     */
    fun updateUserName(name: String): Observable<UpdateName> {
        return networkService.updateUser(setupUpdateNameBody(name))
                .subscribeOn(Schedulers.io())
                .map { success ->
                    UpdateName.Success as UpdateName
                }.onErrorReturn { error ->
                    UpdateName.Error(ErrorMapper.map(error)) as UpdateName
                }
                .startWith(UpdateName.Progress)
    }

    // Updates the email, then requests an OTP for it
    fun triggerFirstOtpEmail(email: String, userId: String): Observable<TriggerFirstOtpRequest> {
        // flatMap asks for the OTP only after the email update succeeds. A failure in either step
        // becomes one Error, with the given message passed to ErrorMapper as a fallback. Success
        // returns the email so the caller knows which address was used.
        return networkService.updateUser(setupUpdateEmailBody(email))
                .flatMap { networkService.resendEmailOtp(userId, setupResendVerifyEmailBody()) }
                .map { t -> TriggerFirstOtpRequest.Success(email) as TriggerFirstOtpRequest }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { t -> TriggerFirstOtpRequest.Error(ErrorMapper.map(t,"Email already exists")) as TriggerFirstOtpRequest }
                .startWith(TriggerFirstOtpRequest.Progress)
    }

    fun triggerFirstOtpPhone(phone: String, userId: String): Observable<TriggerFirstOtpRequest> {
        // This works like the email variant, but it writes contact_no and asks for a phone OTP.
        return networkService.updateUser(setupUpdatePhoneBody(phone))
                .flatMap { networkService.resendPhoneOtp(userId, setupResendVerifyPhoneBody()) }
                .map { t -> TriggerFirstOtpRequest.Success(phone) as TriggerFirstOtpRequest }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { t -> TriggerFirstOtpRequest.Error(ErrorMapper.map(t,"Phone no already exists")) as TriggerFirstOtpRequest }
                .startWith(TriggerFirstOtpRequest.Progress)
    }

    fun updateDocumentStatus(submitDoc: SubmitDoc): Observable<UpdateDocumentStatus>{
        return networkService.submitDocuments(submitDoc)
                .map{
                    UpdateDocumentStatus.Success(it) as UpdateDocumentStatus
                }.subscribeOn(Schedulers.io())
                .onErrorReturn {

                    // For an HTTP error, the message is built from the first submitted document's
                    // type, so a type X gives "X no already exists". Any other error gives
                    // "Unknown Error", and ErrorMapper is not used here.
                    UpdateDocumentStatus.Error((if(it is HttpException)  ((submitDoc.submittedDocuments)[0].type)+" no already exists" else "Unknown Error")) as UpdateDocumentStatus

                }
                .startWith(UpdateDocumentStatus.Progress)

    }

    fun sendRentalEmail(): Observable<SendRentalEmail> {
        return networkService.sendRentalEmail()
                .subscribeOn(Schedulers.io())
                .map { SendRentalEmail.Success as SendRentalEmail }
                .onErrorReturn { error ->
                    SendRentalEmail.Error(ErrorMapper.map(error)) as SendRentalEmail
                }
                .startWith(SendRentalEmail.Progress)
    }

    /**
     * This reads the stored session token from the preferences singleton on the calling thread.
     */
    fun getSession(): String {
        return SharedPreferencesManager.getInstance().userSession.panemToken
    }

    fun enqueueUpload(job: Job) {
        uploadManager.enqueue(job)
    }

    /**
     * Removes the upload manager's jobs that match the given type.
     */
    fun deleteUploadsByTYpe(type: String) {
        uploadManager.deleteByType(type)
    }

    fun getUploadStatus(): Observable<Status> {
        return uploadManager.status()
    }


    private fun setupUpdatePhoneBody(phone: String): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("contact_no", phone)
        }
    }

    private fun setupUpdateEmailBody(email: String): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("email_id", email)
        }
    }

    /**
     * The full name is split at its first space. "Ada Lovelace King" gives first_name "Ada" and
     * last_name "Lovelace King", while "Ada" gives "Ada" and an empty last_name.
     */
    private fun setupUpdateNameBody(name: String): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("first_name", getFirstName(name))
            put("last_name", getSurname(name))
        }
    }

    /**
     * otp_only is sent as a boolean, which is why these maps hold Any values rather than String.
     */
    private fun setupResendVerifyPhoneBody(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("type", "phone")
            put("otp_only", true)
        }
    }

    private fun setupResendVerifyEmailBody(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("type", "email")
            put("otp_only", true)
        }
    }

    fun getFirstName(fullName: String): String {
        // A leading space gives an empty first name, so " Ada" gives "" here and "Ada" from
        // getSurname.
        return if (fullName.indexOf(' ') != -1) {
            fullName.substring(0, fullName.indexOf(' '))
        } else fullName
    }

    fun getSurname(fullName: String): String {
        return if (fullName.indexOf(' ') != -1) {
            fullName.substring(fullName.indexOf(' ') + 1, fullName.length)
        } else ""
    }

}
