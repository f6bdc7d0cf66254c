/*
 * Holds the payment options a server response describes; Gson fills it from JSON, and it travels
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel are a
 * matched pair. They must handle the twelve properties in the same order and with the same layout.
 * That layout is a 1/0 presence flag before each nullable value except downTime, a size before
 * each list's or map's entries, and another flag before each element. The companion CREATOR lets
 * Android rebuild an instance through that constructor.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names, such as "banks" to bankLists and "ncemiConfig" to
 * ncemiMeta, so renaming a property must keep its SerializedName.
 */
data class PaymentDataDto(

	@SerializedName("wallets")
	val wallets: List<WalletsItemDto?>? = null,

	@SerializedName("emiOptions")
	val emiOptions: EmiOptionsDto? = null,

	@SerializedName("banks")
	val bankLists: Map<String?, BankItemDto?>? = null,

	@SerializedName("popularBanks")
	val popularBankList: Map<String?, BankItemDto?>? = null,

	@SerializedName("payLater")
	val payLater: List<WalletsItemDto?>? = null,

	@SerializedName("savedVPAs")
	val savedVpas: VpaItemDto? = null,

	@SerializedName("savedCards")
	val savedCards: List<SavedCardsItemDto?>? = null,

	@SerializedName("ncemiConfig")
	val ncemiMeta: EmiMetaDto? = null,

	@SerializedName("upiIntent")
	val upiIntentData: UpiIntentDto? = null,

	@SerializedName("downTime")
	val downTime: Any? = null,

	@SerializedName("supportedCards")
	val supportedCards: Map<String?, BankItemDto?>? = null,

	@SerializedName("upi")
	val upi: UpiDto? = null,

) : Parcelable {
	// Each nullable value is preceded by a 0/1 presence flag, matching writeToParcel
	constructor(parcel: Parcel) : this(
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			val size = parcel.readInt()
			// The list is pre-sized from the written count, and the loop reads exactly that many
			// flag-and-element pairs, as written by the loop in writeToParcel.
			val list = ArrayList<WalletsItemDto?>(size)
			for (index in 0 until size) {
				// A 0 flag adds null rather than skipping, so element positions survive the round
				// trip.
				list.add(parcel.readInt().takeIf { it != 0 }?.let {
					WalletsItemDto.CREATOR.createFromParcel(parcel)
				})
			}
			list
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			EmiOptionsDto.CREATOR.createFromParcel(parcel)
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			val size = parcel.readInt()
			// LinkedHashMap keeps entries in the order they were written, which is the source
			// map's iteration order.
			val map = LinkedHashMap<String?, BankItemDto?>(size)
			for (index in 0 until size) {
				// A null key, written by writeString(null), comes back here as "".
				val key = parcel.readString() ?: ""
				val value = parcel.readInt().takeIf { it != 0 }?.let {
					BankItemDto.CREATOR.createFromParcel(parcel)
				}
				// If the source map held both a null key and a "" key, the later entry overwrites
				// the earlier one here.
				map[key] = value
			}
			map
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			val size = parcel.readInt()
			val map = LinkedHashMap<String?, BankItemDto?>(size)
			for (index in 0 until size) {
				val key = parcel.readString() ?: ""
				val value = parcel.readInt().takeIf { it != 0 }?.let {
					BankItemDto.CREATOR.createFromParcel(parcel)
				}
				map[key] = value
			}
			map
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			val size = parcel.readInt()
			val list = ArrayList<WalletsItemDto?>(size)
			for (index in 0 until size) {
				list.add(parcel.readInt().takeIf { it != 0 }?.let {
					WalletsItemDto.CREATOR.createFromParcel(parcel)
				})
			}
			list
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			VpaItemDto.CREATOR.createFromParcel(parcel)
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			val size = parcel.readInt()
			val list = ArrayList<SavedCardsItemDto?>(size)
			for (index in 0 until size) {
				list.add(parcel.readInt().takeIf { it != 0 }?.let {
					SavedCardsItemDto.CREATOR.createFromParcel(parcel)
				})
			}
			list
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			EmiMetaDto.CREATOR.createFromParcel(parcel)
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			UpiIntentDto.CREATOR.createFromParcel(parcel)
		},
		parcel.readValue(PaymentDataDto::class.java.classLoader),
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			val size = parcel.readInt()
			val map = LinkedHashMap<String?, BankItemDto?>(size)
			for (index in 0 until size) {
				val key = parcel.readString() ?: ""
				val value = parcel.readInt().takeIf { it != 0 }?.let {
					BankItemDto.CREATOR.createFromParcel(parcel)
				}
				map[key] = value
			}
			map
		},
		parcel.readInt().takeIf { it != 0 }?.let { _ ->
			UpiDto.CREATOR.createFromParcel(parcel)
		},
	)

	/**
	 * Returns 0 because nothing written below is flagged as containing a file descriptor.
	 */
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Example: wallets = [w, null] writes 1, 2, 1, then w's own data, then 0. An empty list
		// writes 1, 0, and a null list writes only 0, so the reader can tell the two apart.
		wallets?.let { wallets ->
			parcel.writeInt(1)
			parcel.writeInt(wallets.size)
			wallets.forEach { wallet ->
				wallet?.let {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				} ?: run {
					parcel.writeInt(0)
				}
			}
		} ?: run {
			parcel.writeInt(0)
		}

		emiOptions?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}

		// Each entry is written as the key string, then a flag, then the value's data if the value
		// is present.
		bankLists?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.entries.forEach { (key, value) ->
				parcel.writeString(key)
				value?.let { bank ->
					parcel.writeInt(1)
					bank.writeToParcel(parcel, flags)
				} ?: run {
					parcel.writeInt(0)
				}
			}
		} ?: run {
			parcel.writeInt(0)
		}

		popularBankList?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.entries.forEach { (key, value) ->
				parcel.writeString(key)
				value?.let { bank ->
					parcel.writeInt(1)
					bank.writeToParcel(parcel, flags)
				} ?: run {
					parcel.writeInt(0)
				}
			}
		} ?: run {
			parcel.writeInt(0)
		}

		payLater?.let { payLater ->
			parcel.writeInt(1)
			parcel.writeInt(payLater.size)
			payLater.forEach { payLaterItem ->
				payLaterItem?.let {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				} ?: run {
					parcel.writeInt(0)
				}

			}
		} ?: run {
			parcel.writeInt(0)
		}

		savedVpas?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}

		savedCards?.let { savedCards ->
			parcel.writeInt(1)
			parcel.writeInt(savedCards.size)
			savedCards.forEach { card ->
				card?.let {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				} ?: run {
					parcel.writeInt(0)
				}

			}
		} ?: run {
			parcel.writeInt(0)
		}

		ncemiMeta?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}

		upiIntentData?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}

		// writeValue records its own type tag, null included, so no presence flag precedes it. It
		// accepts only types Parcel knows how to write, so this value must be one of those.
		parcel.writeValue(downTime)

		// Uses the same layout as bankLists and popularBankList, and is read by the same kind of
		// loop.
		supportedCards?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.entries.forEach { (key, value) ->
				parcel.writeString(key)
				value?.let { bank ->
					parcel.writeInt(1)
					bank.writeToParcel(parcel, flags)
				} ?: run {
					parcel.writeInt(0)
				}
			}
		} ?: run {
			parcel.writeInt(0)
		}

		// This is the last value written and read, so a new property must be added at the same
		// position in both writeToParcel and the Parcel constructor.
		upi?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: run {
			parcel.writeInt(0)
		}
	}

	/**
	 * Android finds this companion through the static CREATOR field when reading a PaymentDataDto
	 * from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<PaymentDataDto> {
		override fun createFromParcel(parcel: Parcel): PaymentDataDto = PaymentDataDto(parcel)

		/**
		 * The returned array holds only nulls, and the caller fills the slots.
		 */
		override fun newArray(size: Int): Array<PaymentDataDto?> = arrayOfNulls(size)
	}
}
