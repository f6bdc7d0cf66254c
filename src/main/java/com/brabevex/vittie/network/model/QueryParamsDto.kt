package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class representing query parameters.
 * Implements Parcelable for efficient serialization, allowing instances of this class
 * to be passed between components in an Android application.
 */
data class QueryParamsDto(
    @SerializedName("compositeItemIds")val compositeItemIds: List<Int?>? = null,
    @SerializedName("itemIds")val itemIds: List<Int?>? = null
) : Parcelable {

    /**
     * Constructor used for creating an instance from a Parcel.
     * Reads data from the Parcel and initializes the properties.
     *
     * @param inParcel The Parcel from which to read data.
     */
    constructor(inParcel: Parcel) : this (
        compositeItemIds = inParcel.run { // Read compositeItemIds from the Parcel
            // Example: [7, null] is read from 1, 2, 1, 7, 0. An empty list comes from 1, 0, and a
            // null list from a single 0.
            when(readInt()) { // Read an integer to check if the list is null
                0 -> null // If 0, the list is null
                else -> List(readInt()) { // Create a list with the size read
                    // A per-item flag is needed because List<Int?> may hold nulls, which a plain
                    // int array could not carry.
                    when(readInt()) { // Read an integer for each item
                        0 -> null // If 0, the item is null
                        else -> readInt() // Otherwise, read the integer value
                    }
                }
            }
        },
        itemIds = inParcel.run { // Read itemIds from the Parcel
            // itemIds is read after compositeItemIds, matching writeToParcel. Swapping the order
            // on one side only exchanges the two lists.
            when(readInt()) { // Read an integer to check if the list is null
                0 -> null // If 0, the list is null
                else -> List(readInt()) { // Create a list with the size read
                    when(readInt()) { // Read an integer for each item
                        0 -> null // If 0, the item is null
                        else -> readInt() // Otherwise, read the integer value
                    }
                }
            }
        }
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
        // The layout must stay in step with the Parcel constructor: list flag, size, then a flag
        // and value for each item.
        when(compositeItemIds) { // Check if compositeItemIds is null
            null -> writeInt(0) // If null, write 0
            else -> {
                writeInt(1) // Write 1 to indicate the list is present
                writeInt(compositeItemIds.size) // Write the size of the list
                // The size is written before any item so the reader knows how many elements to
                // build.
                compositeItemIds.forEach {
                    when(it) { // Check if the item is null
                        null -> writeInt(0) // If null, write 0
                        else -> {
                            writeInt(1) // Write 1 to indicate the item is present
                            writeInt(it) // Write the integer value of the item
                        }
                    }
                }
            }
        }
        when(itemIds) { // Check if itemIds is null
            null -> writeInt(0) // If null, write 0
            else -> {
                writeInt(1) // Write 1 to indicate the list is present
                writeInt(itemIds.size) // Write the size of the list
                itemIds.forEach {
                    when(it) { // Check if the item is null
                        null -> writeInt(0) // If null, write 0
                        else -> {
                            writeInt(1) // Write 1 to indicate the item is present
                            writeInt(it) // Write the integer value of the item
                        }
                    }
                }
            }
        }
    }

    /**
     * Companion object to create instances of this class from a Parcel.
     * This is necessary for implementing the Parcelable interface.
     */
    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryParamsDto> {
            /**
             * Creates a new instance of QueryParamsDto from a Parcel.
             *
             * @param parcel The Parcel containing the data to create the object.
             * @return A new instance of QueryParamsDto initialized with the data from the Parcel.
             */
            override fun createFromParcel(parcel: Parcel): QueryParamsDto {
                return QueryParamsDto(parcel)
            }

            /**
             * Creates an array of QueryParamsDto objects.
             *
             * @param size The size of the array to create.
             * @return An array of QueryParamsDto objects initialized to null.
             */
            override fun newArray(size: Int): Array<QueryParamsDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
