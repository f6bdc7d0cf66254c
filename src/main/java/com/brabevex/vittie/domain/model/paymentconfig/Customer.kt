/*
 * Holds one customer as a parcelable value, so it can travel inside an Intent or Bundle between
 * screens. Every field defaults to null. The write side and the read side walk the fields in one
 * fixed order, and the order is the only link between them. A field that is added or moved must
 * change writeToParcel and createFromParcel together, or every later field is read from the wrong
 * bytes.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class Customer(
    val notes: Notes? = null,
    val contact: String? = null,
    val name: String? = null,
    val createdAt: Int? = null,
    val gstin: String? = null,
    val entity: String? = null,
    val email: String? = null,
    val id: String? = null,
    val objectReferenceId: String? = null,
    val lastUpdated: String? = null,
    val emailAddress: String? = null,
    val dateCreated: String? = null,
    val lastName: String? = null,
    val mobileNumber: String? = null,
    val mobileCountryCode: String? = null,
    val firstName: String? = null,
    val objectKey: String? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Same layout as CustomerDto: notes and createdAt behind a 0/1 presence flag, the strings as
     * they are (writeString records null itself).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Notes is written in place rather than through writeParcelable. The reader must therefore
        // call Notes.CREATOR directly after the flag, with no class name in between.
        if (notes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            notes.writeToParcel(parcel, flags)
        }
        parcel.writeString(contact)
        parcel.writeString(name)
        // writeInt cannot carry a null, so the flag tells the reader whether an int follows. For
        // createdAt 42 the parcel gets 1 then 42; for null it gets only 0.
        if (createdAt == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(createdAt)
        }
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

    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            // Kotlin evaluates named arguments in the order written. The reads therefore happen
            // top to bottom, and that order must match the writes.
            return Customer(
                notes = if (parcel.readInt() == 0) null else Notes.CREATOR.createFromParcel(parcel),
                contact = parcel.readString(),
                name = parcel.readString(),
                createdAt = if (parcel.readInt() == 0) null else parcel.readInt(),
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
         * Gives the framework a null-filled array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
    }
}
