/*
 * Wraps the list of submitted documents and parcels it as an item count followed by each item's
 * own fields.
 */
package com.brabevex.android.onboarding.model.submitdoc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubmitDoc(

	@field:SerializedName("submittedDocuments")
	val submittedDocuments: List<SubmittedDocumentsItem>

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(submittedDocuments.size)
		// Items are written without a class-name header, so createFromParcel must read them
		// through SubmittedDocumentsItem.createFromParcel and not through readParcelable.
		submittedDocuments.forEach { it.writeToParcel(parcel, 0)}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SubmitDoc> {
		override fun createFromParcel(parcel: Parcel): SubmitDoc {
			// The count tells how many items follow; a count of zero gives an empty list.
			val size = parcel.readInt()
			val arrayList = ArrayList<SubmittedDocumentsItem>(size).apply {
				for (x in 0 until size) {
					this.add(SubmittedDocumentsItem.createFromParcel(parcel))
				}
			}
			return SubmitDoc(arrayList)
		}

		override fun newArray(size: Int): Array<SubmitDoc?> {
			return arrayOfNulls(size)
		}
	}
}
