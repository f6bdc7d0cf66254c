/*
 * Describes a block with button text, subtext, heading and an optional list of StepsItem entries,
 * any of which may itself be null. writeToParcel flattens the three strings and then the list, and
 * createFromParcel reads them back in exactly that order, so the two methods must always be
 * changed together.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("buttonText") val buttonText: String? = null,
    @SerializedName("subtext") val subtext: String? = null,
    @SerializedName("heading") val heading: String? = null,
    @SerializedName("steps") val steps: List<StepsItem?>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        parcel.writeString(subtext)
        parcel.writeString(heading)
        // A leading flag marks a null list; each item carries its own null flag
        val steps = this.steps
        if (steps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many item flags to consume; for example [a, null] is
            // written as 1, 2, 1, a's fields, 0.
            parcel.writeInt(steps.size)
            for (item in steps) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            val buttonText = parcel.readString()
            val subtext = parcel.readString()
            val heading = parcel.readString()
            var steps: ArrayList<StepsItem?>? = null
            // Any nonzero flag means a list follows, while a zero flag leaves steps null rather
            // than empty, so a null list and an empty list stay distinct.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                steps = ArrayList(size)
                for (i in 0 until size) {
                    steps.add(if (parcel.readInt() == 0) null else StepsItem.CREATOR.createFromParcel(parcel))
                }
            }
            return Data(buttonText, subtext, heading, steps)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
