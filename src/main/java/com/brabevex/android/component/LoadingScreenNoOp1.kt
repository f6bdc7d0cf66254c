/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.brabevex.android.component

object LoadingScreenNoOp1 : () -> Unit {
    override fun invoke() {}
}
