/*
 * Turns showSheet into a click action by launching it in the given scope; each click starts a new
 * coroutine.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchShowSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
): () -> Unit = { scope.launch { showSheet(sheetState) } }
