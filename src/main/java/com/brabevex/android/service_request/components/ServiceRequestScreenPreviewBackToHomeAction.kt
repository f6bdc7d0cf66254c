package com.brabevex.android.service_request.components

/**
 * Also does nothing, but as a separate object it never equals ServiceRequestScreenPreviewBackAction.
 */
private object ServiceRequestScreenPreviewBackToHomeAction : () -> Unit {
    override fun invoke() {}
}
