/*
 * Carries a CTA text, a title and two nullable lists of nullable items. Gson fills the fields from
 * JSON, and the object can be written to and restored from a Parcel. Each list is written as a
 * presence flag, then its size, then one entry per element. createFromParcel follows the same
 * layout and order, which keeps null lists and null elements distinct.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.android.network.cart.BenefitsItemDto
import com.google.gson.annotations.SerializedName

data class SelectedStateDto(
    @SerializedName("ctaText") val ctaText: String? = null,
    @SerializedName("description") val description: List<DescriptionItemDto?>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("benefits") val benefits: List<BenefitsItemDto?>? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.ctaText)
        if (this.description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.description.size)
            // Each description item gets its own 0/1 flag so that null elements survive the round
            // trip. For example, [a, null] is written as 1, 2, 1, the fields of a, then 0.
            for (descriptionItemDto in this.description) {
                if (descriptionItemDto == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    descriptionItemDto.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(this.title)
        if (this.benefits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.benefits.size)
            for (benefitsItemDto in this.benefits) {
                // writeParcelable records each element's class name and writes null elements
                // itself, so benefits need no separate per-item flag.
                dest.writeParcelable(benefitsItemDto, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectedStateDto> {
        override fun createFromParcel(parcel: Parcel): SelectedStateDto {
            return SelectedStateDto(
                ctaText = parcel.readString(),
                description = if (parcel.readInt() == 0) null else java.util.ArrayList<DescriptionItemDto?>().apply {
                    // The stored size drives repeat. An empty list is written as 1 then 0, and it
                    // comes back as an empty ArrayList rather than null.
                    repeat(parcel.readInt()) {
                        add(
                            if (parcel.readInt() == 0) null else DescriptionItemDto.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                title = parcel.readString(),
                benefits = if (parcel.readInt() == 0) null else java.util.ArrayList<BenefitsItemDto?>().apply {
                    repeat(parcel.readInt()) {
                        // readParcelable needs a class loader to find the element's creator, and
                        // this class's loader is passed for that.
                        add(
                            parcel.readParcelable(
                                SelectedStateDto::class.java.classLoader
                            )
                        )
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<SelectedStateDto?> {
            return arrayOfNulls(size)
        }
    }
}
