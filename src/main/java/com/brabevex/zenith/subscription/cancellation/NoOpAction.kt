/*
 * A shared empty action for callbacks that must be supplied but do nothing.
 */
package com.brabevex.zenith.subscription.cancellation

internal val noOpAction: () -> Unit = {}
