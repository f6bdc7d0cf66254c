/*
 * Wraps a nullable list of selected service pack names that Gson reads from JSON, and makes it
 * Parcelable as a single string list entry.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class EventParamsDto(
  @SerializedName("selectedServicePacks")
  public val selectedServicePacks: List<String>? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, p1: Int) {
    // A null list is written with a marker that createStringArrayList reads back as null, so null
    // and empty stay distinct after the round trip.
    parcel.writeStringList(selectedServicePacks)
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<EventParamsDto> = object : Parcelable.Creator<EventParamsDto>{
      override fun createFromParcel(parcel: Parcel): EventParamsDto {
        return EventParamsDto(
            selectedServicePacks = parcel.createStringArrayList()
        )
      }

      override fun newArray(size: Int): Array<EventParamsDto?> = arrayOfNulls(size)
    }
  }
}
