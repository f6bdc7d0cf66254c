/*
 * Function object that returns a fragment's arguments bundle each time it is invoked.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

private class ArgumentsBundleProducer(
    private val fragment: Fragment
) : () -> Bundle {

    override operator fun invoke(): Bundle {
        // Arguments are read at call time, so a missing bundle fails only when invoked, not at
        // construction.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
