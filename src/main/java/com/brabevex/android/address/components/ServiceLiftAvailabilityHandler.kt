/*
 * Stores any option passed in as the service lift answer, without checking it against a set of
 * allowed options.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState

internal class ServiceLiftAvailabilityHandler(
    private val serviceLiftAvailability: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(option: String) {
        serviceLiftAvailability.value = option
    }
}
