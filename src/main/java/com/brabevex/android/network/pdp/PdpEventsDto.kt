/*
 * Bundles product detail values, mostly nullable strings plus a collections list, into a
 * Parcelable whose parcel code the Parcelize plugin generates; no field has a default, so every
 * constructor call passes all seventeen.
 */
package com.brabevex.android.network.pdp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdpEventsDto(
    val productId: String?,
    val collections: List<String>?,
    val stockFlag: String?,
    val lop: String?,
    val finalPrice: String?,
    val discountRatio: String?,
    val strikePrice: String?,
    val productBadge: String?,
    val tenureSelected: String?,
    val size: String?,
    val storage: String?,
    val primaryMaterial: String?,
    val finish: String?,
    val seatingCapacity: String?,
    val configType: String?,
    val upholstery: String?,
    val color: String?
) : Parcelable
