/*
 * Parcelable argument that carries a single payment id for the renewal status screen.
 */
package com.brabevex.android.renewals.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RenewalStatusFragmentData(val paymentId: String) : Parcelable
