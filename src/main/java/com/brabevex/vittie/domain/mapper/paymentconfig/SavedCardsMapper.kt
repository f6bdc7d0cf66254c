/*
 * Copies a saved card between its network and domain forms field by field, with no defaults,
 * filtering or nested mappers.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.SavedCardsItem
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.SavedCardsItemDto

object SavedCardsMapper : DomainMapper<SavedCardsItemDto, SavedCardsItem> {
    /**
     * All ten fields, including the token and masked card number, pass through unchanged, so nulls
     * and formatting from the response reach the domain model as they were received.
     */
    override fun toDomainModel(model: SavedCardsItemDto): SavedCardsItem = SavedCardsItem(
        nameOnCard = model.nameOnCard,
        expiryMonth = model.expiryMonth,
        expiryYear = model.expiryYear,
        type = model.type,
        title = model.title,
        maskedCardNumber = model.maskedCardNumber,
        brand = model.brand,
        brandIcon = model.brandIcon,
        issuer = model.issuer,
        token = model.token,
    )

    override fun fromDomainModel(domainModel: SavedCardsItem): SavedCardsItemDto = SavedCardsItemDto(
        nameOnCard = domainModel.nameOnCard,
        expiryMonth = domainModel.expiryMonth,
        expiryYear = domainModel.expiryYear,
        type = domainModel.type,
        title = domainModel.title,
        maskedCardNumber = domainModel.maskedCardNumber,
        brand = domainModel.brand,
        brandIcon = domainModel.brandIcon,
        issuer = domainModel.issuer,
        token = domainModel.token,
    )
}
