/*
 * Parcelable holder for an optional message, null when absent.
 */
package com.brabevex.vittie.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaDto(
    val message: String? = null,

) : Parcelable
