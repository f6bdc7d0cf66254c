/*
 * Parcels an optional selection widget and an optional offers widget, using the same
 * flag-then-payload layout and the same field order in writeToParcel and createFromParcel.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AutopaySelectionWidget(
    val selectionWidget: SelectionWidget? = null,
    val offersWidget: OffersWidget? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 0 for a null widget keeps the stream aligned. The reader checks the int and
        // skips the nested read, so an absent selectionWidget still leaves offersWidget's flag
        // next in the parcel.
        selectionWidget.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        offersWidget.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AutopaySelectionWidget> {
        override fun createFromParcel(parcel: Parcel): AutopaySelectionWidget {
            // The argument order is the read order, so swapping the two arguments would feed the
            // selection bytes to the offers creator.
            return AutopaySelectionWidget(
                parcel.readInt().let { if (it != 0) SelectionWidget.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) parcelableCreator<OffersWidget>().createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<AutopaySelectionWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutopaySelectionWidget> = Creator()
    }
}
