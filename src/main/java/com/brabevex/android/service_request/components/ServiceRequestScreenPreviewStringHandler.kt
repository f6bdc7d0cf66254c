/*
 * Defines a file-private single-String callback object that ignores its argument entirely.
 */
package com.brabevex.android.service_request.components

private object ServiceRequestScreenPreviewStringHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}
