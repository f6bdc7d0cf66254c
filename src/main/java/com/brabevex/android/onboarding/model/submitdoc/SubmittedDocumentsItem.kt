/*
 * Describes one submitted document by its tag, its type, optional identifiers, attachments and
 * string metadata. writeToParcel and the Parcel constructor mirror each other field by field. Each
 * nullable collection gets a 1/0 presence int, then a size, then its entries. SubmitDoc reads each
 * item through CREATOR, which passes the parcel to that constructor.
 */
package com.brabevex.android.onboarding.model.submitdoc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubmittedDocumentsItem(

	@field:SerializedName("attachments")
	val attachments: List<AttachmentsItem>? = null,

	@field:SerializedName("ownership_type")
	val ownershipType: String? = null,

	@field:SerializedName("doc_number")
	val docNumber: String? = null,

	@field:SerializedName("doc_tag")
	val docTag: String,

	@field:SerializedName("self_declaration_text")
	val selfDeclarationText: String? = null,

	@field:SerializedName("session_token")
	val sessionToken: String? = null,

	@field:SerializedName("delivery_address_id")
	val deliveryAddressId: String? = null,

	@field:SerializedName("subscription_consent_id")
	val subscriptionConsentId: String? = null,

	@field:SerializedName("account_document_id")
	val accountDocumentId: String? = null,

	@field:SerializedName("document_id")
	val documentId: String? = null,

	@field:SerializedName("metadata")
	val metadata: Map<String, String>? = null,

	@field:SerializedName("type")
	val type: String
) : Parcelable {
	/**
	 * Kotlin evaluates these arguments left to right, so their order is the read order and must
	 * match writeToParcel exactly; one mismatch shifts every later field.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0)
			arrayListOf<AttachmentsItem>().apply {
				val aSize = parcel.readInt()
				for (x in 0 until aSize) {
					// Each attachment was written with writeParcelable, which includes a class
					// name, so readParcelable needs a class loader that can resolve
					// AttachmentsItem.
					this.add(parcel.readParcelable(SubmittedDocumentsItem::class.java.classLoader)!!)
				}
			}
		else
			null,
		parcel.readString(),
		parcel.readString(),
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0)
			mutableMapOf<String, String>().apply {
				val mSize = parcel.readInt()
				for (x in 0 until mSize) {
					// The key is read before the value, matching the write loop; a null key or
					// value makes !! throw.
					this[parcel.readString()!!] = parcel.readString()!!
				}
			}
		else
			null,
		parcel.readString()!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Presence flag: 1 means a size and entries follow, 0 means null. An empty list writes 1
		// then 0 and reads back as an empty list, not null.
		if(attachments != null) {
			parcel.writeInt(1)
			parcel.writeInt(attachments.size)
			attachments.forEach {
				parcel.writeParcelable(it, flags)
			}
		} else
			parcel.writeInt(0)

		parcel.writeString(ownershipType)
		parcel.writeString(docNumber)
		parcel.writeString(docTag)
		parcel.writeString(selfDeclarationText)
		parcel.writeString(sessionToken)
		parcel.writeString(deliveryAddressId)
		parcel.writeString(subscriptionConsentId)
		parcel.writeString(accountDocumentId)
		parcel.writeString(documentId)
		if(metadata != null) {
			parcel.writeInt(1)
			parcel.writeInt(metadata.size)
			metadata.forEach {
				parcel.writeString(it.key)
				parcel.writeString(it.value)
			}
		} else
			parcel.writeInt(0)
		parcel.writeString(type)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SubmittedDocumentsItem> {
		override fun createFromParcel(parcel: Parcel): SubmittedDocumentsItem {
			return SubmittedDocumentsItem(parcel)
		}

		override fun newArray(size: Int): Array<SubmittedDocumentsItem?> {
			return arrayOfNulls(size)
		}
	}
}
