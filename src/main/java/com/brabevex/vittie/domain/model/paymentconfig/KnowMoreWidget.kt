/*
 * Flattens a payment info widget whose fields are all nullable into a Parcel and rebuilds it
 * through CREATOR. writeToParcel emits the fields in declaration order and puts an int flag before
 * each nested object: 0 means absent and 1 means present. createFromParcel reads them back in that
 * same order and passes each value to the constructor by position. Changing the order or format on
 * one side without the other shifts every later read.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class KnowMoreWidget(val switchToManualPaymentWidget: SwitchToManualPaymentWidget? = null,
                          val detailsWidget: List<DetailsWidgetItem?>? = null,
                          val ctaText: String? = null,
                          val title: String? = null,
                          val offersWidget: OffersWidget? = null,
                          val regulationWidget: RegulationWidget? = null,
                          val benefitsWidget: BenefitsWidget? = null
) : Parcelable {
    /**
     * Returns 0, so no special objects such as file descriptors are declared in the flattened
     * form.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (switchToManualPaymentWidget == null) {
                writeInt(0)
            } else {
                writeInt(1)
                switchToManualPaymentWidget.writeToParcel(dest, flags)
            }
            if (detailsWidget == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A list is written as its flag, then its size, then a 0/1 flag and body for each
                // item; for example, [a, null] writes 1, 2, 1, a's fields, 0.
                dest.writeInt(detailsWidget.size)
                detailsWidget.forEach { detailsWidgetItem ->
                    if (detailsWidgetItem == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        // Inside with(dest) the nearest receiver is dest, so this writes into the
                        // same Parcel as the other nested objects.
                        detailsWidgetItem.writeToParcel(this, flags)
                    }
                }
            }
            // The strings go straight to writeString, which records null itself, so they need no
            // flag and match the bare readString calls on the read side.
            writeString(ctaText)
            writeString(title)
            if (offersWidget == null) {
                writeInt(0)
            } else {
                writeInt(1)
                offersWidget.writeToParcel(dest, flags)
            }
            if (regulationWidget == null) {
                writeInt(0)
            } else {
                writeInt(1)
                regulationWidget.writeToParcel(dest, flags)
            }
            if (benefitsWidget == null) {
                writeInt(0)
            } else {
                writeInt(1)
                benefitsWidget.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KnowMoreWidget> {
            override fun createFromParcel(parcel: Parcel): KnowMoreWidget {
                return KnowMoreWidget(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SwitchToManualPaymentWidget.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size read here fixes how many flag and body pairs List consumes from
                        // the parcel.
                        val size = parcel.readInt()
                        List(size) {
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                DetailsWidgetItem.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // parcelableCreator finds OffersWidget's CREATOR by type, and that creator
                        // must read exactly what offersWidget.writeToParcel wrote.
                        parcelableCreator<OffersWidget>().createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        RegulationWidget.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        BenefitsWidget.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<KnowMoreWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
