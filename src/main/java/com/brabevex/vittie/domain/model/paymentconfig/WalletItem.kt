/*
 * Holds five required strings and an optional Params as a Parcelable. writeToParcel writes the
 * strings in declaration order, then a presence flag and, when present, the fields that Params
 * writes for itself. The Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.vittie.domain.model.payment.Params

data class WalletItem(
    val code: String,

    val gatewayCode: String,

    val name: String,

    val iconURL: String,

    val subText: String,

    val params: Params? = null,
) : Parcelable {
    /**
     * Each readString() is forced non-null with !!, so a parcel with a null in any of the first
     * five string slots throws instead of building an item.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Params.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(gatewayCode)
        parcel.writeString(name)
        parcel.writeString(iconURL)
        parcel.writeString(subText)
        val params = params
        if (params == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            params.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletItem> {
        override fun createFromParcel(parcel: Parcel): WalletItem {
            return WalletItem(parcel)
        }

        override fun newArray(size: Int): Array<WalletItem?> {
            return arrayOfNulls(size)
        }
    }
}
