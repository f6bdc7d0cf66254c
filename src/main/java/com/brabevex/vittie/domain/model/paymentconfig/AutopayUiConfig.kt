/*
 * Wraps a single optional NewOrder and parcels it as a presence flag, followed by its nested data
 * when it is present.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AutopayUiConfig(
    val newOrder: NewOrder? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        newOrder.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns no special-content bits, such as CONTENTS_FILE_DESCRIPTOR, for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AutopayUiConfig> {
        override fun createFromParcel(parcel: Parcel): AutopayUiConfig {
            return AutopayUiConfig(
                parcel.readInt().let { if (it != 0) parcelableCreator<NewOrder>().createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<AutopayUiConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutopayUiConfig> = Creator()
    }
}
