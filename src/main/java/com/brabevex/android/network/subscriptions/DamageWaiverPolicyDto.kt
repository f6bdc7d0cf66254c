/*
 * Holds the maximum waiver amount from JSON and parcels it, keeping a null amount distinct from
 * any number.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DamageWaiverPolicyDto(
    @SerializedName("maxWaiverAmount")
    val maxWaiverAmount: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DamageWaiverPolicyDto> {
        override fun createFromParcel(parcel: Parcel) = DamageWaiverPolicyDto(
            maxWaiverAmount = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<DamageWaiverPolicyDto?>(size)
    }

    override fun describeContents() = 0

    /**
     * A lone 0 flag means null; otherwise flag 1 precedes the value, so 500 writes 1 then 500.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (maxWaiverAmount == null) 0 else 1)
        if (maxWaiverAmount != null)
            out.writeInt(maxWaiverAmount)
    }
}
