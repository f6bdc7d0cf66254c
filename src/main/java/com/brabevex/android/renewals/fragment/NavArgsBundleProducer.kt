/*
 * Returns the fragment's arguments bundle on each call, throwing IllegalStateException if the
 * fragment has none set.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProducer(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
