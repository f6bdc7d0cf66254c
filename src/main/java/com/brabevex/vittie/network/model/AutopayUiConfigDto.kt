/*
 * Groups the autopay UI settings for new orders, renewals, the info widget and a know-more widget,
 * parsed by Gson and passed between Android components as a Parcelable. The first three fields use
 * an int flag scheme: 0 means null, and 1 is followed by the object's own data. The last field
 * goes through the framework's writeParcelable and readParcelable pair instead, so each read call
 * must match its write call field by field.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.brabevex.android.network.cart.KnowMoreWidgetDto
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class AutopayUiConfigDto(
    @SerializedName("newOrder")
    val newOrder: NewOrderDto? = null,
    @SerializedName("renewals")
    val renewals: NewOrderDto? = null,
    @SerializedName("autopayInfoWidget")
    val autopayInfoWidget: AutopayInfoWidgetDto? = null,
    @SerializedName("knowMoreWidget")
    val knowMoreWidget: KnowMoreWidgetDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (newOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            newOrder.writeToParcel(dest, flags)
        }
        if (renewals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            renewals.writeToParcel(dest, flags)
        }
        if (autopayInfoWidget == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            autopayInfoWidget.writeToParcel(dest, flags)
        }
        // writeParcelable records the class and handles null on its own, so no flag int is written
        // for this field.
        dest.writeParcelable(knowMoreWidget, flags)
    }
    companion object CREATOR : Parcelable.Creator<AutopayUiConfigDto> {
        override fun createFromParcel(parcel: Parcel): AutopayUiConfigDto {
            // newOrder and renewals are both rebuilt as NewOrderDto through the Parcelize creator.
            // readParcelable resolves the know-more widget class with this class's loader.
            return AutopayUiConfigDto(
                if (parcel.readInt() == 0) null else parcelableCreator<NewOrderDto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<NewOrderDto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AutopayInfoWidgetDto.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(AutopayUiConfigDto::class.java.classLoader)
            )
        }
        override fun newArray(size: Int): Array<AutopayUiConfigDto?> = arrayOfNulls(size)
    }
}
