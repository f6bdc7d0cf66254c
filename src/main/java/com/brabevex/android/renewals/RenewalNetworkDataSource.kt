/*
 * Exposes the renewal API calls as suspend functions, each passing one RenewalService call to the
 * inherited execute helper and returning the outcome as a DataWrapper with a nullable payload.
 * They cover listing products, building a summary, adding or removing a coupon, creating a
 * payment, checking its status by payment id, updating WhatsApp consent and loading the autopay
 * pitch content.
 */
package com.brabevex.android.renewals

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto

class RenewalNetworkDataSource(private val service: RenewalService) : BaseNetworkDataSource() {

    suspend fun getRenewalProducts(): DataWrapper<RenewalProductsResponse?> =
        execute { service.get() }

    /**
     * The same RenewalCreateSummaryBody type is sent here and to createRenewalPayment.
     */
    suspend fun createRenewalSummary(body: RenewalCreateSummaryBody): DataWrapper<RenewalsSummaryResponse?> =
        execute { service.createSummary(body) }

    /**
     * Applying and removing a coupon both take a RenewalCouponBody and return the same summary
     * type as createRenewalSummary.
     */
    suspend fun applyCoupon(body: RenewalCouponBody): DataWrapper<RenewalsSummaryResponse?> =
        execute { service.applyCoupon(body) }

    suspend fun removeCoupon(body: RenewalCouponBody): DataWrapper<RenewalsSummaryResponse?> =
        execute { service.removeCoupon(body) }

    suspend fun createRenewalPayment(body: RenewalCreateSummaryBody): DataWrapper<RenewalsTransactionResponse?> =
        execute { service.createPayment(body) }
    suspend fun getRenewalStatus(paymentId:String): DataWrapper<RenewalStatusResponse?> =
        execute { service.getRenewalStatus(paymentId) }
    suspend fun updateWhatsappConsent(body:WhatsappConsentRequestBody): DataWrapper<WhatsappConsentResponseDto?> =
        execute { service.updateWhatsappConsent(body) }
    suspend fun getAutoPayPitchScreen(): DataWrapper<AutoPayUpsellFragmentDataDto?> =
        execute { service.getAutoPayScreenContent() }

}
