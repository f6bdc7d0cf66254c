/*
 * Holds three optional payment strings that Gson fills from JSON by their serialized names, and
 * lets Android pass them between components as a Parcelable. The Parcel constructor reads the
 * strings back in the same order that writeToParcel writes them.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParamsDto(

    @SerializedName("payment_method_type")
    val paymentMethodType: String? = null,

    @SerializedName("payment_method")
    val paymentMethod: String? = null,

    @SerializedName("txn_type")
    val txnType: String? = null
) : Parcelable {
    /**
     * The reads must stay in the same order as writeToParcel: method type, method, then txn type.
     * A null string is written and read back as null, so no presence flag is needed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethodType)
        parcel.writeString(paymentMethod)
        parcel.writeString(txnType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParamsDto> {
        override fun createFromParcel(parcel: Parcel): ParamsDto {
            return ParamsDto(parcel)
        }

        override fun newArray(size: Int): Array<ParamsDto?> {
            return arrayOfNulls(size)
        }
    }
}
