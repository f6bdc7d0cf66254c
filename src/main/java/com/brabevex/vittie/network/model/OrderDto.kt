/*
 * Holds an order or payment record that Gson decodes from JSON, and lets that record move between
 * Android components as a Parcelable. Gson fills each property from its serialized key.
 * writeToParcel flattens the properties into a Parcel in a fixed sequence, and CREATOR rebuilds an
 * instance by reading that same sequence back through the secondary constructor. The nested
 * payment-links and dortarix objects are written and read by their own Parcelable code inside the
 * same stream. Reading and writing share nothing beyond the Parcel's position, so the field order
 * in both directions is the contract.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null. Gson matches the key "options.get_client_auth_token" as one literal name that
 * contains a dot, not as a nested path.
 */
data class OrderDto(
    @SerializedName("razorpay_customer_id")
    val razorpayCustomerId: String? = null,
    @SerializedName("payment_id")
    val paymentId: Int? = null,
    @SerializedName("customer_identifier")
    val customerIdentifier: String? = null,
    @SerializedName("validation_amount")
    val validationAmount: String? = null,
    @SerializedName("redirect_url")
    val redirectUrl: String? = null,
    @SerializedName("customer_contact")
    val customerContact: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("customer_email")
    val customerEmail: String? = null,
    @SerializedName("options.get_client_auth_token")
    val optionsGetClientAuthToken: Boolean? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("merchant_id")
    val merchantId: String? = null,
    @SerializedName("amount_refunded")
    val amountRefunded: Int? = null,
    @SerializedName("status_id")
    val statusId: Int? = null,
    @SerializedName("payment_links")
    val paymentLinks: PaymentLinksDto? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("return_url")
    val returnUrl: String? = null,
    @SerializedName("refunded")
    val refunded: Boolean? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("date_created")
    val dateCreated: String? = null,
    @SerializedName("customer_phone")
    val customerPhone: String? = null,
    @SerializedName("dortarix")
    val dortarix: DortarixInfoDto? = null,
    @SerializedName("customer_id")
    val customerId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("udf1")
    val udf1: String? = null,
    @SerializedName("udf2")
    val udf2: String? = null,
    @SerializedName("udf3")
    val udf3: String? = null,
    @SerializedName("udf4")
    val udf4: String? = null,
    @SerializedName("udf5")
    val udf5: String? = null,
    @SerializedName("udf6")
    val udf6: String? = null,
    @SerializedName("udf7")
    val udf7: String? = null,
    @SerializedName("udf8")
    val udf8: String? = null,
    @SerializedName("udf9")
    val udf9: String? = null,
    @SerializedName("udf10")
    val udf10: String? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else PaymentLinksDto.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else DortarixInfoDto.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Writes in exactly the order the secondary constructor reads. Adding, removing or reordering
    // a property here without the same change there shifts every later read onto the wrong bytes.
    // Strings go through writeString, which encodes null itself, so only non-string values get the
    // presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(razorpayCustomerId)
        // Example: paymentId = 42 writes the ints 1 then 42, while null writes only 0. On reading,
        // a 0 flag skips the second readInt.
        paymentId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(customerIdentifier)
        parcel.writeString(validationAmount)
        parcel.writeString(redirectUrl)
        parcel.writeString(customerContact)
        parcel.writeString(orderId)
        parcel.writeString(customerEmail)
        // Booleans become two ints: true writes 1,1, false writes 1,0 and null writes 0. The
        // reader turns a non-zero second int back into true.
        optionsGetClientAuthToken?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        parcel.writeString(merchantId)
        amountRefunded?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        statusId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // The nested object writes its own fields right after the flag. The reader hands the same
        // position to PaymentLinksDto.CREATOR, so that class's write and read must agree as well.
        paymentLinks?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(productId)
        parcel.writeString(returnUrl)
        refunded?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(currency)
        parcel.writeString(id)
        // After the flag, writeDouble writes the amount as 8 bytes, and readDouble reads it back
        // on the read side.
        amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(dateCreated)
        parcel.writeString(customerPhone)
        // Uses the same layout as paymentLinks and is read back by DortarixInfoDto.CREATOR.
        dortarix?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(customerId)
        parcel.writeString(status)
        // The ten udf strings close the stream and are read last, in the same 1 to 10 order.
        parcel.writeString(udf1)
        parcel.writeString(udf2)
        parcel.writeString(udf3)
        parcel.writeString(udf4)
        parcel.writeString(udf5)
        parcel.writeString(udf6)
        parcel.writeString(udf7)
        parcel.writeString(udf8)
        parcel.writeString(udf9)
        parcel.writeString(udf10)
    }

    // Zero declares that the written contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The name CREATOR lets the Android runtime find this object when it unparcels.
    // createFromParcel only forwards to the secondary constructor.
    companion object CREATOR : Parcelable.Creator<OrderDto> {
        override fun createFromParcel(parcel: Parcel): OrderDto {
            return OrderDto(parcel)
        }

        /**
         * Returns an array of the requested size for Parcel's typed-array reads, with every entry
         * starting as null.
         */
        override fun newArray(size: Int): Array<OrderDto?> {
            return arrayOfNulls(size)
        }
    }
}
