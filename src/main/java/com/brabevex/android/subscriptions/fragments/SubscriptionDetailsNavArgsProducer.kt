/*
 * Supplies the fragment's arguments Bundle on each call, throwing IllegalStateException when the
 * fragment has no arguments set.
 */
package com.brabevex.android.subscriptions.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class SubscriptionDetailsNavArgsProducer(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
