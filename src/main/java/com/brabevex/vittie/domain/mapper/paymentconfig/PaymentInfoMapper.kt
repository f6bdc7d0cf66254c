/*
 * Converts payment information between its network form and its domain form. Nested detail lists,
 * payment details and the summary go through their own mappers, while uiConfigurations is copied
 * as is. toWrappedDomain applies the same conversion inside a response wrapper, keeping the
 * wrapper's status, message and status code.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.PaymentInfoDto
import com.brabevex.vittie.network.model.Status
import com.brabevex.vittie.network.model.WrapperCreator

object PaymentInfoMapper : DomainMapper<PaymentInfoDto, PaymentInfo> {
    /**
     * Lists keep their length and order, and a null entry stays null in place, so [dto, null]
     * becomes [item, null]. A missing list or nested object stays null rather than becoming empty.
     */
    override fun toDomainModel(model: PaymentInfoDto): PaymentInfo = PaymentInfo(
        details = model.details?.map { it?.let { dto -> DetailsItemMapper.toDomainModel(dto) } },
        autopayDetails = model.autopayDetails?.map { it?.let { dto -> DetailsItemMapper.toDomainModel(dto) } },
        paymentDetails = model.payment?.let { PaymentDetailsMapper.toDomainModel(it) },
        paymentSummary = model.paymentSummary?.let { PaymentSummaryMapper.toDomainModel(it) },
        uiConfigurations = model.uiConfigurations,
    )

    override fun fromDomainModel(domainModel: PaymentInfo): PaymentInfoDto = PaymentInfoDto(
        details = domainModel.details?.map { it?.let { item -> DetailsItemMapper.fromDomainModel(item) } },
        autopayDetails = domainModel.autopayDetails?.map { it?.let { item -> DetailsItemMapper.fromDomainModel(item) } },
        payment = domainModel.paymentDetails?.let { PaymentDetailsMapper.fromDomainModel(it) },
        paymentSummary = domainModel.paymentSummary?.let { PaymentSummaryMapper.fromDomainModel(it) },
        uiConfigurations = domainModel.uiConfigurations,
    )

    fun toWrappedDomain(wrappedModel: DataWrapper<PaymentInfoDto?>): DataWrapper<PaymentInfo?> {
        // The when has no else branch, so a new Status value needs its own branch here before this
        // compiles.
        return when (wrappedModel.status) {
            Status.SUCCESS -> WrapperCreator.success(
                data = wrappedModel.data?.let { toDomainModel(it) },
                message = wrappedModel.message,
                statusCode = wrappedModel.statusCode,
            )
            // Error results still carry converted data whenever the wrapper has some, so callers
            // can get a payload along with the error message.
            Status.ERROR -> WrapperCreator.error(
                data = wrappedModel.data?.let { toDomainModel(it) },
                message = wrappedModel.message,
                statusCode = wrappedModel.statusCode,
            )
        }
    }
}
