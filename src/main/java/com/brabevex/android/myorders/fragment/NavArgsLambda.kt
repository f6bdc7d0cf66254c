/*
 * Returns the fragment's arguments bundle, throwing IllegalStateException when the fragment was
 * given none.
 */
package com.brabevex.android.myorders.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsLambda(private val fragment:Fragment) : () -> Bundle {
	override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
