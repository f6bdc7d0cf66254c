/*
 * Adapts a no-argument callback into a String-taking function that ignores its argument.
 */
package com.brabevex.android.autopay_controls.components

internal class Cta2ClickListener(private val onCtaClick2: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onCtaClick2.invoke()
    }
}
