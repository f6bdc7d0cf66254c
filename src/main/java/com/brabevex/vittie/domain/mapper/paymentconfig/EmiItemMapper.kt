/*
 * Converts one EMI plan between its network DTO and domain model. Reading the DTO replaces each
 * missing value with a sentinel: -1 for tenure and paisa amounts, -1.0 for decimal amounts, an
 * empty string for text and false for ncemiAvailable.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.EmiItem
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.EmiItemDto

object EmiItemMapper : DomainMapper<EmiItemDto, EmiItem> {
    /**
     * Because the sentinels sit in the same fields as real values, code reading EmiItem has to
     * treat a negative amount or tenure as absent. For example, a DTO with a null tenure yields
     * tenure -1, and a null interest yields -1.0.
     */
    override fun toDomainModel(model: EmiItemDto): EmiItem {
        return EmiItem(
            paymentAmountPaisa = model.paymentAmountPaisas?:-1,
            bankName = model.bankName?:"",
            bankInterest = model.bankInterest?:-1.0,
            paymentAmount = model.paymentAmount?:-1.0,
            payableToBank = model.payableToBank?:-1.0,
            originalPaymentAmountPaisa = model.originalPaymentAmountPaisas?:-1,
            bankCode = model.bankCode?:"",
            ncemiDiscount = model.ncemiDiscount?:-1.0,
            emiAmount = model.emiAmount?:-1.0,
            originalPaymentAmount = model.originalPaymentAmount?:-1.0,
            interest = model.interest?:-1.0,
            offerId = model.offerId?:"",
            ncemiAvailable = model.ncemiAvailable?:false,
            tenure = model.tenure?:-1
        )
    }

    override fun fromDomainModel(domainModel: EmiItem): EmiItemDto {
        return EmiItemDto(
            paymentAmountPaisas = domainModel.paymentAmountPaisa,
            bankName = domainModel.bankName?:"",
            bankInterest = domainModel.bankInterest,
            paymentAmount = domainModel.paymentAmount,
            payableToBank = domainModel.payableToBank,
            originalPaymentAmountPaisas = domainModel.originalPaymentAmountPaisa,
            bankCode = domainModel.bankCode?:"",
            ncemiDiscount = domainModel.ncemiDiscount,
            emiAmount = domainModel.emiAmount,
            originalPaymentAmount = domainModel.originalPaymentAmount,
            interest = domainModel.interest,
            offerId = domainModel.offerId?:"",
            ncemiAvailable = domainModel.ncemiAvailable,
            tenure = domainModel.tenure
        )
    }

}
