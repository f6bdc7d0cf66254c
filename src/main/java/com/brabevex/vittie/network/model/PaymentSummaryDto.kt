package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Data class representing a payment summary.
 * Implements Parcelable for efficient serialization, allowing this DTO to be passed around.
 */
data class PaymentSummaryDto(

    /**
     * Line items included in the payment summary.
     * This can be null if no line items are present.
     */
    @SerializedName("lineItems")
    val lineItems: List<LineItemsItemDto?>? = null,

    /**
     * Footer texts providing additional information.
     * This can be null if no footer texts are present.
     */
    @SerializedName("footerTexts")
    val footerTexts: List<String?>? = null,

    /**
     * Flag indicating whether the "View More" option is visible.
     * This can be null if not specified.
     */
    @SerializedName("isViewMoreVisible")
    val isViewMoreVisible: Boolean? = null,

    /**
     * List of totals associated with the payment.
     * This can be null if no totals are present.
     */
    @SerializedName("totals")
    val totals: List<LineItemsItemDto?>? = null,

    /**
     * Summary totals for the payment.
     * This can be null if no summary totals are present.
     */
    @SerializedName("summaryTotals")
    val summaryTotals: List<LineItemsItemDto?>? = null,

    /**
     * Title of the payment summary.
     * This can be null if not set.
     */
    @SerializedName("title")
    val title: String? = null,

    /**
     * Attributes related to events in the payment summary.
     * This can be null if no event attributes are present.
     */
    @SerializedName("eventAttributes")
    val eventsAttributes: List<AttributesItemsDto?>? = null

) : Parcelable {

    /**
     * Constructor used for creating an instance from a Parcel.
     * Reads data from the Parcel and initializes the properties.
     *
     * @param inParcel The Parcel from which to read data.
     */
    constructor(inParcel: Parcel) : this(
        lineItems = inParcel.run {
            // Fields must be read in the same order writeToParcel writes them (lineItems,
            // footerTexts, isViewMoreVisible, totals, summaryTotals, title, eventsAttributes). Any
            // mismatch shifts every later read.
            when (readInt()) {
                0 -> null // If the first integer is 0, line items are null
                else -> List(readInt()) { // Create a list of line items with the size read
                    // Each element has its own presence flag, which is how null entries inside the
                    // list survive the round trip.
                    when (readInt()) {
                        0 -> null // If the next integer is 0, the line item is null
                        else -> parcelableCreator<LineItemsItemDto>().createFromParcel(this) // Create a LineItemsItemDto from the Parcel
                    }
                }
            }
        },
        footerTexts = inParcel.createStringArrayList(), // Read footer texts from the Parcel
        isViewMoreVisible = inParcel.run {
            // Two ints encode three states: 0 means null, otherwise a second int where any nonzero
            // value reads as true.
            when (readInt()) {
                0 -> null // If the first integer is 0, visibility is null
                else -> readInt() != 0 // Read boolean value for visibility
            }
        },
        totals = inParcel.run {
            // Same layout as lineItems: list flag, size, then a flag per item followed by the
            // item's own data.
            when (readInt()) {
                0 -> null // If the first integer is 0, totals are null
                else -> List(readInt()) { // Create a list of totals with the size read
                    when (readInt()) {
                        0 -> null // If the next integer is 0, the total item is null
                        else -> parcelableCreator<LineItemsItemDto>().createFromParcel(this) // Create a LineItemsItemDto from the Parcel
                    }
                }
            }
        },
        summaryTotals = inParcel.run {
            when (readInt()) {
                0 -> null // If the first integer is 0, summary totals are null
                else -> List(readInt()) { // Create a list of summary totals with the size read
                    when (readInt()) {
                        0 -> null // If the next integer is 0, the summary total item is null
                        else -> parcelableCreator<LineItemsItemDto>().createFromParcel(this) // Create a LineItemsItemDto from the Parcel
                    }
                }
            }
        },
        title = inParcel.readString(), // Read the title from the Parcel
        eventsAttributes = inParcel.run {
            // Any nonzero flag counts as present here, though the writer only ever emits 1.
            when (readInt()) {
                0 -> null // If the first integer is 0, event attributes are null
                else -> List(readInt()) { // Create a list of event attributes with the size read
                    when (readInt()) {
                        0 -> null // If the next integer is 0, the attribute item is null
                        else -> AttributesItemsDto.CREATOR.createFromParcel(this) // Create an AttributesItemsDto from the Parcel
                    }
                }
            }
        }
    )

    /**
     * Describes the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return A bitmask indicating which kinds of special objects are contained in the marshaled form.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the data of this instance to a Parcel.
     *
     * @param parcel The Parcel to which the data will be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Write line items to the Parcel
        when (lineItems) {
            // A list holding one item then a null writes 1, 2, 1, the item's data, 0. A null list
            // is a single 0.
            null -> writeInt(0) // If line items are null, write 0
            else -> {
                writeInt(1) // Indicate that line items are present
                writeInt(lineItems.size) // Write the size of the line items list
                lineItems.forEach {
                    when (it) {
                        null -> writeInt(0) // If the line item is null, write 0
                        else -> {
                            writeInt(1) // Indicate that the line item is present
                            // Nested items write into this same parcel, so their own read order
                            // must match their write order as well.
                            it.writeToParcel(this, flags) // Write the line item to the Parcel
                        }
                    }
                }
            }
        }

        // Write footer texts to the Parcel
        writeStringList(footerTexts)

        // Write visibility flag to the Parcel
        when (isViewMoreVisible) {
            null -> writeInt(0) // If visibility is null, write 0
            else -> {
                writeInt(1) // Indicate that visibility is present
                // Kept as an int rather than a byte so the constructor's two readInt calls line up
                // with it.
                writeInt(if (isViewMoreVisible) 1 else 0) // Write visibility as an integer
            }
        }

        // Write totals to the Parcel
        when (totals) {
            null -> writeInt(0) // If totals are null, write 0
            else -> {
                writeInt(1) // Indicate that totals are present
                writeInt(totals.size) // Write the size of the totals list
                totals.forEach {
                    when (it) {
                        null -> writeInt(0) // If the total item is null, write 0
                        else -> {
                            writeInt(1) // Indicate that the total item is present
                            it.writeToParcel(this, flags) // Write the total item to the Parcel
                        }
                    }
                }
            }
        }

        // Write summary totals to the Parcel
        when (summaryTotals) {
            null -> writeInt(0) // If summary totals are null, write 0
            else -> {
                writeInt(1) // Indicate that summary totals are present
                writeInt(summaryTotals.size) // Write the size of the summary totals list
                summaryTotals.forEach {
                    when (it) {
                        null -> writeInt(0) // If the summary total item is null, write 0
                        else -> {
                            writeInt(1) // Indicate that the summary total item is present
                            it.writeToParcel(this, flags) // Write the summary total item to the Parcel
                        }
                    }
                }
            }
        }

        // Write the title to the Parcel
        writeString(title)

        // Write event attributes to the Parcel
        when (eventsAttributes) {
            null -> writeInt(0) // If event attributes are null, write 0
            else -> {
                writeInt(1) // Indicate that event attributes are present
                writeInt(eventsAttributes.size) // Write the size of the event attributes list
                eventsAttributes.forEach {
                    when (it) {
                        null -> writeInt(0) // If the attribute item is null, write 0
                        else -> {
                            writeInt(1) // Indicate that the attribute item is present
                            it.writeToParcel(this, flags) // Write the attribute item to the Parcel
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
        val CREATOR = object : Parcelable.Creator<PaymentSummaryDto> {

            /**
             * Creates a new instance of PaymentSummaryDto from a Parcel.
             *
             * @param parcel The Parcel containing the data to create the object.
             * @return A new instance of PaymentSummaryDto initialized with the data from the Parcel.
             */
            override fun createFromParcel(parcel: Parcel): PaymentSummaryDto {
                // The Parcel constructor must consume exactly what writeToParcel produced, or data
                // after this object in the same parcel is misread.
                return PaymentSummaryDto(parcel)
            }

            /**
             * Creates an array of PaymentSummaryDto objects.
             *
             * @param size The size of the array to create.
             * @return An array of PaymentSummaryDto objects initialized to null.
             */
            override fun newArray(size: Int): Array<PaymentSummaryDto?> {
                // Needed by Parcelable.Creator for typed arrays. Every slot starts as null.
                return arrayOfNulls(size)
            }
        }
    }
}
