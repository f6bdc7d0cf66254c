/*
 * Converts a payment summary to and from an Android Parcel. The summary holds three lists of
 * LineItemsItem, footer strings, a nullable visibility flag, a title and a list of event
 * attributes. writeToParcel and Creator.createFromParcel walk the fields in the same fixed order.
 * Nullable lists and the Boolean carry an explicit 0/1 presence int. The strings rely on Parcel's
 * own null handling. Any field added or reordered has to be mirrored in both methods, or later
 * values are read from the wrong offsets.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class PaymentSummary(
    val lineItems: List<LineItemsItem?>? = null,
    val footerTexts: List<String?>? = null,
    val isViewMoreVisible: Boolean? = null,
    val totals: List<LineItemsItem?>? = null,
    val summaryTotals: List<LineItemsItem?>? = null,
    val title: String? = null,
    val eventAttributes: List<EventAttributesItems>? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * For a nullable list of nullable items the layout is: presence flag, size, then a 0 or a 1
     * followed by the item's bytes for each element. For example, lineItems = [x, null, y] writes
     * 1, 3, 1, x, 0, 1, y.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lineItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lineItems.size)
            for (lineItemsitem in lineItems) {
                if (lineItemsitem == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                lineItemsitem.writeToParcel(parcel, flags)
            }
        }
        // writeStringList records a null list itself, so no separate presence flag is written
        // here.
        parcel.writeStringList(footerTexts)
        // A nullable Boolean takes two ints: presence, then 1 for true or 0 for false. A null
        // value takes only the single 0.
        if (isViewMoreVisible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isViewMoreVisible) 1 else 0)
        }
        if (totals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totals.size)
            for (lineItemsitem in totals) {
                if (lineItemsitem == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                lineItemsitem.writeToParcel(parcel, flags)
            }
        }
        if (summaryTotals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(summaryTotals.size)
            for (lineItemsitem in summaryTotals) {
                if (lineItemsitem == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                lineItemsitem.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        // Elements here are non-null, so each item follows the count directly with no per-item
        // flag; adding one here would require reading it in createFromParcel too.
        if (eventAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventAttributes.size)
            for (eventAttributesitems in eventAttributes) {
                eventAttributesitems.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PaymentSummary> {
        override fun createFromParcel(parcel: Parcel): PaymentSummary {
            // The reads below mirror writeToParcel field by field.
            val lineItems: ArrayList<LineItemsItem?>? = if (parcel.readInt() == 0) null else ArrayList()
            if (lineItems != null) {
                val n = parcel.readInt()
                for (i in 0 until n) {
                    lineItems.add(if (parcel.readInt() == 0) null else LineItemsItem.CREATOR.createFromParcel(parcel))
                }
            }
            // createStringArrayList returns null when writeStringList was given null, which
            // restores the absent case without a flag.
            val footerTexts = parcel.createStringArrayList()
            // The second int is read only when the presence flag is nonzero. Any nonzero value
            // then counts as true.
            val isViewMoreVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val totals: ArrayList<LineItemsItem?>? = if (parcel.readInt() == 0) null else ArrayList()
            if (totals != null) {
                val n = parcel.readInt()
                for (i in 0 until n) {
                    totals.add(if (parcel.readInt() == 0) null else LineItemsItem.CREATOR.createFromParcel(parcel))
                }
            }
            val summaryTotals: ArrayList<LineItemsItem?>? = if (parcel.readInt() == 0) null else ArrayList()
            if (summaryTotals != null) {
                val n = parcel.readInt()
                for (i in 0 until n) {
                    summaryTotals.add(if (parcel.readInt() == 0) null else LineItemsItem.CREATOR.createFromParcel(parcel))
                }
            }
            val title = parcel.readString()
            // Items are read back-to-back after the count, matching the flag-free layout used when
            // writing.
            val eventAttributes: ArrayList<EventAttributesItems>? = if (parcel.readInt() == 0) null else ArrayList()
            if (eventAttributes != null) {
                val n = parcel.readInt()
                for (i in 0 until n) {
                    eventAttributes.add(EventAttributesItems.CREATOR.createFromParcel(parcel))
                }
            }
            return PaymentSummary(
                    lineItems,
                    footerTexts,
                    isViewMoreVisible,
                    totals,
                    summaryTotals,
                    title,
                    eventAttributes
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentSummary>(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field that Android can find when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSummary> = Creator()
    }
}
