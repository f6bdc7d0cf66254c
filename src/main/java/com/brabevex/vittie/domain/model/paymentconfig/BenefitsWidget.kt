/*
 * Holds a titled list of benefit entries and copies it through a Parcel. Each nullable value is
 * preceded by an int flag, 0 for null and 1 for present. The list is written as a flag, then its
 * size, then a flag plus the item's fields for each element, and the title comes last.
 * createFromParcel reads the ints in exactly that sequence.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class BenefitsWidget(
    val benefits: List<BenefitsItem?>? = null,
	val title: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BenefitsWidget> {
        override fun createFromParcel(parcel: Parcel): BenefitsWidget {
            return BenefitsWidget(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    val list = ArrayList<BenefitsItem?>(count)
                    for (i in 0 until count) {
                        list.add(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // Items are read inline by BenefitsItem's creator, so its field
                                // order also shapes this stream.
                                BenefitsItem.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }
                    list
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BenefitsWidget?> {
            return arrayOfNulls(size)
        }
    }

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (benefits == null) {
		    parcel.writeInt(0)
        } else {
		    parcel.writeInt(1)
        	parcel.writeInt(benefits.size)
        	benefits.forEach { 
        	    if (it == null) {
        	    	parcel.writeInt(0)
        	    } else {
        	    	parcel.writeInt(1)
        	    	it.writeToParcel(parcel, flags)
        	    }
        	}
        }
        parcel.writeString(title)
	}
}
