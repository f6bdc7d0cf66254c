/*
 * Holds survey progress, status and enrichment points read by Gson, and parcels them in the order
 * list, progress, status. The Parcel constructor reads them back in that same order into a fresh
 * ArrayList. A null enrichmentPoints is written as a negative count, so it comes back as an empty
 * list.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SurveyStatus(

    @field:SerializedName("enrichment_points")
    val enrichmentPoints: List<EnrichmentPointsItem>?,
    @field:SerializedName("progress")
    val progress: Int = 0,
    @field:SerializedName("status")
    var status: String
) : Parcelable {
    constructor(source: Parcel) : this(
        ArrayList<EnrichmentPointsItem>().apply {
            source.readList(
                this,
                EnrichmentPointsItem::class.java.classLoader
            )
        },
        source.readInt(),
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(enrichmentPoints)
        dest.writeInt(progress)
        dest.writeString(status)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyStatus> = object : Parcelable.Creator<SurveyStatus> {
            override fun createFromParcel(source: Parcel): SurveyStatus = SurveyStatus(source)
            override fun newArray(size: Int): Array<SurveyStatus?> = arrayOfNulls(size)
        }
    }
}
