/*
 * Gives a callback that calls navigateUp on this fragment's NavController, which is looked up each
 * time the callback runs.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.navigation.fragment.findNavController

internal fun SubscriptionDetailsFragment.navigateUpAction(): () -> Unit {
    return {
        findNavController().navigateUp()
    }
}
