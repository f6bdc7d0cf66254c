/*
 * Returns the fragment's argument bundle as non-null; checkNotNull throws IllegalStateException
 * naming the fragment when no arguments were set.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class OrderCancellationNavArgsProducer(
    private val fragment: Fragment
) : Function0<Bundle> {
    override operator fun invoke(): Bundle {
        val args = fragment.arguments
        checkNotNull(args) { "Fragment $fragment has null arguments" }
        return args
    }
}
