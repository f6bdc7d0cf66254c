/*
 * Wraps a gallery callback as a function object, forwarding each invocation.
 */
package com.brabevex.android.dastavez.additional_docs

internal class GalleryClickAction(
    private val onGalleryClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onGalleryClick()
    }
}
