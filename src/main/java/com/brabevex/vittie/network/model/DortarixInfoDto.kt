/*
 * Carries two nullable strings that Gson fills from the JSON keys above, and lets them pass
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order: expiry first, then token.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class DortarixInfoDto(
  @SerializedName("client_auth_token_expiry")
  public val clientAuthTokenExpiry: String? = null,
  @SerializedName("client_auth_token")
  public val clientAuthToken: String? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, p1: Int) {
    // writeString accepts null and readString returns null for it, so absent fields come back as
    // null rather than empty.
    parcel.writeString(clientAuthTokenExpiry)
    parcel.writeString(clientAuthToken)
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<DortarixInfoDto> = object :
        Parcelable.Creator<DortarixInfoDto>{
      override fun createFromParcel(parcel: Parcel): DortarixInfoDto {
        return DortarixInfoDto(
          clientAuthTokenExpiry = parcel.readString(),
          clientAuthToken = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<DortarixInfoDto?> = arrayOfNulls(size)
    }
  }
}
