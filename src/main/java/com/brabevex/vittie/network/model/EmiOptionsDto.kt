/*
 * Holds EMI option data parsed by Gson and flattens it into a Parcel: a bank map, credit and debit
 * card EMI list maps, and an order id. Each nullable map is written as a presence flag and an
 * entry count, then the key and value of each entry. BankItemDto values carry their own presence
 * flag, while EmiItemDto lists carry a length followed by each item's writeToParcel output.
 * createFromParcel reads the identical sequence and rebuilds maps as LinkedHashMap, which keeps
 * the written entry order. Nested DTO write and create methods must stay matched for the stream to
 * line up.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class EmiOptionsDto(
  @SerializedName("banksList")
  public val bankLists: Map<String, BankItemDto?>? = null,
  @SerializedName("cc_emis")
  public val creditCardEmis: Map<String, List<EmiItemDto>>? = null,
  @SerializedName("dc_emis")
  public val debitCardEmis: Map<String, List<EmiItemDto>>? = null,
  @SerializedName("razorpayOrderId")
  public val razorpayOrderId: String? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, p1: Int) {
    bankLists.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        // Example: {"A": item, "B": null} writes 1, 2, "A", 1, then A's own fields, then "B", 0.
        parcel.writeInt(it.size)
        it.forEach { (string, bankItemDto) ->
          parcel.writeString(string)
          bankItemDto.let {
            if(it == null) {
              parcel.writeInt(0)
            } else {
              parcel.writeInt(1)
              it.writeToParcel(parcel, p1)
            }
          }

        }
      }
    }
    creditCardEmis.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it.size)
        it.forEach { (string, emiItemDto) ->
          parcel.writeString(string)
          // The list type is non-null, so only its length is written, with no presence flag. An
          // empty list writes just 0 and no items.
          parcel.writeInt(emiItemDto.size)
          emiItemDto.forEach {
            it.writeToParcel(parcel, p1)
          }
        }
      }
    }
    debitCardEmis.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        parcel.writeInt(it.size)
        it.forEach { (string, emiItemDto) ->
          parcel.writeString(string)
          parcel.writeInt(emiItemDto.size)
          emiItemDto.forEach {
            it.writeToParcel(parcel, p1)
          }
        }
      }
    }
    // Written last, so it is read only after both EMI maps have been fully consumed.
    parcel.writeString(razorpayOrderId)
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<EmiOptionsDto> = object : Parcelable.Creator<EmiOptionsDto>{
      override fun createFromParcel(parcel: Parcel): EmiOptionsDto {
        return EmiOptionsDto(
          bankLists = let {
            if(parcel.readInt() == 0) {
              null
            } else {
              val size = parcel.readInt()
              // Initial capacity comes from the written count, and insertion order follows the
              // write order.
              val map = LinkedHashMap<String, BankItemDto?>(size)
              repeat(size) {
                // The key came from a non-null map key, so !! holds for streams made by
                // writeToParcel. A 0 flag still stores the key, with a null value.
                map[parcel.readString()!!] = if(parcel.readInt() == 0) null else BankItemDto.CREATOR.createFromParcel(parcel)
              }
              map
            }
          },
          creditCardEmis = let {
            if(parcel.readInt() == 0) {
              null
            } else {
              val size = parcel.readInt()
              val map = LinkedHashMap<String, ArrayList<EmiItemDto>>(size)
              repeat(size) {
                // Reads the key, then the item count, then exactly that many items. A count of 0
                // gives an empty list, not null.
                val key = parcel.readString()!!
                val emiItemsSize = parcel.readInt()
                val value = ArrayList<EmiItemDto>(emiItemsSize)
                repeat(emiItemsSize) {
                  value.add(EmiItemDto.CREATOR.createFromParcel(parcel))
                }
                map[key] = value
              }
              map
            }
          },
          debitCardEmis = let {
            if(parcel.readInt() == 0) {
              null
            } else {
              val size = parcel.readInt()
              val map = LinkedHashMap<String, ArrayList<EmiItemDto>>(size)
              repeat(size) {
                val key = parcel.readString()!!
                val emiItemsSize = parcel.readInt()
                val value = ArrayList<EmiItemDto>(emiItemsSize)
                repeat(emiItemsSize) {
                  value.add(EmiItemDto.CREATOR.createFromParcel(parcel))
                }
                map[key] = value
              }
              map
            }
          },
          razorpayOrderId = parcel.readString(),
        )
      }

      override fun newArray(size: Int): Array<EmiOptionsDto?> = arrayOfNulls(size)
    }
  }
}
