/*
 * Converts autopay settings between network and domain form and replaces missing values with the
 * same defaults in both directions, so a round trip yields identical defaults.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.Autopay
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.AutopayDto

object AutopayMapper : DomainMapper<AutopayDto, Autopay> {
    override fun toDomainModel(model: AutopayDto): Autopay {
        // Null entries inside bundleIds are dropped and a null list becomes empty, so [3, null, 7]
        // becomes [3, 7]. Missing flags become false, and a missing maxMandateAmount becomes -1.0.
        // uiFlow and offerDescription are the only fields passed through without a default.
        return Autopay(
            bundleIds = model.bundleIds?.filterNotNull()?: listOf(),
            isAutopaySelected = model.isAutopaySelected?: false,
            isSelected = model.isSelected?: false,
            isEligible = model.isEligible?: false,
            maxMandateAmount = model.maxMandateAmount?: -1.0,
            uiFlow = model.uiFlow,
            isOfferAvailable = model.isOfferAvailable?: false,
            offerDescription = model.offerDescription
        )
    }

    override fun fromDomainModel(domainModel: Autopay): AutopayDto {
        return AutopayDto(
            bundleIds = domainModel.bundleIds?.filterNotNull()?: listOf(),
            isAutopaySelected = domainModel.isAutopaySelected?: false,
            isSelected = domainModel.isSelected?: false,
            isEligible = domainModel.isEligible?: false,
            maxMandateAmount = domainModel.maxMandateAmount?: -1.0,
            uiFlow = domainModel.uiFlow,
            isOfferAvailable = domainModel.isOfferAvailable?: false,
            offerDescription = domainModel.offerDescription
        )
    }
}
