/*
 * Dismiss callback for the offer-applied dialog; sets the fragment's offerAppliedData to null.
 */
package com.brabevex.android.tto.fragment

internal class OfferAppliedDismissAction(private val fragment: TtoCartFragment) : () -> Unit {
    operator override fun invoke(): Unit {
        fragment.offerAppliedData.value = null
    }
}
