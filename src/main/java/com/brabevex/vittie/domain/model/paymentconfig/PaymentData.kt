/*
 * Holds the payment options offered at checkout (wallets, pay-later, banks, saved cards and VPAs,
 * EMI and UPI data) and turns them into an Android Parcel and back by hand. writeToParcel writes
 * each property in declaration order, putting a 0/1 presence flag before every nullable value, and
 * a size plus per-element flags for lists and maps. Creator.createFromParcel reads the same
 * sequence in the same order, so the two must always be edited together. Nested types write and
 * read themselves through their own writeToParcel and CREATOR.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.vittie.domain.model.payment.Upi
import com.brabevex.vittie.network.model.BankItemDto

data class PaymentData(
	val wallets: List<WalletItem?>? = null,
	val emiOptions: EmiOptions? = null,
	val bankMap: Map<String?, BankItem?>? = null,
	val popularBankMap: Map<String?, BankItem?>? = null,
	val payLater: List<WalletItem?>? = null,
	val savedVpas: VpaItem? = null,
	val savedCards: List<SavedCardsItem?>? = null,
	val ncemiMeta: EmiMeta? = null,
	val upiIntentData: UpiIntent? = null,
	val downTime: Any? = null,
	val supportedCards: Map<String?, BankItemDto?>? = null,
	val upi: Upi? = null
): Parcelable {
	/**
	 * Each list is written as flag, size, then a flag and body per element: a two-item wallets
	 * list whose second item is null becomes 1, 2, 1, item body, 0.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (wallets == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(wallets.size)
			for (i in wallets) {
				if (i == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					i.writeToParcel(dest, flags)
				}
			}
		}
		if (emiOptions == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			emiOptions.writeToParcel(dest, flags)
		}
		// Each map is written as flag, size, then per entry the key string, a value flag and the
		// value; the map's own iteration order decides entry order.
		if (bankMap == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(bankMap.size)
			for (entry in bankMap.entries) {
				dest.writeString(entry.key)
				val v = entry.value
				if (v == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					v.writeToParcel(dest, flags)
				}
			}
		}
		if (popularBankMap == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(popularBankMap.size)
			for (entry in popularBankMap.entries) {
				dest.writeString(entry.key)
				val v = entry.value
				if (v == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					v.writeToParcel(dest, flags)
				}
			}
		}
		if (payLater == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(payLater.size)
			for (i in payLater) {
				if (i == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					i.writeToParcel(dest, flags)
				}
			}
		}
		if (savedVpas == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			savedVpas.writeToParcel(dest, flags)
		}
		if (savedCards == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(savedCards.size)
			for (i in savedCards) {
				if (i == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					i.writeToParcel(dest, flags)
				}
			}
		}
		if (ncemiMeta == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			ncemiMeta.writeToParcel(dest, flags)
		}
		if (upiIntentData == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			upiIntentData.writeToParcel(dest, flags)
		}
		// downTime has no presence flag of its own, because writeValue records a type tag that
		// also covers null; the value must be of a type Parcel.writeValue supports, or the write
		// throws.
		dest.writeValue(downTime)
		if (supportedCards == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(supportedCards.size)
			for (entry in supportedCards.entries) {
				dest.writeString(entry.key)
				val v = entry.value
				if (v == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					v.writeToParcel(dest, flags)
				}
			}
		}
		if (upi == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			upi.writeToParcel(dest, flags)
		}
	}

	/**
	 * Returns 0, declaring no file descriptors among the written contents.
	 */
	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentData> = Creator()
	}

	class Creator : Parcelable.Creator<PaymentData> {
			override fun createFromParcel(parcel: Parcel): PaymentData {
				return PaymentData(
wallets = (if (parcel.readInt() == 0) null else { 
				// The size read from the parcel is used as the initial capacity, so the list is
				// filled without resizing.
				val n = parcel.readInt()
				ArrayList<WalletItem?>(n).apply { 
				repeat(n) { add(if (parcel.readInt() == 0) null else WalletItem.CREATOR.createFromParcel(parcel)) }
				}
				}) as List<WalletItem?>?,
emiOptions = if (parcel.readInt() == 0) null else EmiOptions.CREATOR.createFromParcel(parcel),
bankMap = (if (parcel.readInt() == 0) null else { 
				val n = parcel.readInt()
				// LinkedHashMap keeps entries in the order they were written, matching the source
				// map's iteration order.
				LinkedHashMap<String?, BankItem?>(n).apply { 
				repeat(n) { put(parcel.readString(), if (parcel.readInt() == 0) null else BankItem.CREATOR.createFromParcel(parcel)) }
				}
				}) as Map<String?, BankItem?>?,
popularBankMap = (if (parcel.readInt() == 0) null else { 
				val n = parcel.readInt()
				LinkedHashMap<String?, BankItem?>(n).apply { 
				repeat(n) { put(parcel.readString(), if (parcel.readInt() == 0) null else BankItem.CREATOR.createFromParcel(parcel)) }
				}
				}) as Map<String?, BankItem?>?,
payLater = (if (parcel.readInt() == 0) null else { 
				val n = parcel.readInt()
				ArrayList<WalletItem?>(n).apply { 
				repeat(n) { add(if (parcel.readInt() == 0) null else WalletItem.CREATOR.createFromParcel(parcel)) }
				}
				}) as List<WalletItem?>?,
savedVpas = if (parcel.readInt() == 0) null else VpaItem.CREATOR.createFromParcel(parcel),
savedCards = (if (parcel.readInt() == 0) null else { 
				val n = parcel.readInt()
				ArrayList<SavedCardsItem?>(n).apply { 
				repeat(n) { add(if (parcel.readInt() == 0) null else SavedCardsItem.CREATOR.createFromParcel(parcel)) }
				}
				}) as List<SavedCardsItem?>?,
ncemiMeta = if (parcel.readInt() == 0) null else EmiMeta.CREATOR.createFromParcel(parcel),
upiIntentData = if (parcel.readInt() == 0) null else UpiIntent.CREATOR.createFromParcel(parcel),
downTime = parcel.readValue(PaymentData::class.java.classLoader),
supportedCards = (if (parcel.readInt() == 0) null else { 
				val n = parcel.readInt()
				LinkedHashMap<String?, BankItemDto?>(n).apply { 
				repeat(n) { put(parcel.readString(), if (parcel.readInt() == 0) null else BankItemDto.CREATOR.createFromParcel(parcel)) }
				}
				}) as Map<String?, BankItemDto?>?,
upi = if (parcel.readInt() == 0) null else Upi.CREATOR.createFromParcel(parcel)
				)
			}
			/**
			 * Required by Parcelable.Creator for building typed arrays; every slot starts null.
			 */
			override fun newArray(size: Int): Array<PaymentData?> = arrayOfNulls<PaymentData>(size)
	}
}
