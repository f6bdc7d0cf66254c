package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the given bottom sheet finishes hiding, so it must run inside a coroutine.
 */
internal suspend fun hideSheetAfterAction(sheetState: ModalBottomSheetState) = sheetState.hide()
