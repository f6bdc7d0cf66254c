package com.brabevex.android.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts cartOnCreateInner in this scope; cancelling the scope cancels it.
 */
internal fun CoroutineScope.launchCartOnCreate(activity: CartActivity) {
    launch { activity.cartOnCreateInner() }
}
