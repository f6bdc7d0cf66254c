/*
 * Carries the EMI setup for a payment, made of bank entries, per-key lists of credit and debit
 * card EMI items, and a required Razorpay order id, so it can be passed between Android components
 * as a Parcelable. writeToParcel lays the fields out in a fixed order and the Parcel constructor
 * reads them back in that same order. Each nullable map is prefixed by an int flag, where 0 means
 * null and 1 means present, followed by its entry count and its entries. Any change to one side
 * must be mirrored in the other, or every later read gets shifted.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class EmiOptions(
    val banksMap: Map<String, BankItem?>? = null,
    val creditCardEmiOptions: Map<String, List<EmiItem>>? = null,
    val debitCardEmiOptions: Map<String, List<EmiItem>>? = null,
    val razorpayOrderId: String,
) : Parcelable {
    /**
     * Rebuilds an instance by reading exactly what writeToParcel wrote. Keys come back from
     * readString as nullable, so each map is built with String? keys and then cast to the declared
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableMapOf<String?, BankItem?>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    put(
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            BankItem.CREATOR.createFromParcel(parcel)
                        },
                    )
                }
            } as Map<String, BankItem?>
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // Each entry is a key, then a list size n, then n EmiItems read back to back. A size
            // of 0 gives an empty list, not null.
            mutableMapOf<String?, List<EmiItem>>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    val key = parcel.readString()
                    val listSize = parcel.readInt()
                    val list = mutableListOf<EmiItem>()
                    for (j in 0 until listSize) {
                        list.add(EmiItem.CREATOR.createFromParcel(parcel))
                    }
                    put(key, list)
                }
            } as Map<String, List<EmiItem>>
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableMapOf<String?, List<EmiItem>>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    val key = parcel.readString()
                    val listSize = parcel.readInt()
                    val list = mutableListOf<EmiItem>()
                    for (j in 0 until listSize) {
                        list.add(EmiItem.CREATOR.createFromParcel(parcel))
                    }
                    put(key, list)
                }
            } as Map<String, List<EmiItem>>
        },
        parcel.readString()!!,
    )

    /**
     * Writes the fields in declaration order. A null map costs a single int, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (banksMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(banksMap.size)
            banksMap.forEach { (key, value) ->
                parcel.writeString(key)
                if (value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // BankItem writes its own fields inline. Its CREATOR must consume exactly
                    // those bytes so that the next key lines up.
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        if (creditCardEmiOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(creditCardEmiOptions.size)
            creditCardEmiOptions.forEach { (key, value) ->
                parcel.writeString(key)
                // List sizes are written before the items, because the reader needs n to know how
                // many EmiItems to take.
                parcel.writeInt(value.size)
                value.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        if (debitCardEmiOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(debitCardEmiOptions.size)
            debitCardEmiOptions.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeInt(value.size)
                value.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(razorpayOrderId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmiOptions> = object : Parcelable.Creator<EmiOptions> {
            override fun createFromParcel(parcel: Parcel): EmiOptions = EmiOptions(parcel)
            override fun newArray(size: Int): Array<EmiOptions?> = arrayOfNulls(size)
        }
    }
}
