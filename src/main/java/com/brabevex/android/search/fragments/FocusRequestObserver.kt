/*
 * Reacts to one lifecycle event: on ON_RESUME it suspends 200 ms, requests focus through the given
 * FocusRequester and shows the keyboard when a controller exists; every other event is ignored.
 */
package com.brabevex.android.search.fragments

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay

suspend fun observeFocusRequest(
    lifeCycleEvent: Lifecycle.Event,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    when (lifeCycleEvent) {
        Lifecycle.Event.ON_RESUME -> {
            delay(200)
            focusRequester.requestFocus()
            keyboardController?.show()
        }
        else -> {
        }
    }
}
