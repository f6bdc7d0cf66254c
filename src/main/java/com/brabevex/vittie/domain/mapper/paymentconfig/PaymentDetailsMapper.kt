package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.PaymentDetailsDto

object PaymentDetailsMapper : DomainMapper<PaymentDetailsDto, PaymentDetails> {
    /**
     * After this mapping, a field that was absent in the DTO looks the same as one that really
     * carried "" or -1. Callers checking for a missing value must therefore test against those
     * fallbacks, not against null. For example, a DTO with amount = null and amountInPaises = null
     * yields amount "" and amountInPaises -1.
     */
    override fun toDomainModel(model: PaymentDetailsDto): PaymentDetails {
        // meta is converted with a method reference and left null when absent, unlike every other
        // field in this constructor call.
        return PaymentDetails(
            tenantId = model.tenantId ?: -1,
            billingTelephoneNumber = model.billingTelephoneNumber ?: "",
            createdAt = model.createdAt ?: "",
            language = model.language ?: "",
            billingAddress = model.billingAddress ?: "",
            billingPinCode = model.billingPinCode ?: "",
            amountRefunded = model.amountRefunded ?: "",
            subscriptionId = model.subscriptionId ?: "",
            userType = model.userType ?: -1,
            updatedAt = model.updatedAt ?: "",
            billingState = model.billingState ?: "",
            billingEmail = model.billingEmail ?: "",
            customerIdentifier = model.customerIdentifier ?: "",
            currency = model.currency ?: "",
            id = model.id ?: -1,
            paymentMethod = model.paymentMethod ?: -1,
            shortlink = model.shortlink ?: "",
            statusUpdatedAt = model.statusUpdatedAt ?: "",
            amount = model.amount ?: "",
            amountInPaises = model.amountInPaises ?: -1,
            expiryDate = model.expiryDate ?: "",
            billingCountry = model.billingCountry ?: "",
            statusUpdateMode = model.statusUpdateMode ?: "",
            billingName = model.billingName ?: "",
            createdBy = model.createdBy ?: "",
            billingCity = model.billingCity ?: "",
            paymentType = model.paymentType ?: -1,
            userId = model.userId ?: -1,
            showroomRefNo = model.showroomRefNo ?: "",
            meta = model.meta?.let(MetaDetailsMapper::toDomainModel),
            allowGuestPayment = model.allowGuestPayment ?: false,
            redirectUrl = model.redirectUrl ?: "",
            gateway = model.gateway ?: "",
            status = model.status ?: -1,
            userActionType = model.userActionType ?: "",
            userActionId = model.userActionId ?: -1,
        )
    }

    override fun fromDomainModel(domainModel: PaymentDetails): PaymentDetailsDto {
        return PaymentDetailsDto(
            tenantId = domainModel.tenantId ?: -1,
            billingTelephoneNumber = domainModel.billingTelephoneNumber ?: "",
            createdAt = domainModel.createdAt ?: "",
            language = domainModel.language ?: "",
            billingAddress = domainModel.billingAddress ?: "",
            billingPinCode = domainModel.billingPinCode ?: "",
            amountRefunded = domainModel.amountRefunded ?: "",
            subscriptionId = domainModel.subscriptionId ?: "",
            userType = domainModel.userType ?: -1,
            updatedAt = domainModel.updatedAt ?: "",
            billingState = domainModel.billingState ?: "",
            billingEmail = domainModel.billingEmail ?: "",
            customerIdentifier = domainModel.customerIdentifier ?: "",
            currency = domainModel.currency ?: "",
            id = domainModel.id ?: -1,
            paymentMethod = domainModel.paymentMethod ?: -1,
            shortlink = domainModel.shortlink ?: "",
            statusUpdatedAt = domainModel.statusUpdatedAt ?: "",
            amount = domainModel.amount ?: "",
            amountInPaises = domainModel.amountInPaises ?: -1,
            expiryDate = domainModel.expiryDate ?: "",
            billingCountry = domainModel.billingCountry ?: "",
            statusUpdateMode = domainModel.statusUpdateMode ?: "",
            billingName = domainModel.billingName ?: "",
            createdBy = domainModel.createdBy ?: "",
            billingCity = domainModel.billingCity ?: "",
            paymentType = domainModel.paymentType ?: -1,
            userId = domainModel.userId ?: -1,
            showroomRefNo = domainModel.showroomRefNo ?: "",
            meta = domainModel.meta?.let(MetaDetailsMapper::fromDomainModel),
            allowGuestPayment = domainModel.allowGuestPayment ?: false,
            redirectUrl = domainModel.redirectUrl ?: "",
            gateway = domainModel.gateway ?: "",
            status = domainModel.status ?: -1,
            userActionType = domainModel.userActionType ?: "",
            userActionId = domainModel.userActionId ?: -1,
        )
    }
}
