/*
 * Converts VPA verification results between network and domain forms, passing the nested autoPay
 * part to VerifyVpaAutopayMapper. It also converts a whole response wrapper, so callers get domain
 * data with the original status, message and status code.
 */
package com.brabevex.vittie.domain.mapper.verifyvpa

import com.brabevex.vittie.domain.model.verifyvpa.VerifyVpa
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.Status
import com.brabevex.vittie.network.model.VerifyVpaDto
import com.brabevex.vittie.network.model.WrapperCreator

object VerifyVpaMapper : DomainMapper<VerifyVpaDto, VerifyVpa> {
    override fun toDomainModel(model: VerifyVpaDto): VerifyVpa {
        return VerifyVpa(
            autoPay = model.autoPay?.let { VerifyVpaAutopayMapper.toDomainModel(it) },
            name = model.name,
            verify = model.verify
        )
    }

    override fun fromDomainModel(domainModel: VerifyVpa): VerifyVpaDto {
        return VerifyVpaDto(
            autoPay = domainModel.autoPay?.let { VerifyVpaAutopayMapper.fromDomainModel(it) },
            name = domainModel.name,
            verify = domainModel.verify
        )
    }

    fun toWrappedDomain(wrappedModel: DataWrapper<VerifyVpaDto?>): DataWrapper<VerifyVpa?> {
        val status = wrappedModel.status
        // The payload is mapped before the status is checked, so an error wrapper still carries
        // converted data when the network sent any; a null payload stays null.
        val data = wrappedModel.data?.let { toDomainModel(it) }

        // The branches cover SUCCESS and ERROR, and each rebuilds the wrapper through the matching
        // WrapperCreator factory. With no else branch, any further Status value would need its own
        // branch here.
        return when (status) {
            Status.SUCCESS -> {
                WrapperCreator.success(data, wrappedModel.message, wrappedModel.statusCode)
            }

            Status.ERROR -> {
                WrapperCreator.error(data, wrappedModel.message, wrappedModel.statusCode)
            }
        }
    }
}
