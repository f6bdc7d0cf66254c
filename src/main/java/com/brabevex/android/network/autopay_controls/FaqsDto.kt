/*
 * Holds a possibly null list of question-answer entries, each of which may be null, and parcels
 * it. The writer puts a list flag, then the element count, then a flag and the element's own
 * parcelled form for each entry. The CREATOR walks the same layout. An empty list round-trips as
 * 1, 0, which stays distinct from a null list.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FaqsDto(
    @SerializedName("details")
    val details: List<QuestionAnswerDto?>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null flag, then size, then a null flag before each element
        val details = this.details
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            for (dto in details) {
                if (dto == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    dto.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaqsDto> {
        override fun createFromParcel(parcel: Parcel): FaqsDto {
            var list: ArrayList<QuestionAnswerDto?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                // The count read earlier bounds the loop. For a list [A, null], the parcel holds
                // 1, 2, 1, A's fields, 0, and this reads back two entries with the second one
                // null.
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else QuestionAnswerDto.CREATOR.createFromParcel(parcel))
                }
            }
            return FaqsDto(list)
        }

        override fun newArray(size: Int): Array<FaqsDto?> {
            return arrayOfNulls(size)
        }
    }
}
