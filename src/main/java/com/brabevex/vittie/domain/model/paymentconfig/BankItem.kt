/*
 * Parcels a bank entry made of three required strings and an optional Params; writeToParcel and
 * createFromParcel share one field order.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.vittie.domain.model.payment.Params

data class BankItem(
    val code: String,

    val name: String,

    val iconURL: String,

    val params: Params?
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(iconURL)
        // Params gets the same 0 or 1 presence flag as the widgets, written after the three
        // strings.
        params.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankItem> {
        override fun createFromParcel(parcel: Parcel): BankItem {
            // The !! asserts that each string is non-null. writeToParcel only writes these
            // non-null fields, but a parcel holding null in any of these slots makes this throw
            // NullPointerException.
            return BankItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { if (it != 0) Params.CREATOR.createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<BankItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankItem> = Creator()
    }

}
