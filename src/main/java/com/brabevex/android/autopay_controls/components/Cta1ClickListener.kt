/*
 * Adapts a no-argument callback into a String-taking function that ignores its argument.
 */
package com.brabevex.android.autopay_controls.components

internal class Cta1ClickListener(private val onCtaClick1: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onCtaClick1.invoke()
    }
}
