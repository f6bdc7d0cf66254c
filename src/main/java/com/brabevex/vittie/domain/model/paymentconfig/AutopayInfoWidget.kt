/*
 * Parcels a pair of optional nested states, writing each as an int presence flag followed by the
 * state's own data when the flag is 1.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AutopayInfoWidget(
    val notSelectedState: NotSelectedState? = null,
    val selectedState: SelectedState? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 flag stands for null. Creator reads notSelectedState's flag first, so this
        // block must stay ahead of selectedState's.
        notSelectedState.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        selectedState.let {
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

    class Creator : Parcelable.Creator<AutopayInfoWidget> {
        override fun createFromParcel(parcel: Parcel): AutopayInfoWidget {
            // NotSelectedState is found through parcelize's parcelableCreator lookup and
            // SelectedState through its CREATOR field. Either way, the nested creator must read
            // back what the nested writeToParcel wrote, or every later field would be misread.
            return AutopayInfoWidget(
                parcel.readInt().let { if (it != 0) parcelableCreator<NotSelectedState>().createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) SelectedState.CREATOR.createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<AutopayInfoWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutopayInfoWidget> = Creator()
    }
}
