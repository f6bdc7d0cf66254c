/*
 * Holds one subscription item as Gson builds it from JSON, and lets it be passed between Android
 * components as a Parcelable. Every property is nullable and defaults to null, so a key absent
 * from the JSON or from the call site stays null. The parcel format is written by hand:
 * writeToParcel emits the fields in declaration order and the Parcel constructor reads them back
 * in exactly that order, so the two must always be edited together. Nested DTOs write and read
 * their own bodies, and CREATOR connects the Parcel constructor to Android's unmarshalling.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ItemsItemDto(
    @SerializedName("tenureEndDate")
    val tenureEndDate: String? = null,
    @SerializedName("promiseDate")
    val promiseDate: String? = null,
    @SerializedName("acquisitionType")
    val acquisitionType: String? = null,
    @SerializedName("orderId")
    val orderId: Int? = null,
    @SerializedName("catalogProductId")
    val catalogProductId: Int? = null,
    @SerializedName("vertical")
    val vertical: String? = null,
    @SerializedName("chargedTillDate")
    val chargedTillDate: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("renewalDetailsDTO")
    val renewalDetailsDTO: RenewalDetailsDto? = null,
    @SerializedName("offersSnapshot")
    val offersSnapshot: List<OffersSnapshotItem?>? = null,
    @SerializedName("meanMonthlyRental")
    val meanMonthlyRental: Double? = null,
    @SerializedName("imageUrlSnapshot")
    val imageUrlSnapshot: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("tenureInMonths")
    val tenureInMonths: Int? = null,
    @SerializedName("deliveryDate")
    val deliveryDate: String? = null,
    @SerializedName("paymentDetails")
    val paymentDetails: PaymentDetailsDto? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("warrantyPolicySnapshot")
    val warrantyPolicySnapshot: WarrantyPolicySnapshotDto? = null,
    @SerializedName("entityType")
    val entityType: String? = null,
    @SerializedName("bundleId")
    val bundleId: Int? = null,
    @SerializedName("standalone")
    val standalone: Boolean? = null,
    @SerializedName("entityId")
    val entityId: Int? = null,
    @SerializedName("userDetails")
    val userDetails: UserDetailsDto? = null,
    @SerializedName("userId")
    val userId: Int? = null,
    @SerializedName("isReturnable")
    val isReturnable: Boolean? = null,
    @SerializedName("abbPolicySnapshot")
    val abbPolicySnapshot: AbbPolicySnapshotDto? = null,
    @SerializedName("displayState")
    val displayState: String? = null,
    @SerializedName("isCancellable")
    val isCancellable: Boolean? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("pickupDate")
    val pickupDate: String? = null,
    @SerializedName("displayId")
    val displayId: String? = null,
    @SerializedName("pricingDetails")
    val pricingDetails: PricingDetailsDto? = null,
    @SerializedName("valueAddedServices")
    val valueAddedServices: List<ValueAddedServicesItemDto?>? = null,
    @SerializedName("tenureStartDate")
    val tenureStartDate: String? = null
) : Parcelable {
    // Arguments are positional and consume the parcel in sequence, so one read out of step with
    // writeToParcel misreads every later field. Nullable numbers and booleans first read a
    // presence int. For example, orderId = 42 was written as 1 then 42, and the lambda sees 1 and
    // reads 42. A null orderId was written as 0 alone, so nothing more is read for it. Booleans
    // come back as true for any nonzero int.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else RenewalDetailsDto.createFromParcel(parcel) },
        parcel.readInt().let {
            // A flag of 0 means the whole list was null. An empty list is written as flag 1
            // followed by size 0, so null and empty stay distinct after a round trip.
            if (it == 0)
                null
            else {
                // The size is read before any element, and the ArrayList is presized to it.
                val size = parcel.readInt()
                val tmpOffersSnapshot = ArrayList<OffersSnapshotItem?>(size)
                // Each element has its own presence int, so null entries are kept in place. For
                // example, [a, null] arrives as 1, 2, 1, body of a, 0 and is rebuilt as [a, null].
                for (i in 0 until size) {
                    tmpOffersSnapshot.add(
                        if (parcel.readInt() == 0) null else OffersSnapshotItem.createFromParcel(
                            parcel
                        )
                    )
                }
                // The ArrayList is the value passed for the List-typed offersSnapshot parameter.
                tmpOffersSnapshot
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt()
            .let { if (it == 0) null else parcelableCreator<PaymentDetailsDto>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt()
            .let { if (it == 0) null else WarrantyPolicySnapshotDto.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else UserDetailsDto.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else AbbPolicySnapshotDto.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else PricingDetailsDto.createFromParcel(parcel) },
        parcel.readInt().let {
            // Uses the same flag, size and per-element flag layout as offersSnapshot, here for
            // valueAddedServices.
            if (it == 0)
                null
            else {
                val size = parcel.readInt()
                val tmpValueAddedServices = ArrayList<ValueAddedServicesItemDto?>(size)
                for (i in 0 until size) {
                    tmpValueAddedServices.add(
                        if (parcel.readInt() == 0) null else ValueAddedServicesItemDto.createFromParcel(
                            parcel
                        )
                    )
                }
                tmpValueAddedServices
            }
        },
        parcel.readString(),
    )

    // Nullable non-string values are written after a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // String fields get no presence flag because writeString stores null itself and readString
        // returns it as null.
        parcel.writeString(tenureEndDate)
        parcel.writeString(promiseDate)
        parcel.writeString(acquisitionType)
        if (orderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Inside the else branch orderId is smart-cast to Int, which works because it is a
            // val.
            parcel.writeInt(orderId)
        }
        if (catalogProductId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(catalogProductId)
        }
        parcel.writeString(vertical)
        parcel.writeString(chargedTillDate)
        parcel.writeString(createdAt)
        if (renewalDetailsDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own body straight into the same parcel, and flags are
            // passed through unchanged. RenewalDetailsDto.createFromParcel must consume exactly
            // the bytes it writes.
            renewalDetailsDTO.writeToParcel(parcel, flags)
        }
        if (offersSnapshot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many element flags
            // to expect.
            parcel.writeInt(offersSnapshot.size)
            offersSnapshot.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Each non-null element writes its body right after its own presence int of 1.
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (meanMonthlyRental == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The value is stored as a double after its flag and is read back with readDouble.
            parcel.writeDouble(meanMonthlyRental)
        }
        parcel.writeString(imageUrlSnapshot)
        parcel.writeString(state)
        if (tenureInMonths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tenureInMonths)
        }
        parcel.writeString(deliveryDate)
        if (paymentDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The read side rebuilds this field with parcelableCreator<PaymentDetailsDto>() rather
            // than a companion call. Whatever creator that returns has to read exactly what this
            // call writes.
            paymentDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(updatedAt)
        if (warrantyPolicySnapshot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warrantyPolicySnapshot.writeToParcel(parcel, flags)
        }
        parcel.writeString(entityType)
        if (bundleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bundleId)
        }
        if (standalone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints when present: standalone = false writes 1 then 0, and true
            // writes 1 then 1. When null it takes only the single 0.
            parcel.writeInt(if (standalone) 1 else 0)
        }
        if (entityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(entityId)
        }
        if (userDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The reader rebuilds this body with UserDetailsDto.createFromParcel, so the two must
            // agree on layout.
            userDetails.writeToParcel(parcel, flags)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        if (isReturnable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isReturnable follows the same two-int Boolean encoding as standalone.
            parcel.writeInt(if (isReturnable) 1 else 0)
        }
        if (abbPolicySnapshot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            abbPolicySnapshot.writeToParcel(parcel, flags)
        }
        parcel.writeString(displayState)
        if (isCancellable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isCancellable is encoded the same way. A false value and a null value still differ,
            // since false writes a leading 1.
            parcel.writeInt(if (isCancellable) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeString(pickupDate)
        parcel.writeString(displayId)
        if (pricingDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The pricingDetails body is read back by PricingDetailsDto.createFromParcel at the
            // matching position.
            pricingDetails.writeToParcel(parcel, flags)
        }
        if (valueAddedServices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The valueAddedServices list is written just like offersSnapshot: flag, then size,
            // then for each element a flag and, if the element is present, its body.
            parcel.writeInt(valueAddedServices.size)
            valueAddedServices.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // This is the last field written and matches the final readString in the Parcel
        // constructor. A new field added after it must be appended at the end on both sides.
        parcel.writeString(tenureStartDate)
    }

    // Returning 0 declares that the parcel content holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Because the companion object is named CREATOR, the Java class gets the static CREATOR field
    // that Android's Parcelable unmarshalling looks up.
    companion object CREATOR : Parcelable.Creator<ItemsItemDto> {
        override fun createFromParcel(parcel: Parcel): ItemsItemDto {
            return ItemsItemDto(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null. The framework fills the
         * slots when it unmarshals typed arrays of this class.
         */
        override fun newArray(size: Int): Array<ItemsItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
