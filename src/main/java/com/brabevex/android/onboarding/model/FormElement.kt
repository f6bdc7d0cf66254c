package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One field of an additional-document form: its type (text, email, textarea, radio, dropdown,
 * file, deliveryAddress), the slug its answer is sent under, its label, the choices of a radio or
 * dropdown, and the value on file.
 */
data class FormElement(
    @SerializedName("type")
    val type: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("elements")
    val elements: List<String>?,
    @SerializedName("value")
    val value: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(slug)
        parcel.writeString(name)
        parcel.writeStringList(elements)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FormElement> {
        override fun createFromParcel(parcel: Parcel): FormElement = FormElement(parcel)
        override fun newArray(size: Int): Array<FormElement?> = arrayOfNulls(size)
    }
}
