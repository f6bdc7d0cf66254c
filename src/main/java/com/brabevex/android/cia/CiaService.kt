package com.brabevex.android.cia

import com.brabevex.android.onboarding.model.Documents
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.submitdoc.SubmitDoc
import com.brabevex.android.onboarding.model.usertype.UserType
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
 */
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
}
