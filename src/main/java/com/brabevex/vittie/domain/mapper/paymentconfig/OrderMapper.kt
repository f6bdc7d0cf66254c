/*
 * Copies each field between OrderDto and the domain Order. The nested paymentLinks and dortarix
 * objects go to the mappers in the payment package, and only when present. Most fields pass
 * through unchanged. The customer contact, email and identifier fields, redirectUrl, orderId,
 * validationAmount and the customer id string get empty-string fallbacks in both directions.
 * paymentId is handled asymmetrically: it defaults to -1 only when building the domain model.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.mapper.payment.DortarixInfoMapper
import com.brabevex.vittie.domain.mapper.payment.PaymentLinksMapper
import com.brabevex.vittie.domain.model.paymentconfig.Order
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.OrderDto

object OrderMapper: DomainMapper<OrderDto, Order> {

    override fun fromDomainModel(domainModel: Order): OrderDto {
        // A null customerContact, customerEmail, customerIdentifier, redirectUrl, orderId,
        // validationAmount or customer id string is sent as an empty string. Fields without a
        // fallback keep any null the domain model holds, and paymentId is copied unchanged here.
        return OrderDto(
            amount = domainModel.amount,
            amountRefunded = domainModel.amountRefunded,
            currency = domainModel.currency,
            customerContact = domainModel.customerContact ?: "",
            customerEmail = domainModel.customerEmail ?: "",
            customerIdentifier = domainModel.customerIdentifier ?: "",
            dateCreated = domainModel.dateCreated,
            description = domainModel.description,
            id = domainModel.id,
            merchantId = domainModel.merchantId,
            paymentLinks = domainModel.paymentLinks?.let { PaymentLinksMapper.fromDomainModel(domainModel = it) },
            productId = domainModel.productId,
            redirectUrl = domainModel.redirectUrl ?: "",
            refunded = domainModel.refunded,
            returnUrl = domainModel.returnUrl,
            status = domainModel.status,
            statusId = domainModel.statusId,
            customerId = domainModel.customerId,
            customerPhone = domainModel.customerPhone,
            dortarix = domainModel.dortarix?.let { DortarixInfoMapper.fromDomainModel(domainModel = it) },
            optionsGetClientAuthToken = domainModel.optionsGetClientAuthToken,
            orderId = domainModel.orderId ?: "",
            paymentId = domainModel.paymentId,
            razorpayCustomerId = domainModel.razorpayCustomerId ?: "",
            validationAmount = domainModel.validationAmount ?: "",
        )
    }

    /**
     * paymentLinks and dortarix are mapped only when present and otherwise stay null. The ""
     * defaults mean an absent orderId or redirectUrl reads as empty.
     */
    override fun toDomainModel(model: OrderDto): Order {
        // paymentId is the only field in this mapper given a numeric fallback. For example, a DTO
        // with paymentId null and orderId null yields an Order with paymentId -1 and orderId "".
        return Order(
            amount = model.amount,
            amountRefunded = model.amountRefunded,
            currency = model.currency,
            customerContact = model.customerContact ?: "",
            customerEmail = model.customerEmail ?: "",
            customerIdentifier = model.customerIdentifier ?: "",
            dateCreated = model.dateCreated,
            description = model.description,
            id = model.id,
            merchantId = model.merchantId,
            paymentLinks = model.paymentLinks?.let { PaymentLinksMapper.toDomainModel(model = it) },
            productId = model.productId,
            redirectUrl = model.redirectUrl ?: "",
            refunded = model.refunded,
            returnUrl = model.returnUrl,
            status = model.status,
            statusId = model.statusId,
            customerId = model.customerId,
            customerPhone = model.customerPhone,
            dortarix = model.dortarix?.let { DortarixInfoMapper.toDomainModel(model = it) },
            optionsGetClientAuthToken = model.optionsGetClientAuthToken,
            orderId = model.orderId ?: "",
            paymentId = model.paymentId ?: -1,
            razorpayCustomerId = model.razorpayCustomerId ?: "",
            validationAmount = model.validationAmount ?: "",
        )
    }

}
