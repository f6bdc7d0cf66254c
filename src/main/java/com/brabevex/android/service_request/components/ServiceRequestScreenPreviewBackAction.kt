/*
 * Defines a file-private no-argument callback object whose invocation does nothing.
 */
package com.brabevex.android.service_request.components

private object ServiceRequestScreenPreviewBackAction : () -> Unit {
    override fun invoke() {}
}
