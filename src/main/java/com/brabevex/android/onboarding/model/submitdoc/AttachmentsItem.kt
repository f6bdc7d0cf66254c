/*
 * Holds one stored file reference made of a bucket, a label and a key, named for Gson by the
 * SerializedName keys, and flattens it to an Android Parcel as three strings in a fixed order.
 */
package com.brabevex.android.onboarding.model.submitdoc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AttachmentsItem(

	@field:SerializedName("bucket")
	val bucket: String,

	@field:SerializedName("label")
	val label: String = System.currentTimeMillis().toString(),

	@field:SerializedName("key")
	val key: String
): Parcelable {
	/**
	 * Reads the strings back in the order writeToParcel wrote them; if any of them is null, the !!
	 * throws.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(bucket)
		parcel.writeString(label)
		parcel.writeString(key)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AttachmentsItem> {
		override fun createFromParcel(parcel: Parcel): AttachmentsItem {
			return AttachmentsItem(parcel)
		}

		override fun newArray(size: Int): Array<AttachmentsItem?> {
			return arrayOfNulls(size)
		}
	}
}
