/*
 * Converts a product between network and domain forms, applying the same fallbacks and filtering
 * in both directions.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.Product
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.ProductDto

// Missing id and tenure fall back to -1, missing type to an empty string.
object ProductMapper : DomainMapper<ProductDto, Product> {
    /**
     * valueAddedServices drops null and empty strings and becomes an empty list when missing, so
     * ["a", null, ""] yields ["a"].
     */
    override fun toDomainModel(model: ProductDto): Product = Product(
        id = model.id ?: -1,
        tenure = model.tenure ?: -1,
        type = model.type ?: "",
        valueAddedServices = model.valueAddedServices?.filterNot { it.isNullOrEmpty() } ?: emptyList(),
    )

    override fun fromDomainModel(domainModel: Product): ProductDto = ProductDto(
        id = domainModel.id ?: -1,
        tenure = domainModel.tenure ?: -1,
        type = domainModel.type ?: "",
        valueAddedServices = domainModel.valueAddedServices?.filterNot { it.isNullOrEmpty() } ?: emptyList(),
    )
}
