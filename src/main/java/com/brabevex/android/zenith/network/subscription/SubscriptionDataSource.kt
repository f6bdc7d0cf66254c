/*
 * Wraps subscription-related SubscriptionService calls (subscriptions, carts, order requests,
 * visits, cancellations, renewal plans) in the inherited execute helper, so callers get a
 * DataWrapper instead of the raw service result. Most methods forward their arguments unchanged.
 * The four order-request cancellations and reschedule build their request bodies here instead. The
 * class keeps no state besides the injected service.
 */
package com.brabevex.android.zenith.network.subscription

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.post_order.cancellation.CancellationScreenResponse
import com.brabevex.android.zenith.network.post_order.cancellation.PostCancellationResponse
import okhttp3.RequestBody

class SubscriptionDataSource(private val service: SubscriptionService) : BaseNetworkDataSource() {

    suspend fun getSubscriptions(): DataWrapper<SubscriptionResponse> {
        return execute { service.getSubscriptions() }
    }

    suspend fun getCart(
        cityId: String? = null,
        pincode: String? = null,
        cityPlanId: String? = null,
        subscriptionPlanId: String? = null,
        excludeVas: Boolean? = null
    ): DataWrapper<CartResponse> {
        // Every filter defaults to null and is passed positionally in the service's parameter
        // order, so callers can name just the ones they need, e.g. getCart(pincode = "560001").
        return execute { service.getCart(cityId, pincode, cityPlanId, subscriptionPlanId, excludeVas) }
    }

    suspend fun getOrderRequests(planId: Int): DataWrapper<OrdersRequestsResponse> {
        return execute { service.getOrderRequests(planId) }
    }

    suspend fun postCancelOrderRequests(id: String): DataWrapper<Any> {
        return execute {
            // This and the next three cancel methods send the same body: a JSON body built from
            // the pair "enrichments" to an empty list. They differ only in which service endpoint
            // receives the id.
            service.postCancelOrderRequests(id, Util.createJsonRequestBody("enrichments" to emptyList<Any>()))
        }
    }

    suspend fun postCancelSwapOrderRequests(id: String): DataWrapper<Any> {
        return execute {
            service.postCancelSwapOrderRequests(id, Util.createJsonRequestBody("enrichments" to emptyList<Any>()))
        }
    }

    suspend fun postCancelReturnsOrderRequests(id: String): DataWrapper<Any> {
        return execute {
            service.postCancelReturnsOrderRequests(id, Util.createJsonRequestBody("enrichments" to emptyList<Any>()))
        }
    }

    suspend fun postCancelReplacementOrderRequests(id: String): DataWrapper<Any> {
        return execute {
            service.postCancelReplacementOrderRequests(id, Util.createJsonRequestBody("enrichments" to emptyList<Any>()))
        }
    }

    suspend fun getVisits(): DataWrapper<VisitsResponse>{
        return execute { service.getVisits() }
    }

    suspend fun getSlots(visitId: String): DataWrapper<SlotsResponse> {
        return execute { service.getSlots(visitId) }
    }

    suspend fun reschedule(visitId: Int, selectedDate: String): DataWrapper<RescheduleRequestResponse> {
        return execute {
            // The same visitId is sent twice: as a string first argument and as the Int
            // rescheduleId inside the body. So visitId 42 goes out as "42" and as rescheduleId =
            // 42.
            service.reschedule(visitId.toString(),
                RescheduleRequest(rescheduleId = visitId, selectedDate = selectedDate, enrichments = listOf("")))
        }
    }

    suspend fun getDeliveryAddress(addressId: String): DataWrapper<SubscriptionAddressResponse> {
        return execute { service.getDeliveryAddress(addressId) }
    }

    suspend fun getCancellationScreenData(eventName: String): DataWrapper<CancellationScreenResponse>{
        return execute { service.getCancellationScreenData(eventName) }
    }

    /**
     * Unlike the order-request cancellations, the caller builds the full body here and it is
     * forwarded as is.
     */
    suspend fun postCancellation(subscriptionId: Int, requestBody: RequestBody): DataWrapper<PostCancellationResponse>{
        return execute { service.postCancellation(subscriptionId, requestBody) }
    }

    suspend fun getRenewalPlans(planId: Int): DataWrapper<List<RenewalPlansDto>>{
        // The planId is forwarded unchanged to getRenewalCityPlans, and the result is a list of
        // plans.
        return execute { service.getRenewalCityPlans(planId) }
    }

    suspend fun postBulkAddPickup(body: SubscriptionDiyProductsBody): DataWrapper<CartResponse>{
        return execute { service.postBulkAddPickup(body) }
    }

    /**
     * The body comes first and the nullable plan id second, the same order the service call takes.
     */
    suspend fun abortCancellation(body: RequestBody, subscriptionPlanId: Int?): DataWrapper<AbortCancellationResponse>{
        return execute{ service.abortCancellation(body, subscriptionPlanId) }
    }

    /**
     * The return type is inferred from service.postProductsCancel, and the nullable id is passed
     * through as given.
     */
    suspend fun postProductsCancel(body: SubscriptionCancelProductsBody, id: Int?) = execute { service.postProductsCancel(body,id) }
}
