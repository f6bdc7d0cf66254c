package com.brabevex.android.cia

import com.brabevex.android.onboarding.model.Documents
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.submitdoc.SubmitDoc
import com.brabevex.android.onboarding.model.usertype.UserType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The onboarding (rental registration) API. Its endpoints come with the screens that call them.
 * network.CiaService and service.CiaService are this interface.
 */
@JvmSuppressWildcards
interface CiaService {

    /** Uploads one document of the customer; answers where it is kept: {bucket, key}. */
    @Multipart
    @POST("v1/onboarding/documents")
    fun uploadDocument(@Part file: MultipartBody.Part, @Part("customer_id") customerId: RequestBody): Single<Any>

    /** The customer's onboarding: each step's status and progress (address, additional documents, ...). */
    @GET("v1/onboarding")
    fun getOnBoarding(): Observable<OnBoarding>

    /** The same onboarding, as the additional-documents screen asks for it. */
    @GET("v1/onboarding")
    fun onBoardingStatus(): Observable<OnBoarding>

    /** The account types and the documents each one needs. */
    @GET("v1/onboarding/user-types")
    fun getUserType(): Observable<UserType>

    /** Saves the delivery address {address, pincode, latitude?, longitude?} under its id; refuses a pincode not served. */
    @PUT("v1/onboarding/delivery-addresses/{id}")
    fun isDeliveryAddressValid(@Path("id") deliveryAddressId: String, @Body body: HashMap<String, Any>): Observable<Any>

    /** Submits documents (the address self-declaration). */
    @POST("v1/onboarding/submissions")
    fun submitDetail(@Body submitDoc: SubmitDoc): Observable<Any>

    /** Submits an additional document's form; answers the documents as they now stand. */
    @PUT("v1/onboarding/submissions")
    fun updateDocumentStatus(@Body submitDoc: SubmitDoc): Observable<Documents>

    /** Sends the verification email again: {account_document_id}. */
    @POST("v1/onboarding/resend-email")
    fun resendEmail(@Body body: Map<String, String?>): Observable<Any>

    /** The same onboarding, as the survey screen asks for it. */
    @GET("v1/onboarding")
    fun getOnBoardingDetail(): Observable<OnBoarding>

    /** Submits the survey answers: {"enrichment_data": [{question_id, question, answer}]}. */
    @POST("v1/onboarding/enrichment")
    fun submitEnrichmentData(@Body body: HashMap<String, Any>): Observable<Any>

    /** Sets who the documents are for: {type: DEFAULT_USER | OTHER_USER}. */
    @PUT("v1/onboarding/user-type")
    fun updateUserType(@Body body: @JvmSuppressWildcards Map<String, String>): Completable

    /** Updates the customer's identity: first_name / last_name, email_id or contact_no. */
    @PUT("v1/onboarding/identity")
    fun updateUser(@Body body: @JvmSuppressWildcards Map<String, String>): Observable<Any>

    /** Sends an OTP to the customer's email ({type: email, otp_only: true}). */
    @POST("v1/onboarding/users/{userId}/otp")
    fun resendEmailOtp(@Path("userId") userId: String, @Body body: @JvmSuppressWildcards Map<String, Any>): Observable<Any>

    /** Sends an OTP to the customer's phone ({type: phone, otp_only: true}). */
    @POST("v1/onboarding/users/{userId}/otp")
    fun resendPhoneOtp(@Path("userId") userId: String, @Body body: @JvmSuppressWildcards Map<String, Any>): Observable<Any>

    /** Submits identity documents or the e-contract; answers the registration's documents. */
    @POST("v1/onboarding/documents/submit")
    fun submitDocuments(@Body body: SubmitDoc): Observable<Documents>

    /** Mails the rental agreement to the customer. */
    @POST("v1/onboarding/rental-agreement/email")
    fun sendRentalEmail(): Observable<Any>
}
