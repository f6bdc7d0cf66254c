/*
 * Holds one discount offer that Gson maps from JSON, and serializes it to and from a Parcel by
 * hand. All three maps share one encoding: a 0/1 presence flag, then the entry count, then key and
 * value strings in iteration order. The nullable id uses the same flag-then-value pattern. The
 * Parcel constructor must read every field in the same order that writeToParcel writes it, so any
 * change to one side needs the same change on the other.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OffersSnapshotItem(

	@field:SerializedName("code")
	val code: String? = null,

	@field:SerializedName("discountApplicable")
	val discountApplicable: Map<String, String>? = null,

	@field:SerializedName("discountConfig")
	val discountConfig: Map<String, String>? = null,

	@field:SerializedName("discountUnit")
	val discountUnit: String? = null,

	@field:SerializedName("discountAmount")
	val discountAmount: String? = null,

	@field:SerializedName("discountType")
	val discountType: String? = null,

	@field:SerializedName("discountApplied")
	val discountApplied: Map<String, String>? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("discountCategory")
	val discountCategory: String? = null
) : Parcelable {
	/**
	 * Suppresses the warning for the casts below. Those casts relabel the LinkedHashMap<String?,
	 * String?> built from readString as Map<String, String> without any run-time check.
	 */
	@Suppress("UNCHECKED_CAST")
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		// Each map: presence flag, then size, then key/value string pairs
		if (parcel.readInt() == 0) null else {
			val size = parcel.readInt()
			// LinkedHashMap keeps entries in the order they are read, which is the writer's
			// iteration order. For a size of 2 the loop reads four strings: key, value, key,
			// value.
			val map = LinkedHashMap<String?, String?>(size)
			for (i in 0 until size) {
				map.put(parcel.readString(), parcel.readString())
			}
			map as Map<String, String>
		},
		if (parcel.readInt() == 0) null else {
			val size = parcel.readInt()
			val map = LinkedHashMap<String?, String?>(size)
			for (i in 0 until size) {
				map.put(parcel.readString(), parcel.readString())
			}
			map as Map<String, String>
		},
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else {
			val size = parcel.readInt()
			val map = LinkedHashMap<String?, String?>(size)
			for (i in 0 until size) {
				map.put(parcel.readString(), parcel.readString())
			}
			map as Map<String, String>
		},
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString()
	) {
	}

	/**
	 * Writes in the same order as the Parcel constructor reads. A map holding one entry, key "a"
	 * with value "1", becomes 1, 1, "a", "1", while a null map becomes a single 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		val discountApplicable = discountApplicable
		if (discountApplicable == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(discountApplicable.size)
			for (entry in discountApplicable.entries) {
				parcel.writeString(entry.key)
				parcel.writeString(entry.value)
			}
		}
		val discountConfig = discountConfig
		if (discountConfig == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(discountConfig.size)
			for (entry in discountConfig.entries) {
				parcel.writeString(entry.key)
				parcel.writeString(entry.value)
			}
		}
		parcel.writeString(discountUnit)
		parcel.writeString(discountAmount)
		parcel.writeString(discountType)
		val discountApplied = discountApplied
		if (discountApplied == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(discountApplied.size)
			for (entry in discountApplied.entries) {
				parcel.writeString(entry.key)
				parcel.writeString(entry.value)
			}
		}
		// The local copy lets the null check smart-cast id for writeInt.
		val id = id
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		parcel.writeString(discountCategory)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so the Android framework finds it when unparceling; createFromParcel delegates
	 * to the Parcel constructor.
	 */
	companion object CREATOR : Parcelable.Creator<OffersSnapshotItem> {
		override fun createFromParcel(parcel: Parcel): OffersSnapshotItem {
			return OffersSnapshotItem(parcel)
		}

		override fun newArray(size: Int): Array<OffersSnapshotItem?> {
			return arrayOfNulls(size)
		}
	}
}
