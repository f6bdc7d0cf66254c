/*
 * Wraps the three outstanding-payment calls of OutstandingPaymentsService so that each one
 * suspends, runs its request inside the inherited execute block and returns a DataWrapper of the
 * same DTO type that the service declares.
 */
package com.brabevex.android.network.outstanding_payments

import com.brabevex.android.network.outstanding_payments.models.OutstandingCreatePaymentsDto
import com.brabevex.android.network.outstanding_payments.models.OutstandingPaymentSummaryDto
import com.brabevex.android.network.outstanding_payments.models.OutstandingPaymentsDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper

class OutstandingPaymentsDataSource(private val service: OutstandingPaymentsService): BaseNetworkDataSource() {

    suspend fun getOutstandingPayments(): DataWrapper<OutstandingPaymentsDto.Companion.OutstandingPaymentsDto> = execute {
        service.getOutstandingPayments()
    }

    suspend fun createPayment(): DataWrapper<OutstandingCreatePaymentsDto.Companion.OutstandingCreatePaymentsDto> = execute {
        service.createPayment()
    }

    /**
     * paymentId is passed on unchanged and fills the {paymentId} path segment of the summary
     * request.
     */
    suspend fun getPaymentSummary(paymentId: String): DataWrapper<OutstandingPaymentSummaryDto.Companion.OutstandingPaymentSummaryDto> = execute {
        service.getPaymentSummary(paymentId)
    }
}
