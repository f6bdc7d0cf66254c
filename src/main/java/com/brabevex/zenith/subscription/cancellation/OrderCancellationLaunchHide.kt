/*
 * Wraps sheet hiding in a click action that launches a coroutine in the given scope, because click
 * handlers cannot suspend.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchHide(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
): () -> Unit = { scope.launch { hideSheetOnClick(sheetState) } }
