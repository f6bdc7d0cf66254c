/*
 * Converts a product (id, tenure, type and service names) to and from an Android Parcel. The two
 * nullable Ints get a presence flag, and the strings use Parcel's built-in null handling.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class Product(
    val id: Int? = null,
    val tenure: Int? = null,
    val type: String? = null,
    val valueAddedServices: List<String?>? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * For id = 5 and tenure = null, the ints written are 1, 5, 0, followed by type and the string
     * list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (tenure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tenure)
        }
        parcel.writeString(type)
        parcel.writeStringList(valueAddedServices)
    }

    class Creator : Parcelable.Creator<Product> {
        /**
         * Kotlin evaluates the arguments left to right, so they consume the parcel in the order
         * writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): Product = Product(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList()
        )

        override fun newArray(size: Int) = arrayOfNulls<Product>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }
}
