/*
 * Holds autopay choices: bundle ids, selection and eligibility flags, a mandate cap, a UI flow
 * string and offer text, filled by Gson and copied through an Android Parcel. Each nullable number
 * or Boolean is written as a presence flag followed by its value. CREATOR reads the fields back in
 * exactly the order writeToParcel writes them, so adding or reordering a field means changing both
 * sides.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AutopayDto(
    @SerializedName("bundleIds")
    val bundleIds: List<Int?>? = null,

    @SerializedName("isAutopaySelected")
    @Deprecated("Use isSelected")
    val isAutopaySelected: Boolean? = null,

    @SerializedName("isSelected")
    val isSelected: Boolean? = null,

    @SerializedName("isEligible")
    val isEligible: Boolean? = null,

    @SerializedName("maxMandateAmount")
    val maxMandateAmount: Double? = null,

    @SerializedName("uiFlow")
    val uiFlow: String? = null,

    @SerializedName("isOfferAvailable")
    val isOfferAvailable: Boolean? = null,

    @SerializedName("offerDescription")
    val offerDescription: String? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            // The list gets its own flag, then its size, then a flag for each element. For
            // example, [4, null] writes 1, 2, 1, 4, 0.
            when (bundleIds) {
                null -> writeInt(0)

                else -> {
                    writeInt(1)
                    writeInt(bundleIds.size)
                    for (v in bundleIds) {
                        when (v) {
                            null -> writeInt(0)

                            else -> {
                                writeInt(1)
                                writeInt(v)
                            }
                        }
                    }
                }
            }
            // The deprecated isAutopaySelected is still written and read next to isSelected, so
            // the parcel layout keeps a slot for it.
            when (isAutopaySelected) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // After the presence flag, a Boolean becomes 1 for true and 0 for false, so
                    // false writes 1 and then 0.
                    writeInt(if (isAutopaySelected == true) 1 else 0)
                }
            }
            when (isSelected) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (isSelected == true) 1 else 0)
                }
            }
            when (isEligible) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (isEligible == true) 1 else 0)
                }
            }
            when (maxMandateAmount) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeDouble(maxMandateAmount)
                }
            }
            // Strings need no flag because writeString stores null by itself.
            writeString(uiFlow)
            when (isOfferAvailable) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (isOfferAvailable == true) 1 else 0)
                }
            }
            writeString(offerDescription)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AutopayDto> {
            override fun createFromParcel(p: Parcel) =
                AutopayDto(
                    if (p.readInt() == 0) null else run {
                        val size = p.readInt()
                        // The capacity comes from the stored size, and repeat reads exactly that
                        // many element entries. This keeps the parcel position aligned with the
                        // fields that follow.
                        ArrayList<Int?>(size).apply {
                            repeat(size) {
                                add(if (p.readInt() == 0) null else p.readInt())
                            }
                        }
                    },
                    when (p.readInt()) {
                        // Any nonzero presence flag means a value follows, and that next int reads
                        // as true unless it is 0.
                        0 -> null
                        else -> p.readInt() != 0
                    },
                    when (p.readInt()) {
                        0 -> null
                        else -> p.readInt() != 0
                    },
                    when (p.readInt()) {
                        0 -> null
                        else -> p.readInt() != 0
                    },
                    when (p.readInt()) {
                        // The mandate amount is a double, so after a nonzero flag it is read with
                        // readDouble rather than readInt.
                        0 -> null
                        else -> p.readDouble()
                    },
                    p.readString(),
                    when (p.readInt()) {
                        0 -> null
                        else -> p.readInt() != 0
                    },
                    p.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<AutopayDto?>(size)
        }
    }
}
