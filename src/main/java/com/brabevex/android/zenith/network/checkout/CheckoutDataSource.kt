/*
 * Wraps each CheckoutService call for cart, address, checkout, value-added services, payments,
 * meta, user and delivery address in the inherited execute helper, so callers receive a
 * DataWrapper rather than a raw response. Every method is a suspend function that passes its
 * arguments on unchanged, nulls included. The class keeps no state of its own beyond the injected
 * service, so its calls can be made in any order.
 */
package com.brabevex.android.zenith.network.checkout

import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.CreatePaymentResponse
import com.brabevex.android.zenith.network.home.UserResponse
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse

import okhttp3.RequestBody

class CheckoutDataSource constructor(private val service: CheckoutService) : BaseNetworkDataSource() {

    /**
     * includeDefaultServicePacks defaults to null, so callers that omit it send null to the
     * service just like the other nullable parameters.
     */
    suspend fun getCart(
        cityId: String?,
        pincode: String?,
        cityPlanId: String?,
        includeDefaultServicePacks: Boolean? = null,
    ): DataWrapper<CartResponse> {
        return execute {
            service.getCart(cityId, pincode, cityPlanId, includeDefaultServicePacks)
        }
    }

    suspend fun getAddress(): DataWrapper<AddressDataDto> {
        return execute {
            service.getAddress()
        }
    }

    suspend fun getCheckout(cityPlanId: String?, type: String?): DataWrapper<CheckoutResponseDto> {
        return execute {
            service.getCheckout(cityPlanId, type)
        }
    }

    /**
     * The return type here is inferred from execute and service.addVas rather than declared, so
     * changing the service's response type changes this method's signature too.
     */
    suspend fun addVas(body: RequestBody?) = execute { service.addVas(body) }

    suspend fun removeVas(body: RequestBody?): DataWrapper<DeleteVasResponse> {
        return execute {
            service.removeVas(body)
        }
    }

    suspend fun createPayment(body: RequestBody?): DataWrapper<CreatePaymentResponse> {
        return execute {
            service.createPayment(body)
        }
    }

    suspend fun getPaymentSummary(paymentId: String?): DataWrapper<PaymentSummaryResponse> {
        return execute {
            service.getPaymentSummary(paymentId)
        }
    }

    /**
     * Calls the renewals endpoint, but returns the same PaymentSummaryResponse type as
     * getPaymentSummary, so callers can handle both results alike.
     */
    suspend fun getRenewalsPaymentSummary(paymentId: String?): DataWrapper<PaymentSummaryResponse> {
        return execute {
            service.getRenewalsPaymentSummary(paymentId)
        }
    }

    suspend fun postMeta(): DataWrapper<ZenithMeta> {
        return execute {
            service.postMeta()
        }
    }

    suspend fun putUser(params: RequestBody?): DataWrapper<UserResponse> {
        return execute {
            service.putUser(params)
        }
    }

    suspend fun getDeliveryAddress(addressId: String?): DataWrapper<SubscriptionAddressResponse> {
        return execute {
            service.getDeliveryAddress(addressId)
        }
    }
}
