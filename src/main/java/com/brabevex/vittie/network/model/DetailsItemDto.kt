/*
 * Holds one payment detail entry mapped from JSON by the Gson field names, and also lets it be
 * passed through an Android Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must always
 * change together. Nested objects are written by their own writeToParcel methods and read back by
 * their own creators.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class DetailsItemDto(
        @SerializedName("paymentConfigId")
        val paymentConfigId: Int? = null,

        @SerializedName("data")
        val data: PaymentDataDto? = null,

        @SerializedName("meta")
        val meta: MetaDto? = null,

        @SerializedName("paymentMethod")
        val paymentMethod: String? = null,

        @SerializedName("uiConfig")
        val uiConfig: UiConfigDto? = null,

        @SerializedName("paymentGateway")
        val paymentGateway: PaymentGatewayDto? = null,

        @SerializedName("bankOffers")
        val bankOffers: List<OfferItemDto?>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each nullable object gets a presence flag first: 0 means null, 1 means a value
            // follows. For example, 7 is written as 1 then 7, and null is written as just 0.
            paymentConfigId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            data?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            meta?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            // writeString accepts null itself, so no presence flag is written and readString on
            // the read side needs none.
            writeString(paymentMethod)

            uiConfig?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            paymentGateway?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            // The list is laid out as a flag, then the size, then a flag and the item for each
            // element. For example, [offer, null] is written as 1, 2, 1, <offer>, 0.
            bankOffers?.let {
                writeInt(1)
                val size = it.size
                writeInt(size)
                it.forEach {
                    it?.run {
                        writeInt(1)
                        // this@with is needed because inside run, this refers to the offer item
                        // rather than the parcel.
                        writeToParcel(this@with, flags)
                    } ?: writeInt(0)
                }
            } ?: writeInt(0)


        }
    }

    class Creator : Parcelable.Creator<DetailsItemDto> {
        override fun createFromParcel(parcel: Parcel): DetailsItemDto {
            return with(parcel) {

                // The flag is read before the value, matching the write order, so an out-of-step
                // read would shift every later field.
                val paymentConfigId = if (readInt() == 0) null else readInt()

                val data = if (readInt() == 0) null else PaymentDataDto.CREATOR.createFromParcel(this)

                // Unlike the other nested types, meta is read through parcelableCreator instead of
                // a CREATOR field.
                val meta = if (readInt() == 0) null else parcelableCreator<MetaDto>().createFromParcel(this)

                val paymentMethod = readString()

                val uiConfig = if (readInt() == 0) null else UiConfigDto.CREATOR.createFromParcel(this)

                val paymentGateway = if (readInt() == 0) null else PaymentGatewayDto.CREATOR.createFromParcel(this)

                val bankOffers = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<OfferItemDto?>(size)
                    repeat(size) {
                        list.add(if (readInt() == 0) null else OfferItemDto.CREATOR.createFromParcel(this))
                    }
                    list
                }

                DetailsItemDto(paymentConfigId, data, meta, paymentMethod, uiConfig, paymentGateway, bankOffers)
            }
        }

        override fun newArray(size: Int): Array<DetailsItemDto?> {
            return arrayOfNulls<DetailsItemDto>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsItemDto> = Creator()
    }

}
