/*
 * An empty click action, private to this file, that does nothing when invoked.
 */
package com.brabevex.zenith.subscription.cancellation

private val previewAction: () -> Unit = {}
