package com.brabevex.android.cia

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The onboarding (rental registration) API. Its endpoints come with the screens that call them.
 */
interface CiaService {

    /** Uploads one document of the customer; answers where it is kept: {bucket, key}. */
    @Multipart
    @POST("v1/onboarding/documents")
    fun uploadDocument(@Part file: MultipartBody.Part, @Part("customer_id") customerId: RequestBody): Single<Any>
}
