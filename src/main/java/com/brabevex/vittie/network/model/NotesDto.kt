/*
 * Maps a single JSON field into a parcelable holder whose only state is one nullable string.
 * writeToParcel and createFromParcel each move that one string, so a missing value in the JSON
 * stays null through the round trip.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotesDto(
    @SerializedName("panem_identifier") val panemIdentifier: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(panemIdentifier)
    }

    companion object CREATOR : Parcelable.Creator<NotesDto> {
        override fun createFromParcel(parcel: Parcel): NotesDto = NotesDto(parcel.readString())

        override fun newArray(size: Int): Array<NotesDto?> = arrayOfNulls(size)
    }
}
