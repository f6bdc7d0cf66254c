/*
 * Predicate object that accepts value-added service items whose state is PENDING in any letter
 * case.
 */
package com.brabevex.android.subscriptions.fragments

import com.brabevex.android.network.subscriptions.ValueAddedServicesItemDto

internal object PendingStateFilter : (ValueAddedServicesItemDto?) -> Boolean {
    override fun invoke(valueAddedService: ValueAddedServicesItemDto?): Boolean {
        // Null item or null state gives false.
        return valueAddedService?.state?.uppercase() == "PENDING"
    }
}
