package com.brabevex.android.service_request.components

/**
 * Also does nothing, but as a separate object it never equals ServiceRequestScreenPreviewAction1.
 */
private object ServiceRequestScreenPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
