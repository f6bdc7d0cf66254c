/*
 * Hands out the fragment's arguments Bundle on each call, and throws IllegalStateException when
 * the fragment has no arguments.
 */
package com.brabevex.android.schedule.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
