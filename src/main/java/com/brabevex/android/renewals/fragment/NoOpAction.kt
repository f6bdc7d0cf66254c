/*
 * Parameterless callback that does nothing and returns Unit when invoked.
 */
package com.brabevex.android.renewals.fragment

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
