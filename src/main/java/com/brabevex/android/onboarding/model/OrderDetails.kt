/*
 * Holds a subscription's orders and delivery address id, mapped from JSON by Gson and passed
 * between components as a Parcel, with the fields written and read in the same order.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDetails(
    @SerializedName("subscription_id")
    val subscriptionId: Int = 0,
    @SerializedName("orders")
    val orders: List<OrdersItem>?,
    @SerializedName("delivery_address_id")
    val deliveryAddressId: Int = 0
) : Parcelable {
    /**
     * createTypedArrayList returns null when writeTypedList wrote a null list, so orders keeps its
     * nullability across the Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(OrdersItem),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subscriptionId)
        parcel.writeTypedList(orders)
        parcel.writeInt(deliveryAddressId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetails> {
        override fun createFromParcel(parcel: Parcel): OrderDetails {
            return OrderDetails(parcel)
        }

        override fun newArray(size: Int): Array<OrderDetails?> {
            return arrayOfNulls(size)
        }
    }
}
