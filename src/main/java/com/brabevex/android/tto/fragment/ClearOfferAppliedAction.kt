/*
 * Clears the fragment's offer-applied data to null when invoked as a callback.
 */
package com.brabevex.android.tto.fragment

internal class ClearOfferAppliedAction(private val fragment: TtoCartFragment) : () -> Unit {
    operator override fun invoke(): Unit {
        fragment.offerAppliedData.value = null
    }
}
