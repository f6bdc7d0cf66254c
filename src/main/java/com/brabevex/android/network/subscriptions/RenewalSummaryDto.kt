/*
 * Carries a subscription's renewal summary, filled from JSON by Gson through the serialized names
 * and passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the four fields in the same order. Each field is preceded by an int presence flag: 0
 * means null, and 1 means a value follows.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RenewalSummaryDto(@SerializedName("hasUpcomingRenewal")
val hasUpcomingRenewal: Boolean? = null, @SerializedName("lastRenewal")
val lastRenewal: LastRenewalDto? = null, @SerializedName("upcomingRenewal")
val upcomingRenewal: LastRenewalDto? = null, @SerializedName("wasRenewedBefore")
val wasRenewedBefore: Boolean? = null) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			if (hasUpcomingRenewal == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// A Boolean is stored as an int, writing 1 for true and 0 for false; reading
				// treats any nonzero int as true.
				writeInt(if (hasUpcomingRenewal) 1 else 0)
			}
			if (lastRenewal == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The nested object is written inline, so LastRenewalDto.CREATOR must consume
				// exactly what it writes, or every later field is read from the wrong position.
				lastRenewal.writeToParcel(dest, flags)
			}
			if (upcomingRenewal == null) {
				writeInt(0)
			} else {
				writeInt(1)
				upcomingRenewal.writeToParcel(dest, flags)
			}
			if (wasRenewedBefore == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (wasRenewedBefore) 1 else 0)
			}
		}
	}
	
	companion object CREATOR : Parcelable.Creator<RenewalSummaryDto> {
		override fun createFromParcel(parcel: Parcel) = RenewalSummaryDto(
			hasUpcomingRenewal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
			lastRenewal = if (parcel.readInt() == 0) null else LastRenewalDto.CREATOR.createFromParcel(parcel),
			upcomingRenewal = if (parcel.readInt() == 0) null else LastRenewalDto.CREATOR.createFromParcel(parcel),
			wasRenewedBefore = if (parcel.readInt() == 0) null else parcel.readInt() != 0)
		
		override fun newArray(size: Int): Array<RenewalSummaryDto?> {
			return arrayOfNulls(size)
		}
	}
}
