/*
 * Converts payment data (two nullable lists of DetailsItem, payment details, a summary and UI
 * configurations) to and from an Android Parcel. writeToParcel emits the fields in declaration
 * order and puts an int flag before every nullable value (0 absent, 1 present).
 * Creator.createFromParcel consumes the same sequence, so the two methods must change together.
 * Nested types write and read themselves through their own writeToParcel and CREATOR.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.vittie.network.model.UiConfigurationsDto

data class PaymentInfo(
	val details: List<DetailsItem?>? = null,
	val autopayDetails: List<DetailsItem?>? = null,
	val paymentDetails: PaymentDetails? = null,
	val paymentSummary: PaymentSummary? = null,
	val uiConfigurations: UiConfigurationsDto? = null,
) : Parcelable {
	override fun describeContents() = 0

	/**
	 * Each list is written as a flag, then a count, then a flag and bytes for every element;
	 * details = [a, null] becomes 1, 2, 1, a's fields, 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (details == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(details.size)
			for (detailsitem in details) {
				if (detailsitem == null) {
					parcel.writeInt(0)
					continue
				}
				parcel.writeInt(1)
				detailsitem.writeToParcel(parcel, flags)
			}
		}
		if (autopayDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(autopayDetails.size)
			for (detailsitem in autopayDetails) {
				if (detailsitem == null) {
					parcel.writeInt(0)
					continue
				}
				parcel.writeInt(1)
				detailsitem.writeToParcel(parcel, flags)
			}
		}
		if (paymentDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			paymentDetails.writeToParcel(parcel, flags)
		}
		if (paymentSummary == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			paymentSummary.writeToParcel(parcel, flags)
		}
		if (uiConfigurations == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			uiConfigurations.writeToParcel(parcel, flags)
		}
	}

	class Creator : Parcelable.Creator<PaymentInfo> {
		override fun createFromParcel(parcel: Parcel): PaymentInfo {
			// A 0 flag restores a null list; otherwise the count decides how many flag-and-item
			// pairs are read, and a 0 element flag puts null back in its slot.
			val details: ArrayList<DetailsItem?>? = if (parcel.readInt() == 0) null else ArrayList()
			if (details != null) {
				val n = parcel.readInt()
				for (i in 0 until n) {
					details.add(if (parcel.readInt() == 0) null else DetailsItem.CREATOR.createFromParcel(parcel))
				}
			}
			val autopayDetails: ArrayList<DetailsItem?>? = if (parcel.readInt() == 0) null else ArrayList()
			if (autopayDetails != null) {
				val n = parcel.readInt()
				for (i in 0 until n) {
					autopayDetails.add(if (parcel.readInt() == 0) null else DetailsItem.CREATOR.createFromParcel(parcel))
				}
			}
			// If fields are reordered here but not in writeToParcel, every later read is
			// misaligned.
			val paymentDetails: PaymentDetails? = if (parcel.readInt() == 0) null else PaymentDetails.CREATOR.createFromParcel(parcel)
			val paymentSummary: PaymentSummary? = if (parcel.readInt() == 0) null else PaymentSummary.CREATOR.createFromParcel(parcel)
			val uiConfigurations: UiConfigurationsDto? = if (parcel.readInt() == 0) null else UiConfigurationsDto.CREATOR.createFromParcel(parcel)
			return PaymentInfo(
				details,
				autopayDetails,
				paymentDetails,
				paymentSummary,
				uiConfigurations
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<PaymentInfo>(size)
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which is where Android looks up a
		 * Parcelable's factory.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentInfo> = Creator()
	}
}
