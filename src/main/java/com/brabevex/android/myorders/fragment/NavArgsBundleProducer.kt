package com.brabevex.android.myorders.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A wrapper around [Bundle] from [Fragment] to support nav args.
 */
private class NavArgsBundleProducer(
    private val fragment: Fragment
) : Function0<Bundle> {
    /**
     * Fails fast rather than substituting an empty bundle when no arguments were set.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
