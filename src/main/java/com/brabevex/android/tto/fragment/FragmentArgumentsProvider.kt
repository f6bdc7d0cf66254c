/*
 * Returns the fragment's arguments bundle, throwing IllegalStateException when none were set, so
 * callers never receive null.
 */
package com.brabevex.android.tto.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
