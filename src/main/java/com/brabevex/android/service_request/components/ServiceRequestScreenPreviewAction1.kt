package com.brabevex.android.service_request.components

/**
 * Zero-argument callback that does nothing; the object is a single shared instance.
 */
private object ServiceRequestScreenPreviewAction1 : () -> Unit {
    override fun invoke() {}
}
