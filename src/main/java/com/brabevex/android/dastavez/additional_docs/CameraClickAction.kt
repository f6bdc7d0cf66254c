/*
 * Wraps a camera callback as a function object, forwarding each invocation.
 */
package com.brabevex.android.dastavez.additional_docs

internal class CameraClickAction(
    private val onCameraClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCameraClick()
    }
}
