/*
 * Pairs an optional label with a list of summary strings, parcelled as a string followed by a
 * string list.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class UiConfig(
        val label: String?,
        val summary: List<String>,
    ) : Parcelable {
        /**
         * createStringArrayList yields null only when a null list was written; writeToParcel
         * always writes the non-null summary, so the !! holds for data it produced.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createStringArrayList()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeStringList(summary)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UiConfig> {
            override fun createFromParcel(parcel: Parcel): UiConfig {
                return UiConfig(parcel)
            }

            override fun newArray(size: Int): Array<UiConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
