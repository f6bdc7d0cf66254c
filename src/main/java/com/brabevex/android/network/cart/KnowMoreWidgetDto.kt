/*
 * Gson-mapped widget that groups optional sub-widgets, two texts and a list of detail items, and
 * is made Parcelable by hand. writeToParcel writes the fields in declaration order and puts an int
 * flag before each nullable object: 0 for null, 1 for present. CREATOR.createFromParcel reads the
 * fields back in exactly that order, so the two methods must always change together. Strings go
 * through writeString and readString, which carry null on their own.
 */
package com.brabevex.android.network.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class KnowMoreWidgetDto(
	@SerializedName("switchToManualPaymentWidget")
	val switchToManualPaymentWidget: SwitchToManualPaymentWidgetDto? = null,
	@SerializedName("detailsWidget")
	val detailsWidget: List<DetailsWidgetItemDto?>? = null,
	@SerializedName("ctaText")
	val ctaText: String? = null,
	@SerializedName("title")
	val title: String? = null,
	@SerializedName("offersWidget")
	val offersWidget: OffersWidgetDto? = null,
	@SerializedName("regulationWidget")
	val regulationWidget: RegulationWidgetDto? = null,
	@SerializedName("razorpayTrustMarkerWidget")
	val razorpayTrustMarkerWidget: RegulationWidgetDto? = null,
	@SerializedName("benefitsWidget")
	val benefitsWidget: BenefitsWidgetDto? = null
) : Parcelable {
	companion object {
			@JvmField
			@Suppress("DEPRECATION")
			val CREATOR: Parcelable.Creator<KnowMoreWidgetDto> = object :
					Parcelable.Creator<KnowMoreWidgetDto> {
				// Constructor arguments are read by position, in the same order writeToParcel
				// used: a flagged sub-widget, a flagged list, two strings, then four flagged
				// sub-widgets.
				override fun createFromParcel(parcel: Parcel): KnowMoreWidgetDto = KnowMoreWidgetDto(
						parcel.run {
							// A 0 flag means the field was null when written, so no object data
							// follows it.
							if (readInt() == 0) {
								null
							} else {
								parcelableCreator<SwitchToManualPaymentWidgetDto>().createFromParcel(this)
							}
						}, parcel.run {
					if (readInt() == 0) {
						null
					} else {
						// The size comes after the presence flag. For example, the list [item,
						// null] is stored as 1, 2, 1, the item's fields, 0.
						val size = readInt()
						ArrayList<DetailsWidgetItemDto?>(size).apply {
							for (i in 0 until size) {
								add(run {
									// Each element has its own flag, so null entries keep their
									// positions in the list.
									if (readInt() == 0) {
										null
									} else {
										// Inside run, parcel and this are the same object, so
										// reading continues from the current position.
										DetailsWidgetItemDto.CREATOR.createFromParcel(parcel)
									}
								})
							}
						}
					}
				}, parcel.readString(), parcel.readString(), parcel.run {
					if (readInt() == 0) {
						null
					} else {
						parcelableCreator<OffersWidgetDto>().createFromParcel(this)
					}
				}, parcel.run {
					if (readInt() == 0) {
						null
					} else {
						parcelableCreator<RegulationWidgetDto>().createFromParcel(this)
					}
				}, parcel.run {
					if (readInt() == 0) {
						null
					} else {
						// This second RegulationWidgetDto read fills razorpayTrustMarkerWidget,
						// and only its position tells it apart from regulationWidget.
						parcelableCreator<RegulationWidgetDto>().createFromParcel(this)
					}
				}, parcel.run {
					if (readInt() == 0) {
						null
					} else {
						parcelableCreator<BenefitsWidgetDto>().createFromParcel(this)
					}
				})

				// Returns an array of nulls for the framework to fill.
				override fun newArray(size: Int): Array<KnowMoreWidgetDto?> = arrayOfNulls(size)
			}
	}

	/**
	 * Returning 0 reports that there are no special objects, such as file descriptors.
	 */
	override fun describeContents(): Int = 0

	/**
	 * Every write here must match a read in createFromParcel, at the same position and of the same
	 * type.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.run {
					switchToManualPaymentWidget.let {
							if (it == null) {
									writeInt(0)
							} else {
									writeInt(1)
									it.writeToParcel(this, flags)
							}
					}
					detailsWidget.let {
							if (it == null) {
									writeInt(0)
							} else {
									writeInt(1)
									writeInt(it.size)
									// Each element is written after its own 0 or 1 flag, which
									// createFromParcel checks one by one.
									it.forEach { d ->
											if (d == null) {
													writeInt(0)
											} else {
													writeInt(1)
													d.writeToParcel(parcel, flags)
											}
									}
							}
					}
					writeString(ctaText)
					writeString(title)
					offersWidget.let {
							if (it == null) {
									writeInt(0)
							} else {
									writeInt(1)
									it.writeToParcel(this, flags)
							}
					}
					regulationWidget.let {
							if (it == null) {
									writeInt(0)
							} else {
									writeInt(1)
									it.writeToParcel(this, flags)
							}
					}
					razorpayTrustMarkerWidget.let {
							if (it == null) {
									writeInt(0)
							} else {
									writeInt(1)
									it.writeToParcel(this, flags)
							}
					}
					benefitsWidget.let {
							if (it == null) {
									writeInt(0)
							} else {
									writeInt(1)
									it.writeToParcel(this, flags)
							}
					}
			}
	}
}
