package com.brabevex.vittie.domain.mapper.bincheck

import com.brabevex.vittie.domain.mapper.verifyvpa.VerifyVpaAutopayMapper
import com.brabevex.vittie.domain.model.bincheck.ApplicableBankOffer
import com.brabevex.vittie.domain.model.bincheck.BinDataV2
import com.brabevex.vittie.domain.model.verifyvpa.VerifyVpaAutopay
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.ApplicableBankOfferDto
import com.brabevex.vittie.network.model.BinDataV2Dto
import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.Status
import com.brabevex.vittie.network.model.VerifyVpaAutopayDto
import com.brabevex.vittie.network.model.WrapperCreator

object BinDataV2Mapper : DomainMapper<BinDataV2Dto,BinDataV2> {

    /**
     * An ApplicableBankOffer is always built, even when the DTO has no offer, and its three fields
     * are then all null. Callers must check those fields, not the object, to tell whether an offer
     * applies. Autopay, by contrast, stays null when absent.
     */
    override fun toDomainModel(model: BinDataV2Dto): BinDataV2 = BinDataV2(
        emi = model.emi,
        country = model.country,
        bankCode = model.bankCode,
        bank = model.bank,
        id = model.id,
        hasError = model.hasError,
        type = model.type,
        cardSubType = model.cardSubType,
        brand = model.brand,
        objectType = model.objectType,
        canSave = model.canSave,
        applicableBankOffer = ApplicableBankOffer(
            offerId = model.applicableBankOffer?.offerId,
            message = model.applicableBankOffer?.message,
            messageType = model.applicableBankOffer?.messageType
        ),
        autoPay = model.autoPay?.let { VerifyVpaAutopayMapper.toDomainModel(it) }
    )

    /**
     * The DTO likewise always gets an offer object, so a domain value with no offer converts to a
     * DTO whose offer has all-null fields, while a null autoPay stays null.
     */
    override fun fromDomainModel(domainModel: BinDataV2): BinDataV2Dto = BinDataV2Dto(
        emi = domainModel.emi,
        country = domainModel.country,
        bankCode = domainModel.bankCode,
        bank = domainModel.bank,
        id = domainModel.id,
        hasError = domainModel.hasError,
        type = domainModel.type,
        cardSubType = domainModel.cardSubType,
        brand = domainModel.brand,
        objectType = domainModel.objectType,
        canSave = domainModel.canSave,
        applicableBankOffer = ApplicableBankOfferDto(
            offerId = domainModel.applicableBankOffer?.offerId,
            message = domainModel.applicableBankOffer?.message,
            messageType = domainModel.applicableBankOffer?.messageType
        ),
        autoPay = domainModel.autoPay?.let { VerifyVpaAutopayMapper.fromDomainModel(it) }
    )

    /**
     * Same status-preserving rewrap as BinDataMapper: data is converted when present in either
     * branch, and message and statusCode are copied unchanged.
     */
    inline fun toWrappedDomain(wrappedModel: DataWrapper<BinDataV2Dto?>): DataWrapper<BinDataV2?> {
        return when(wrappedModel.status) {
            Status.SUCCESS -> {
                WrapperCreator.success(
                    data = wrappedModel.data?.let { toDomainModel(it) },
                    message = wrappedModel.message,
                    statusCode = wrappedModel.statusCode
                )
            }

            Status.ERROR -> {
                WrapperCreator.error(
                    data = wrappedModel.data?.let { toDomainModel(it) },
                    message = wrappedModel.message,
                    statusCode = wrappedModel.statusCode
                )
            }
        }
    }
}
