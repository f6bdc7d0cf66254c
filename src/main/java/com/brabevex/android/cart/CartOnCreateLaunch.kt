package com.brabevex.android.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the activity's toast collection (while STARTED) in this scope; cancelling the scope cancels it.
 */
internal fun CoroutineScope.launchCartOnCreate(activity: CartActivity) {
    launch { activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.collectToasts() } }
}
