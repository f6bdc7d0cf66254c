/*
 * Click handler that passes its page to an optional callback; null does nothing.
 */
package com.brabevex.android.widget

internal class ImageClickAction(
    private val onImageClick: ( (Int) -> Unit )?,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        onImageClick?.invoke(page)
    }
}
