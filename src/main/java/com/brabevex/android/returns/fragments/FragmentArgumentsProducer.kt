/*
 * Supplies the fragment's arguments bundle and fails fast instead of returning null.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProducer(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Throws IllegalStateException naming the fragment when no arguments were set.
        return checkNotNull(fragment.arguments) {
            "Fragment $fragment has null arguments"
        }
    }
}
