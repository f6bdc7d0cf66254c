/*
 * Declares two-way conversion between a type T and DomainModel.
 */
package com.brabevex.vittie.domain.util

interface DomainMapper<T, DomainModel> {

    fun toDomainModel(model: T): DomainModel

    fun fromDomainModel(domainModel: DomainModel): T
}
