/*
 * Carries three optional integer ids, named for JSON by the Gson annotations and passed between
 * Android components as a Parcelable. writeToParcel stores them in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * change together.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlmtdRenewalOrderBody(
    @SerializedName("pincode")
    val pincode: Int? = null,

    @SerializedName("cityPlanId")
    val cityPlanId: Int? = null,

    @SerializedName("cityId")
    val cityId: Int? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Example: pincode 560001 with both ids null writes 1, 560001, 0, 0, so one record spans three
     * to six ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (pincode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pincode)
        }
        if (cityPlanId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityPlanId)
        }
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR by name when it rebuilds instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UnlmtdRenewalOrderBody> {
        override fun createFromParcel(parcel: Parcel): UnlmtdRenewalOrderBody {
            return UnlmtdRenewalOrderBody(parcel)
        }

        override fun newArray(size: Int): Array<UnlmtdRenewalOrderBody?> {
            return arrayOfNulls(size)
        }
    }
}
