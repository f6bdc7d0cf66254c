/*
 * Holds two optional strings, ctaText and text, and moves them through a Parcel as two consecutive
 * nullable strings, written and read in the same order.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class SwitchToManualPaymentWidget(
    val ctaText: String? = null,
    val text: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwitchToManualPaymentWidget> {
            override fun createFromParcel(source: Parcel): SwitchToManualPaymentWidget =
                SwitchToManualPaymentWidget(
                    source.readString(),
                    source.readString(),
                )

            override fun newArray(size: Int): Array<SwitchToManualPaymentWidget?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(ctaText)
        writeString(text)
    }
}
