/*
 * Returns the fragment's arguments bundle on each call, and throws IllegalStateException when the
 * fragment has none.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
