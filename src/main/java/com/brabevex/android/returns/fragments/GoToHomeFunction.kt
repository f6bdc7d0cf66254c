/*
 * Callback that asks the given confirmation fragment to go home.
 */
package com.brabevex.android.returns.fragments

class GoToHomeFunction(
    private val receiver: ReturnsConfirmationFragment
) : () -> Unit {
    override fun invoke() {
        receiver.goToHome()
    }
}
