/*
 * Adapts onCtaClick to a String callback, ignoring the path.
 */
package com.brabevex.android.cart.components

internal class CtaClickHandler(
    private val onCtaClick: () -> Unit
) : (String) -> Unit {
    override fun invoke(path: String) {
        onCtaClick.invoke()
    }
}
