/*
 * Flattens an autopay consent screen model of seven nullable fields, made of strings and nested
 * widgets, into an Android Parcel and rebuilds it from one. writeToParcel emits the fields in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * must change together. Each nested widget is preceded by an int flag, 0 for null and 1 for
 * present, while strings rely on writeString's own null handling.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AutopayConsentWidget(
    val primaryCtaText: String? = null,
    val consentWidget: ConsentWidget? = null,
    val title: String? = null,
    val offersWidget: OffersWidget? = null,
    val regulationWidget: RegulationWidget? = null,
    val secondaryCtaText: String? = null,
    val benefitsWidget: BenefitsWidget? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryCtaText)
        // This uses plain let, not ?.let, so the block also runs for null and writes the 0 flag; a
        // reader that sees 1 expects the widget's own bytes right after it.
        consentWidget.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        offersWidget.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        regulationWidget.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(secondaryCtaText)
        benefitsWidget.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AutopayConsentWidget> {
        override fun createFromParcel(parcel: Parcel): AutopayConsentWidget {
            // Arguments are read positionally in write order. With only title set, the parcel
            // holds a null string, 0, title, 0, 0, a null string, 0, and each 0 flag yields null
            // without consuming any widget bytes.
            return AutopayConsentWidget(
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcelableCreator<ConsentWidget>().createFromParcel(parcel) else null },
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcelableCreator<OffersWidget>().createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) RegulationWidget.CREATOR.createFromParcel(parcel) else null },
                parcel.readString(),
                parcel.readInt().let { if (it != 0) BenefitsWidget.CREATOR.createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<AutopayConsentWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutopayConsentWidget> = Creator()
    }
}
