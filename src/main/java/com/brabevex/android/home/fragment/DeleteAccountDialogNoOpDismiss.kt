/*
 * An empty callback taking no arguments; invoking it changes no state.
 */
package com.brabevex.android.home.fragment

@Suppress("MagicNumber")
internal object DeleteAccountDialogNoOpDismiss : () -> Unit {
    override fun invoke() {

    }
}
