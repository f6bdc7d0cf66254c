package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the given sheet is hidden and needs a coroutine to run.
 */
internal suspend fun hideSheetOnDismiss(sheetState: ModalBottomSheetState) = sheetState.hide()
