/*
 * Exposes the service's cart, coupon, FAQ, payment and summary calls as suspend functions. Each
 * method passes its arguments straight to the matching service call inside the inherited execute,
 * which gives back a DataWrapper of the response DTO. The only state kept is the service.
 */
package com.brabevex.android.network.tto

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper

class TtoNetworkDataSource(
    private val service: TtoService
) : BaseNetworkDataSource() {

    /**
     * ttoContext defaults to null, so callers without a context can leave it out; item ID strings
     * are forwarded unchanged.
     */
    suspend fun getTtoCarts(
        itemIds: String?,
        compositeItemIds: String?,
        ttoContext: String? = null
    ): DataWrapper<TtoCartsResponseDto> {
        return execute { service.getCarts(itemIds, compositeItemIds, ttoContext) }
    }

    suspend fun putTtoCarts(
        itemIds: String?,
        compositeItemIds: String?,
        body: TtoCartsRequestBodyDto?,
        ttoContext: String? = null
    ): DataWrapper<TtoCartsResponseDto> {
        // The service takes ttoContext before body, the reverse of this method's parameter order,
        // so keep the argument order in step with the service signature.
        return execute { service.putCarts(itemIds, compositeItemIds, ttoContext, body) }
    }

    /**
     * Coupon apply and remove use the same body and response types as putTtoCarts.
     */
    suspend fun applyCoupon(
        itemIds: String?,
        compositeItemIds: String?,
        body: TtoCartsRequestBodyDto?,
        ttoContext: String? = null
    ): DataWrapper<TtoCartsResponseDto> {
        return execute { service.applyCoupon(itemIds, compositeItemIds, ttoContext, body) }
    }

    suspend fun removeCoupon(
        itemIds: String?,
        compositeItemIds: String?,
        body: TtoCartsRequestBodyDto?,
        ttoContext: String? = null
    ): DataWrapper<TtoCartsResponseDto> {
        return execute { service.removeCoupon(itemIds, compositeItemIds, ttoContext, body) }
    }

    suspend fun getFaqs(): DataWrapper<TtoFaqsResponseDto> {
        return execute { service.getFaqs() }
    }

    /**
     * Takes the same cart inputs as the coupon calls but returns a TtoPaymentResponseDto.
     */
    suspend fun createPayment(
        itemIds: String?,
        compositeItemIds: String?,
        body: TtoCartsRequestBodyDto?,
        ttoContext: String? = null
    ): DataWrapper<TtoPaymentResponseDto> {
        return execute { service.createPayment(itemIds, compositeItemIds, ttoContext, body) }
    }

    suspend fun getTtoSummary(
        paymentId: String?
    ): DataWrapper<TtoSummaryResponseDto> {
        // paymentId is nullable and goes to the service without any check.
        return execute { service.getTtoSummary(paymentId) }
    }
}
