/*
 * Converts the result reported after a payment between network and domain form, carrying message
 * and paymentSuccess across unchanged. It also rewraps a network result wrapper as a domain one
 * with the same status, message and status code.
 */
package com.brabevex.vittie.domain.mapper.payment

import com.brabevex.vittie.domain.model.payment.RazorpayPostPayment
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.RazorpayPostPaymentDto
import com.brabevex.vittie.network.model.Status
import com.brabevex.vittie.network.model.WrapperCreator

object RazorpayPostPaymentMapper : DomainMapper<RazorpayPostPaymentDto, RazorpayPostPayment> {
    override fun toDomainModel(model: RazorpayPostPaymentDto): RazorpayPostPayment {
        return RazorpayPostPayment(
            message = model.message,
            paymentSuccess = model.paymentSuccess
        )
    }

    override fun fromDomainModel(domainModel: RazorpayPostPayment): RazorpayPostPaymentDto {
        return RazorpayPostPaymentDto(
            message = domainModel.message,
            paymentSuccess = domainModel.paymentSuccess
        )
    }

    /**
     * Two messages are involved here. wrappedModel.message belongs to the wrapper and is kept on
     * the new wrapper, while the payload's own message goes into the converted model. A null
     * payload stays null on both branches, and a new Status value would need its own branch.
     */
    fun toWrappedDomain(wrappedModel: DataWrapper<RazorpayPostPaymentDto?>): DataWrapper<RazorpayPostPayment?> {
        return when(wrappedModel.status) {
            Status.SUCCESS -> {
                WrapperCreator.success(
                    wrappedModel.data?.let { toDomainModel(it) },
                    message = wrappedModel.message,
                    statusCode = wrappedModel.statusCode
                )
            }

            Status.ERROR -> {
                WrapperCreator.error(
                    wrappedModel.data?.let { toDomainModel(it) },
                    message = wrappedModel.message,
                    statusCode = wrappedModel.statusCode
                )
            }
        }
    }
}
