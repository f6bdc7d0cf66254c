/*
 * Holds checkout and cart details that Gson builds from JSON, and carries them between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in step field
 * by field, in constructor order. Each nullable field is preceded by an int flag, 0 for null and 1
 * for present. The value follows only when the flag is 1. Nested objects are written and rebuilt
 * by their own writeToParcel and creators.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Gson accepts either the value or an alternate key when reading, such as city_id or cityId, and
 * writes only the value key.
 */
data class DetailsMetaDto(
    @field:SerializedName(value = "city_plan_id", alternate = ["cityPlanId"])
    val cityPlanId: Int? = null,
    @field:SerializedName("city_plan_price_code_id")
    val cityPlanPriceCodeId: Int? = null,
    @field:SerializedName(value = "city_id", alternate = ["cityId"])
    val cityId: Int? = null,
    @field:SerializedName("cartId")
    val cartId: Int? = null,
    @field:SerializedName("appliedCoupon")
    val appliedCoupon: AppliedCouponDto? = null,
    @field:SerializedName("products")
    val products: List<ProductDto?>? = null,
    @field:SerializedName("autopay")
    val autopay: AutopayDto? = null,
    @field:SerializedName("cartMeta")
    val cartMeta: CartMetaDto? = null,
    @field:SerializedName("payloadMeta")
    val payloadMeta: PayloadMetaDto? = null,
    @field:SerializedName("gringottsPaymentId")
    val gringottsPaymentId: Int? = null,
    @field:SerializedName("pincode")
    val pincode: Int? = null,
    @field:SerializedName("deliveryAddressId")
    val deliveryAddressId: Int? = null,
    @field:SerializedName("subscriptionPlanId")
    val subscriptionPlanId: Int? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsMetaDto> = Creator()
    }

    class Creator : Parcelable.Creator<DetailsMetaDto> {
        override fun createFromParcel(parcel: Parcel): DetailsMetaDto {
            // Arguments are positional, so this order must match the write order exactly. Each
            // first readInt consumes a flag, and a second read happens only when that flag is
            // nonzero.
            return DetailsMetaDto(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AppliedCouponDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<ProductDto?>(count).apply { for (i in 0 until count) add(if (parcel.readInt() == 0) null else ProductDto.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else AutopayDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<CartMetaDto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PayloadMetaDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        /**
         * Gives the framework a null-filled array of the requested size for typed Parcelable
         * arrays.
         */
        override fun newArray(size: Int): Array<DetailsMetaDto?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * 0 means the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Int fields use a flag plus a value. cityPlanId = 42 writes 1 then 42, while null writes
        // only 0.
        parcel.writeInt(if (cityPlanId == null) 0 else 1)
        cityPlanId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (cityPlanPriceCodeId == null) 0 else 1)
        cityPlanPriceCodeId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (cityId == null) 0 else 1)
        cityId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (cartId == null) 0 else 1)
        cartId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (appliedCoupon == null) 0 else 1)
        if (appliedCoupon != null) {
            appliedCoupon.writeToParcel(parcel, flags)
        }
        // A list writes a presence flag, then its size, then a flag and the item for each element.
        // [p, null] writes 1, 2, 1, the fields of p, then 0.
        parcel.writeInt(if (products == null) 0 else 1)
        if (products !=  null) {
            parcel.writeInt(products.size)
            for ( item in products) {
                parcel.writeInt(if (item == null) 0 else 1)
                if (item != null) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(if (autopay == null) 0 else 1)
        if (autopay != null) {
            autopay.writeToParcel(parcel, flags)
        }
        // On read, cartMeta is rebuilt through parcelableCreator, which finds CartMetaDto's
        // creator, not through a direct CREATOR reference.
        parcel.writeInt(if (cartMeta == null) 0 else 1)
        if (cartMeta != null) {
            cartMeta.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (payloadMeta == null) 0 else 1)
        if (payloadMeta != null) {
            payloadMeta.writeToParcel(parcel, flags)
        }
        // These follow the same flag-then-value scheme. Any new field must be added at the same
        // position here and in createFromParcel, or every later read shifts.
        parcel.writeInt(if (gringottsPaymentId == null) 0 else 1)
        gringottsPaymentId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (pincode == null) 0 else 1)
        pincode?.let { parcel.writeInt(it) }
        parcel.writeInt(if (deliveryAddressId == null) 0 else 1)
        deliveryAddressId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (subscriptionPlanId == null) 0 else 1)
        subscriptionPlanId?.let { parcel.writeInt(it) }
    }
}
