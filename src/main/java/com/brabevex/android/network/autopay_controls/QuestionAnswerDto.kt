/*
 * Holds one answer and question pair, both nullable, mapped by Gson from matching JSON keys and
 * passed as a Parcelable.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuestionAnswerDto(
    @SerializedName("answer")
    val answer: String? = null,
    @SerializedName("question")
    val question: String? = null,
) : Parcelable {
    /**
     * The answer is written before the question, and createFromParcel relies on that order;
     * swapping either side alone would exchange the two texts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeString(question)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionAnswerDto> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswerDto {
            return QuestionAnswerDto(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuestionAnswerDto?> {
            return arrayOfNulls(size)
        }
    }
}
