package com.brabevex.android.search.fragments

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The SearchFragmentUiDisposeEffect class is responsible for implementing the dispose effect logic
 * for the search fragment UI.
 *
 * @property lifecycleOwner The lifecycle owner of the search fragment.
 * @property scope The coroutine scope used for handling lifecycle events.
 * @property focusRequester The focus requester used to request focus on UI elements.
 * @property keyboard The software keyboard controller used to control the keyboard's behavior.
 */
class SearchFragmentUiDisposeEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val focusRequester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * Invoke the dispose effect logic.
     *
     * @param disposableEffect The disposable effect scope.
     * @return The result of the disposable effect.
     */
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        // The callback never suspends; each event runs observeFocusRequest in a new coroutine on
        // scope. addObserver replays events up to the current state, so events already passed also
        // arrive right after registration.
        val observer = LifecycleEventObserver { _, event ->
            scope.launch { observeFocusRequest(event, focusRequester, keyboard) }
        }

        // Add the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // Remove the observer from the lifecycle when the effect is disposed
        return disposableEffect.onDispose {
            // Removing the observer stops new events only; coroutines already launched on scope
            // are not cancelled here.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
