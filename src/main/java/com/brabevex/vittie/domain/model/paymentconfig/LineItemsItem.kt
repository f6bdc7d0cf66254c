/*
 * Parcels two nullable lists of TextItem, values and then key, and rebuilds them through CREATOR.
 * Each list is written as a presence flag, then its size, then a flag and body for each element.
 * createFromParcel reads the two blocks back in that same order, so the constructor arguments and
 * the write sequence must stay aligned. A null list and an empty list stay distinct: null writes
 * only 0, while an empty list writes 1 and a size of 0.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class LineItemsItem(val values: List<TextItem?>? = null,
                         val key: List<TextItem?>? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (values == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dest.writeInt(values.size)
                values.forEach { textItem ->
                    if (textItem == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        // Here this is dest, the receiver of with, so each TextItem writes into
                        // the same parcel in sequence.
                        textItem.writeToParcel(this, flags)
                    }
                }
            }
            // The key block starts right after the last values element, so reading it depends on
            // the values block being fully consumed first.
            if (key == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dest.writeInt(key.size)
                key.forEach { textItem ->
                    if (textItem == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        textItem.writeToParcel(this, flags)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineItemsItem> {
            override fun createFromParcel(parcel: Parcel): LineItemsItem {
                return LineItemsItem(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // List(size) calls the lambda once per index, in order, and each call
                        // consumes one flag and, when the flag is non-zero, one TextItem.
                        List(size) {
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                TextItem.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        List(size) {
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                TextItem.CREATOR.createFromParcel(parcel)
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<LineItemsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
