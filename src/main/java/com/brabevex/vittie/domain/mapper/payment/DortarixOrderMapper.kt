/*
 * Converts orders between network and domain form and passes the nested token to
 * DortarixInfoMapper. toWrappedDomain rewraps a network result wrapper as a domain one. It keeps
 * the incoming status, message and status code and converts only the payload, so callers see the
 * same outcome with domain data.
 */
package com.brabevex.vittie.domain.mapper.payment

import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.DortarixOrderDto
import com.brabevex.vittie.network.model.Status
import com.brabevex.vittie.network.model.WrapperCreator

object DortarixOrderMapper : DomainMapper<DortarixOrderDto, DortarixOrder> {
    override fun toDomainModel(model: DortarixOrderDto): DortarixOrder {
        // A missing dortarixToken stays null. A present one is converted through DortarixInfoMapper in
        // the same direction as the order.
        return DortarixOrder(
            orderId = model.orderId,
            amount = model.amount,
            dortarixToken = model.dortarixToken?.let { DortarixInfoMapper.toDomainModel(it) },
            returnUrl = model.returnUrl
        )
    }

    override fun fromDomainModel(domainModel: DortarixOrder): DortarixOrderDto {
        return DortarixOrderDto(
            orderId = domainModel.orderId,
            amount = domainModel.amount,
            dortarixToken = domainModel.dortarixToken?.let { DortarixInfoMapper.fromDomainModel(it) },
            returnUrl = domainModel.returnUrl
        )
    }

    /**
     * On both SUCCESS and ERROR, a null payload passes through as null and is not converted. The
     * when is used as an expression without an else, so any new Status value needs its own branch
     * here.
     */
    fun toWrappedDomain(wrappedModel: DataWrapper<DortarixOrderDto?>): DataWrapper<DortarixOrder?> {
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
