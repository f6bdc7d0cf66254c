/*
 * Describes one onboarding requirement from JSON and carries it between Android components as a
 * Parcelable. Every field is nullable, so missing values are represented as null. The reads in the
 * parcel constructor mirror writeToParcel one for one in field order, so a new field must be added
 * to both at the same position.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Requirement(
    @SerializedName("action")
    val action: Action?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("doc_title")
    val docTitle: String?,
    @SerializedName("document_type")
    val documentType: String?,
    @SerializedName("files")
    val files: List<FilesItem>?,
    @SerializedName("form_elements")
    val formElements: List<FormElement>?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("document_id")
    val documentId: Int?,
    @SerializedName("lastActeduponBy")
    val lastActeduponBy: String?,
    @SerializedName("metadata")
    val metadata: String?,
    @SerializedName("notes")
    val notes: List<String>?,
    @SerializedName("oneOf")
    val oneOf: List<String>?,
    @SerializedName("rejectionReasons")
    val rejectionReasons: List<String>?,
    @SerializedName("status")
    val status: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Action::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(FilesItem),
        parcel.createTypedArrayList(FormElement),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(action, flags)
        parcel.writeString(category)
        parcel.writeString(docTitle)
        parcel.writeString(documentType)
        parcel.writeTypedList(files)
        parcel.writeTypedList(formElements)
        parcel.writeValue(id)
        parcel.writeValue(documentId)
        parcel.writeString(lastActeduponBy)
        parcel.writeString(metadata)
        parcel.writeStringList(notes)
        parcel.writeStringList(oneOf)
        parcel.writeStringList(rejectionReasons)
        parcel.writeString(status)
    }

    /**
     * Returns 0, which declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Requirement> {
        override fun createFromParcel(parcel: Parcel): Requirement {
            return Requirement(parcel)
        }

        override fun newArray(size: Int): Array<Requirement?> {
            return arrayOfNulls(size)
        }
    }
}
