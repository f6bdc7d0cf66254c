/*
 * Callback contract for moving to the renewal status screen with its data.
 */
package com.brabevex.android.renewals.model

interface RenewalStatusNavigation {
    fun navigateToRenewalStatus(statusData: RenewalStatusFragmentData)
}
