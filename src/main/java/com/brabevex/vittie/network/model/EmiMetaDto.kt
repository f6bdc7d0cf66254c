/*
 * Holds EMI eligibility data that Gson parses from JSON, and makes it Parcelable so it can cross
 * Android component boundaries. Each nullable Int or Boolean is written as a presence flag
 * followed by its value. CREATOR reads the exact same sequence back, in the same order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class EmiMetaDto(
  @SerializedName("isEligible")
  public val isEligible: Boolean? = null,
  @SerializedName("listOfBanks")
  public val listOfBanks: List<String>? = null,
  @SerializedName("minTransactionAmount")
  public val minTransactionAmount: Int? = null,
  @SerializedName("termsAndCondition")
  public val termsAndCondition: List<String>? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, p1: Int) {
    // Example: null writes only 0. true writes 1 then 1. false writes 1 then 0, which
    // createFromParcel turns back into false because the second int is 0.
    isEligible.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt((if (it) 1 else 0))
      }
    }
    // A null list is written with its own marker, and createStringArrayList returns null for it,
    // so a missing list stays null instead of becoming empty.
    parcel.writeStringList(listOfBanks)
    minTransactionAmount.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    parcel.writeStringList(termsAndCondition)

  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<EmiMetaDto> = object : Parcelable.Creator<EmiMetaDto>{
      override fun createFromParcel(parcel: Parcel): EmiMetaDto {
        // Kotlin evaluates named arguments in the order written, and each nullable field reads its
        // flag int before its value. Reordering these would misalign every later read.
        return EmiMetaDto(
          isEligible = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
          listOfBanks = parcel.createStringArrayList(),
          minTransactionAmount = if(parcel.readInt() == 0) null else parcel.readInt(),
          termsAndCondition = parcel.createStringArrayList()
        )
      }

      override fun newArray(size: Int): Array<EmiMetaDto?> = arrayOfNulls(size)
    }
  }
}
