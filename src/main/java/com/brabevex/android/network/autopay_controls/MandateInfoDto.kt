/*
 * Describes one autopay mandate's state from JSON: a badge, a numeric id, a maximum amount and two
 * optional yes/no capabilities, and parcels it for Android. Every field, object or primitive, is
 * written as a 0/1 presence flag followed by its value. createFromParcel reads in
 * constructor-argument order, which must match the write order exactly. Nested objects are written
 * and read by their own writeToParcel and CREATOR.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MandateInfoDto(
    @SerializedName("statusBadge")
    val statusBadge: StatusBadgeDto? = null,
    @SerializedName("autopayMandateId")
    val autopayMandateId: Int? = null,
    @SerializedName("maxMandateAmount")
    val maxMandateAmount: MaxMandateAmountDto? = null,
    @SerializedName("isCancellable")
    val isCancellable: Boolean? = null,
    @SerializedName("isRenewable")
    val isRenewable: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a 0/1 presence flag
        val statusBadge = this.statusBadge
        if (statusBadge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statusBadge.writeToParcel(parcel, flags)
        }
        val autopayMandateId = this.autopayMandateId
        if (autopayMandateId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(autopayMandateId)
        }
        val maxMandateAmount = this.maxMandateAmount
        if (maxMandateAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maxMandateAmount.writeToParcel(parcel, flags)
        }
        val isCancellable = this.isCancellable
        if (isCancellable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as an int after its presence flag, 1 for true and 0 for false;
            // on reading, any non-zero value maps back to true.
            parcel.writeInt(if (isCancellable) 1 else 0)
        }
        val isRenewable = this.isRenewable
        if (isRenewable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRenewable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0

    }

    companion object CREATOR : Parcelable.Creator<MandateInfoDto> {
        override fun createFromParcel(parcel: Parcel): MandateInfoDto {
            return MandateInfoDto(
                if (parcel.readInt() == 0) null else StatusBadgeDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else MaxMandateAmountDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MandateInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
