/*
 * Holds a customer record that Gson fills from JSON through the SerializedName keys. Every field
 * is nullable and defaults to null, so a missing key leaves that field null instead of failing. As
 * a Parcelable, writeToParcel lays the fields out in a fixed sequence, and
 * CREATOR.createFromParcel rebuilds an instance by reading that same sequence back. The two sides
 * share no state; their whole contract is that order plus the int flags written before notes and
 * createdAt.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerDto (
    @SerializedName("notes"                            ) val notes                    : NotesDto?  = null,
    @SerializedName("contact"                          ) val contact                  : String?    = null,
    @SerializedName("name"                             ) val name                     : String?    = null,
    @SerializedName("created_at"                       ) val createdAt                : Int?       = null,
    @SerializedName("gstin"                            ) val gstin                    : String?    = null,
    @SerializedName("entity"                           ) val entity                   : String?    = null,
    @SerializedName("email"                            ) val email                    : String?    = null,
    @SerializedName("id"                               ) val id                       : String?    = null,
    @SerializedName("object_reference_id"              ) val objectReferenceId        : String?    = null,
    @SerializedName("last_updated"                     ) val lastUpdated              : String?    = null,
    @SerializedName("email_address"                    ) val emailAddress             : String?    = null,
    @SerializedName("date_created"                     ) val dateCreated              : String?    = null,
    @SerializedName("last_name"                        ) val lastName                 : String?    = null,
    @SerializedName("mobile_number"                    ) val mobileNumber             : String?    = null,
    @SerializedName("mobile_country_code"              ) val mobileCountryCode        : String?    = null,
    @SerializedName("first_name"                       ) val firstName                : String?    = null,
    @SerializedName("object"                           ) val objectKey                : String?    = null
) : Parcelable {
    // Returns 0 because no field holds a file descriptor, which is the only flag describeContents
    // reports.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        if (notes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // NotesDto appends its own fields right after the flag, so its writer and its CREATOR
            // must consume the same data or every later field here is read misaligned.
            notes!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(contact)
        parcel.writeString(name)
        // createdAt is an Int?, which writeInt cannot take, so it gets a flag: null writes only 0,
        // while 1700 writes 1 then 1700.
        if (createdAt == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(createdAt!!)
        }
        // Strings need no flag, because writeString stores null itself and readString returns it.
        parcel.writeString(gstin)
        parcel.writeString(entity)
        parcel.writeString(email)
        parcel.writeString(id)
        parcel.writeString(objectReferenceId)
        parcel.writeString(lastUpdated)
        parcel.writeString(emailAddress)
        parcel.writeString(dateCreated)
        parcel.writeString(lastName)
        parcel.writeString(mobileNumber)
        parcel.writeString(mobileCountryCode)
        parcel.writeString(firstName)
        parcel.writeString(objectKey)
    }

    companion object CREATOR : Parcelable.Creator<CustomerDto> {
        /**
         * Named arguments are evaluated in the order written here, so this list, not the
         * constructor, sets the read sequence and must match the writes one for one.
         */
        override fun createFromParcel(parcel: Parcel): CustomerDto {
            return CustomerDto(
                notes = if (parcel.readInt()==0) null else NotesDto.CREATOR.createFromParcel(parcel),
                contact = parcel.readString(),
                name = parcel.readString(),
                createdAt = if (parcel.readInt()==0) null else parcel.readInt(),
                gstin = parcel.readString(),
                entity = parcel.readString(),
                email = parcel.readString(),
                id = parcel.readString(),
                objectReferenceId = parcel.readString(),
                lastUpdated = parcel.readString(),
                emailAddress = parcel.readString(),
                dateCreated = parcel.readString(),
                lastName = parcel.readString(),
                mobileNumber = parcel.readString(),
                mobileCountryCode = parcel.readString(),
                firstName = parcel.readString(),
                objectKey = parcel.readString()
            )
        }
        /**
         * Returns an all-null array of the requested size for the platform to fill when an array
         * of these is unparcelled.
         */
        override fun newArray(size: Int): Array<CustomerDto?> {
            return arrayOfNulls(size)
        }
    }
}
