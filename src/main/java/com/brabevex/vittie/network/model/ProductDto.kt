package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a product.
 * Implements Parcelable to allow for efficient serialization, making it easy to pass
 * instances of this class between components in an Android application.
 */
data class ProductDto(
    @SerializedName("id") val id: Int? = null,

    // The tenure of the product. Null if not applicable.
    @SerializedName("tenure") val tenure: Int? = null,

    // The type of product, represented as a string. Null if not specified.
    @SerializedName("type") val type: String? = null,

    // A list of value-added services associated with the product. Null if none are provided.
    @SerializedName("valueAddedServices") val valueAddedServices: List<String?>? = null

) : Parcelable {

    /**
     * Constructor used for creating an instance from a Parcel.
     * Reads data from the Parcel and initializes the properties.
     *
     * @param inParcel The Parcel from which to read data.
     */
    constructor(inParcel: Parcel) : this(
        id = inParcel.run {
            // Read order id, tenure, type, valueAddedServices mirrors writeToParcel. Changing
            // either side alone assigns values to the wrong fields.
            when (readInt()) {
                0 -> null // If the first integer is 0, id is null
                else -> readInt() // Otherwise, read the id as an integer
            }
        },
        tenure = inParcel.run {
            // The presence flag keeps a null tenure apart from a real tenure of 0, which a single
            // readInt could not do.
            when (readInt()) {
                0 -> null // If the first integer is 0, tenure is null
                else -> readInt() // Otherwise, read the tenure as an integer
            }
        },
        type = inParcel.readString(), // Read the type as a string
        valueAddedServices = inParcel.createStringArrayList() // Read the value added services as a list of strings
    )

    /**
     * Describes the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return A bitmask indicating which kinds of special objects are contained.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the data of this instance to a Parcel.
     *
     * @param parcel The Parcel to which the data will be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // An id of 42 writes 1, 42. A null id writes only 0, taking one int instead of two.
        when(id) { // Check if id is null
            null -> writeInt(0) // Write 0 if id is null
            else -> {
                writeInt(1) // Write 1 if id is present
                writeInt(id) // Write the id as an integer
            }
        }
        when(tenure) { // Check if tenure is null
            null -> writeInt(0) // Write 0 if tenure is null
            else -> {
                writeInt(1) // Write 1 if tenure is present
                writeInt(tenure) // Write the tenure as an integer
            }
        }
        // writeString records null itself, so no presence flag is needed, and readString gives it
        // back as null.
        writeString(type) // Write the type as a string
        // writeStringList marks a null list apart from an empty one, and createStringArrayList
        // restores it as null.
        writeStringList(valueAddedServices) // Write the value added services as a list of strings
    }

    /**
     * Companion object to create instances of this class from a Parcel.
     * This is necessary for implementing the Parcelable interface.
     */
    companion object {

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductDto> {
            /**
             * Creates a new instance of ProductDto from a Parcel.
             *
             * @param parcel The Parcel containing the data to create the object.
             * @return A new instance of ProductDto initialized with the data from the Parcel.
             */
            override fun createFromParcel(parcel: Parcel): ProductDto {
                return ProductDto(parcel)
            }

            /**
             * Creates an array of ProductDto objects.
             *
             * @param size The size of the array to create.
             * @return An array of ProductDto objects initialized to null.
             */
            override fun newArray(size: Int): Array<ProductDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
