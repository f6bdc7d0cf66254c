package com.brabevex.android.pdp.fragment

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts both view collectors as children of the given scope.
internal fun PdpMainFragment.launchViewCreatedJobs(scope: CoroutineScope, view: View) {
    // Separate launches so neither collector waits for the other to suspend or finish.
    scope.launch {
        PdpToastCollector(this@launchViewCreatedJobs, view).collectToasts()
    }
    scope.launch {
        WishListToastCollector(this@launchViewCreatedJobs, view).collectToasts()
    }
}
