/*
 * Describes one required-document entry: a tag, its Categories and an optional self-declaration
 * text, mapped by Gson and passed around as a Parcelable. writeToParcel and the Parcel constructor
 * use the same field order (tag, categories, then text), because a Parcel is read back by
 * position.
 */
package com.brabevex.android.onboarding.model.usertype

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MandatoryDocsItem(
    @SerializedName("tag")
    val tag: String,
    @SerializedName("categories")
    val categories: Categories,
    @SerializedName("self_declaration_text")
    val selfDeclarationText: String?
) : Parcelable {
    /**
     * The !! on tag and categories throws if the Parcel holds null there, so only the text may be
     * written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(Categories::class.java.classLoader)!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeParcelable(categories, flags)
        parcel.writeString(selfDeclarationText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MandatoryDocsItem> {
        override fun createFromParcel(parcel: Parcel): MandatoryDocsItem {
            return MandatoryDocsItem(parcel)
        }

        override fun newArray(size: Int): Array<MandatoryDocsItem?> {
            return arrayOfNulls(size)
        }
    }
}
