/*
 * Declares the Retrofit interface for outstanding settlement payments and builds its
 * implementation. create picks a base URL, attaches the client from Util.createClientWithAuth and
 * adds a Gson converter. Each suspend method then returns the raw Response, which holds a
 * NetworkDataWrapper around its DTO.
 */
package com.brabevex.android.network.outstanding_payments

import android.content.Context
import com.brabevex.android.network.outstanding_payments.models.OutstandingCreatePaymentsDto
import com.brabevex.android.network.outstanding_payments.models.OutstandingPaymentSummaryDto
import com.brabevex.android.network.outstanding_payments.models.OutstandingPaymentsDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OutstandingPaymentsService {
    @GET(OUTSTANDING_PAYMENTS_ENDPOINT)
    suspend fun getOutstandingPayments(): Response<NetworkDataWrapper<OutstandingPaymentsDto.Companion.OutstandingPaymentsDto>>

    /**
     * Sends a POST with no request body and no parameters.
     */
    @POST(OUTSTANDING_CREATE_PAYMENT)
    suspend fun createPayment(): Response<NetworkDataWrapper<OutstandingCreatePaymentsDto.Companion.OutstandingCreatePaymentsDto>>

    /**
     * Retrofit URL-encodes paymentId and puts it in place of the {paymentId} placeholder.
     */
    @GET(OUTSTANDING_PAYMENT_SUMMARY)
    suspend fun getPaymentSummary(@Path("paymentId") paymentId: String): Response<NetworkDataWrapper<OutstandingPaymentSummaryDto.Companion.OutstandingPaymentSummaryDto>>

    companion object {
        private const val BASE_URL = "https://api.rental.example/api/"
        private const val OUTSTANDING_PAYMENTS_ENDPOINT = "v1/settlement/outstanding"
        private const val OUTSTANDING_CREATE_PAYMENT = "v1/settlement/outstanding-payment"
        private const val OUTSTANDING_PAYMENT_SUMMARY = "v1/payments/{paymentId}/outstanding-payment-summary"


        fun create(context: Context) : OutstandingPaymentsService {
            // When the "brabevex.server" system property is set, "api/" is appended to it and the
            // result replaces BASE_URL, so the property should end in a slash. The endpoint paths
            // have no leading slash, so they resolve beneath that api/ segment.
            return Retrofit.Builder().baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(OutstandingPaymentsService::class.java)
        }
    }
}
