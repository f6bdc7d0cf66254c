/*
 * Maps one EMI plan from the JSON response by Gson's snake_case names, and makes it parcelable so
 * a screen can pass it on. Amounts arrive both as rupee doubles and as paise ints. The class
 * stores both and converts neither into the other. Parcelling is positional through writeValue and
 * readValue, so the fourteen writes and the fourteen reads must stay in the same order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One EMI plan of a bank (tenure, interest, amounts in rupees and paise). Every field may be missing
 * from the JSON.
 */
data class EmiItemDto(
    @SerializedName("payment_amount_paisas") val paymentAmountPaisas: Int? = null,
    @SerializedName("bank_name") val bankName: String? = null,
    @SerializedName("bank_interest") val bankInterest: Double? = null,
    @SerializedName("payment_amount") val paymentAmount: Double? = null,
    @SerializedName("payable_to_bank") val payableToBank: Double? = null,
    @SerializedName("original_payment_amount_paisas") val originalPaymentAmountPaisas: Int? = null,
    @SerializedName("bank_code") val bankCode: String? = null,
    @SerializedName("ncemi_discount") val ncemiDiscount: Double? = null,
    @SerializedName("emi_amount") val emiAmount: Double? = null,
    @SerializedName("original_payment_amount") val originalPaymentAmount: Double? = null,
    @SerializedName("interest") val interest: Double? = null,
    @SerializedName("offer_id") val offerId: String? = null,
    @SerializedName("ncemi_available") val ncemiAvailable: Boolean? = null,
    @SerializedName("tenure") val tenure: Int? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * writeValue tags each value with its type (null included), and createFromParcel reads them back
     * in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Doubles are tagged as doubles and come back as Double, so a bankInterest of 13.5
        // survives unchanged. A null tenure comes back as null, not 0.
        parcel.writeValue(paymentAmountPaisas)
        parcel.writeValue(bankName)
        parcel.writeValue(bankInterest)
        parcel.writeValue(paymentAmount)
        parcel.writeValue(payableToBank)
        // The paise fields are Int. A JSON value beyond Int range cannot be held in them, and
        // nothing here falls back to the rupee double.
        parcel.writeValue(originalPaymentAmountPaisas)
        parcel.writeValue(bankCode)
        parcel.writeValue(ncemiDiscount)
        parcel.writeValue(emiAmount)
        parcel.writeValue(originalPaymentAmount)
        parcel.writeValue(interest)
        parcel.writeValue(offerId)
        // ncemiAvailable is a boxed Boolean, so the parcel keeps true, false and absent apart
        // instead of turning absent into false.
        parcel.writeValue(ncemiAvailable)
        parcel.writeValue(tenure)
    }

    companion object CREATOR : Parcelable.Creator<EmiItemDto> {
        override fun createFromParcel(parcel: Parcel): EmiItemDto {
            // The loader is passed to every read but is not needed for these platform types.
            val loader = EmiItemDto::class.java.classLoader
            // The tags record types but not names. Two neighbouring Double fields written in
            // swapped order would read back without error, holding each other's values.
            return EmiItemDto(
                paymentAmountPaisas = parcel.readValue(loader) as Int?,
                bankName = parcel.readValue(loader) as String?,
                bankInterest = parcel.readValue(loader) as Double?,
                paymentAmount = parcel.readValue(loader) as Double?,
                payableToBank = parcel.readValue(loader) as Double?,
                originalPaymentAmountPaisas = parcel.readValue(loader) as Int?,
                bankCode = parcel.readValue(loader) as String?,
                ncemiDiscount = parcel.readValue(loader) as Double?,
                emiAmount = parcel.readValue(loader) as Double?,
                originalPaymentAmount = parcel.readValue(loader) as Double?,
                interest = parcel.readValue(loader) as Double?,
                offerId = parcel.readValue(loader) as String?,
                ncemiAvailable = parcel.readValue(loader) as Boolean?,
                tenure = parcel.readValue(loader) as Int?
            )
        }

        /**
         * Gives the framework a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<EmiItemDto?> = arrayOfNulls(size)
    }
}
