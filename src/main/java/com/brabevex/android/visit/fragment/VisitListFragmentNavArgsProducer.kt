/*
 * Supplies the fragment's arguments Bundle for reading navigation arguments, and fails fast with
 * IllegalStateException when none were set.
 */
package com.brabevex.android.visit.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class VisitListFragmentNavArgsProducer(private val fragment: Fragment) :
    Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        if (args != null) {
            return args
        } else {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
