/*
 * Converts customer records between network and domain form, with notes nested through NotesMapper
 * in the matching direction. Most of the first group of fields get defaults when missing, while
 * the later name, contact and timestamp fields pass through as they are.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.Customer
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.CustomerDto

object CustomerMapper : DomainMapper<CustomerDto, Customer> {
    override fun toDomainModel(model: CustomerDto): Customer {
        return Customer(
            notes = model.notes?.let { NotesMapper.toDomainModel(it) },
            contact = model.contact?: "",
            name = model.name?: "",
            createdAt = model.createdAt?: -1,
            gstin = model.gstin?: "",
            entity = model.entity?: "",
            email = model.email?: "",
            id = model.id?: "",
            objectReferenceId = model.objectReferenceId,
            lastUpdated = model.lastUpdated,
            emailAddress = model.emailAddress,
            dateCreated = model.dateCreated,
            lastName = model.lastName,
            mobileNumber = model.mobileNumber,
            mobileCountryCode = model.mobileCountryCode,
            firstName = model.firstName,
            objectKey = model.objectKey
        )
    }

    override fun fromDomainModel(domainModel: Customer): CustomerDto {
        return CustomerDto(
            notes = domainModel.notes?.let { NotesMapper.fromDomainModel(it) },
            contact = domainModel.contact?: "",
            name = domainModel.name?: "",
            createdAt = domainModel.createdAt,
            gstin = domainModel.gstin?: "",
            entity = domainModel.entity?: "",
            email = domainModel.email?: "",
            id = domainModel.id?: "",
            objectReferenceId = domainModel.objectReferenceId?: "",
            lastUpdated = domainModel.lastUpdated,
            emailAddress = domainModel.emailAddress,
            dateCreated = domainModel.dateCreated,
            lastName = domainModel.lastName,
            mobileNumber = domainModel.mobileNumber,
            mobileCountryCode = domainModel.mobileCountryCode,
            firstName = domainModel.firstName,
            objectKey = domainModel.objectKey
        )
    }
}
